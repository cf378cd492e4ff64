/*
 * Binds a title bar whose root is a RelativeLayout, giving typed access to its ImageView with id
 * back. inflate creates the layout unattached, adds it to parent only when asked, and passes it to
 * bind. bind does a single id lookup and throws a NullPointerException naming R.id.back when that
 * view is absent.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * Holds typed references to the views of R.layout.weather_title_both_sides.
 */
public final class WeatherTitleBothSidesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  private WeatherTitleBothSidesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTitleBothSidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTitleBothSidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; parent must then be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.weather_title_both_sides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTitleBothSidesBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: the check and the failure path sit
    // together.
    int id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a RelativeLayout.
    return new WeatherTitleBothSidesBinding((RelativeLayout) rootView, back);
  }
}
