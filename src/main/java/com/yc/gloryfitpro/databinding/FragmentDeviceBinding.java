/*
 * Binds R.layout.fragment_device, whose whole layout is a single RecyclerView, so the root and
 * rvDeviceFunction are the same view. inflate builds the tree without attaching it and passes it
 * to bind, which does no id lookup and so never reports a view as absent.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.yc.gloryfitpro.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDeviceFunction;

  private FragmentDeviceBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvDeviceFunction) {
    this.rootView = rootView;
    this.rvDeviceFunction = rvDeviceFunction;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent is done by hand after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // The root itself is the list, so both fields point at one RecyclerView; a root of any other
    // type fails this cast.
    RecyclerView rvDeviceFunction = (RecyclerView) rootView;
    return new FragmentDeviceBinding((RecyclerView) rootView, rvDeviceFunction);
  }
}
