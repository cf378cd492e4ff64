/*
 * Binds R.layout.fragment_mine_top, whose whole layout is one ImageView with no child views to
 * look up. inflate creates it unattached and adds it to parent only on request. bind just casts
 * the given view, so it never throws for an id that is not found.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yc.gloryfitpro.R;

public final class FragmentMineTopBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FragmentMineTopBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is attached here with addView.
    View root = inflater.inflate(R.layout.fragment_mine_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTopBinding bind(@NonNull View rootView) {
    // A view that is not an ImageView fails this cast with ClassCastException.
    return new FragmentMineTopBinding((ImageView) rootView);
  }
}
