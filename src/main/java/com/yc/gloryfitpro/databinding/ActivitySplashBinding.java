/*
 * Binds the activity_splash layout's centre LinearLayout and a text view to typed fields. inflate
 * creates the tree and passes its root to bind. bind looks up both ids in order and returns an
 * instance only when both exist, otherwise it throws, naming the missing id. This is the only
 * binding in this package whose root is a ConstraintLayout.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * Typed view references for activity_splash, whose root is a ConstraintLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSplashCenterItem;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so both child fields are non-null in every instance.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSplashCenterItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llSplashCenterItem = llSplashCenterItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, ll_splash_center_item is the one reported.
      id = R.id.ll_splash_center_item;
      LinearLayout llSplashCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (llSplashCenterItem == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A root of another type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, llSplashCenterItem, tvText);
    }
    // id still holds the failed lookup's id here. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
