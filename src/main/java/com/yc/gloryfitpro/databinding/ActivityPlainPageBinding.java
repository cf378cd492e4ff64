/*
 * Binds the activity_plain_page layout's back and title text views to typed fields. Both inflate
 * overloads end in bind, which looks up the two ids in order and returns an instance only when
 * both exist, otherwise it throws, naming the missing id.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yc.gloryfitpro.R;

/**
 * Both fields are required; a layout without either view cannot be bound.
 */
public final class ActivityPlainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView tvTitle;

  private ActivityPlainPageBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_plain_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back and tv_title ids are the same R.id constants the privacy policy and third-party
      // bindings look up, so renaming one in a layout affects those too.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPlainPageBinding((LinearLayout) rootView, back, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
