/*
 * Wraps the activity_background_permissions layout and exposes its one continue button as a typed
 * field. Callers either inflate the layout through this class or pass an already inflated root to
 * bind. Both paths end in bind, which looks up the button and throws if it is absent, so any
 * instance it returns holds a non-null button.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * Typed view references for activity_background_permissions, whose root is a LinearLayout.
 */
public final class ActivityBackgroundPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button butContinue;

  /**
   * Private, so the only way to get an instance is through bind, which has already found the
   * button.
   */
  private ActivityBackgroundPermissionsBinding(@NonNull LinearLayout rootView, @NonNull Button butContinue) {
    this.rootView = rootView;
    this.butContinue = butContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can use the parent's layout
    // parameters while attaching is done explicitly below. Calling with attachToParent true and a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_background_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.but_continue;
      Button butContinue = ViewBindings.findChildViewById(rootView, id);
      if (butContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view handed to bind is not a LinearLayout.
      return new ActivityBackgroundPermissionsBinding((LinearLayout) rootView, butContinue);
    }
    // The id still holds the button's id here, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
