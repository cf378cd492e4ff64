/*
 * Binds the views of the home_item_temperature layout to typed fields. The inflate methods create
 * the tree and pass its root to bind, which can also be called on a tree built elsewhere. bind
 * looks up eleven child ids one after another and builds an instance only if all are present. On
 * the first absent id it throws with that id's resource name. The ConstraintLayout root is kept
 * both as rootView and as llTemperatureItem.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.ui.customview.home.DayMainTemperaturePanelBar;

public final class HomeItemTemperatureBinding implements ViewBinding {
  /**
   * The same view as llTemperatureItem; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView iconTemperature;

  /**
   * Typed here as a plain ImageView, so the view under iv_no_data_image in this layout must be an
   * ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView ivNoDataImage;

  @NonNull
  public final LinearLayout llTemperatureDate;

  @NonNull
  public final LinearLayout llTemperatureIndex;

  @NonNull
  public final ConstraintLayout llTemperatureItem;

  @NonNull
  public final DayMainTemperaturePanelBar mTemperaturePanelChar;

  @NonNull
  public final TextView temperatureTime;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView tvShowTemperatureMax;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureItem;

  private HomeItemTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView iconTemperature,
      @NonNull ImageView ivNoDataImage, @NonNull LinearLayout llTemperatureDate,
      @NonNull LinearLayout llTemperatureIndex, @NonNull ConstraintLayout llTemperatureItem,
      @NonNull DayMainTemperaturePanelBar mTemperaturePanelChar, @NonNull TextView temperatureTime,
      @NonNull TextView temperatureUnit, @NonNull TextView tvShowTemperatureMax,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureItem) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.iconTemperature = iconTemperature;
    this.ivNoDataImage = ivNoDataImage;
    this.llTemperatureDate = llTemperatureDate;
    this.llTemperatureIndex = llTemperatureIndex;
    this.llTemperatureItem = llTemperatureItem;
    this.mTemperaturePanelChar = mTemperaturePanelChar;
    this.temperatureTime = temperatureTime;
    this.temperatureUnit = temperatureUnit;
    this.tvShowTemperatureMax = tvShowTemperatureMax;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureItem = tvTemperatureItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams, so the
    // caller must supply them or add the view to a container that does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater here, because with attach set to true inflate
    // returns the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.home_item_temperature, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTemperatureBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so after a break it still names the lookup that failed.
    int id;
    // The labeled block lets each failed check jump straight to the shared throw below without
    // nested ifs.
    missingId: {
      id = R.id.cl_root;
      // Looks only below rootView and yields null when nothing matches. A match of the wrong class
      // raises a ClassCastException at this assignment.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.icon_temperature;
      ImageView iconTemperature = ViewBindings.findChildViewById(rootView, id);
      if (iconTemperature == null) {
        break missingId;
      }

      id = R.id.iv_no_data_image;
      ImageView ivNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataImage == null) {
        break missingId;
      }

      id = R.id.ll_temperature_date;
      LinearLayout llTemperatureDate = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureDate == null) {
        break missingId;
      }

      id = R.id.ll_temperature_index;
      LinearLayout llTemperatureIndex = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureIndex == null) {
        break missingId;
      }

      // ll_temperature_item is the root itself, so it is taken by casting rootView instead of
      // being looked up. A root that is not a ConstraintLayout throws a ClassCastException here,
      // and again in the constructor call below.
      ConstraintLayout llTemperatureItem = (ConstraintLayout) rootView;

      id = R.id.mTemperaturePanelChar;
      DayMainTemperaturePanelBar mTemperaturePanelChar = ViewBindings.findChildViewById(rootView, id);
      if (mTemperaturePanelChar == null) {
        break missingId;
      }

      id = R.id.temperature_time;
      TextView temperatureTime = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTime == null) {
        break missingId;
      }

      id = R.id.temperature_unit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_show_temperature_max;
      TextView tvShowTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTemperatureMax == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_item;
      TextView tvTemperatureItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureItem == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have succeeded; rootView is passed both as the root and
      // as llTemperatureItem.
      return new HomeItemTemperatureBinding((ConstraintLayout) rootView, clRoot, iconTemperature,
          ivNoDataImage, llTemperatureDate, llTemperatureIndex, llTemperatureItem,
          mTemperaturePanelChar, temperatureTime, temperatureUnit, tvShowTemperatureMax,
          tvTemperature, tvTemperatureItem);
    }
    // The resource name is the full package:id/entry form, so a missing tv_temperature yields a
    // message ending in id/tv_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
