/*
 * Binds the views of the home_item_sleep layout to typed fields, so callers can reach them without
 * doing their own lookups. Callers either inflate the layout through an inflate method, which
 * passes the new tree to bind, or call bind on a tree they already hold. bind resolves each
 * required child by id in a fixed order and builds an instance only once every lookup has
 * succeeded. The first absent id ends the search with an exception that names it. The root is a
 * ConstraintLayout held twice, as rootView and as llSleepItem.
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
import com.yc.gloryfitpro.ui.customview.home.DayMainNoDataView;
import com.yc.gloryfitpro.ui.customview.home.DaySleepPanelBarMainCywee;

public final class HomeItemSleepBinding implements ViewBinding {
  /**
   * The same object as llSleepItem; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgSleep;

  @NonNull
  public final DayMainNoDataView ivNoDataImage;

  @NonNull
  public final LinearLayout llSleepDate;

  @NonNull
  public final ConstraintLayout llSleepItem;

  @NonNull
  public final LinearLayout llSleepTime;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepMinute;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DaySleepPanelBarMainCywee ycSleepPanelBar;

  /**
   * Private, so bind is the only way to get an instance, and each field is set once to a non-null
   * view.
   */
  private HomeItemSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgSleep,
      @NonNull DayMainNoDataView ivNoDataImage, @NonNull LinearLayout llSleepDate,
      @NonNull ConstraintLayout llSleepItem, @NonNull LinearLayout llSleepTime,
      @NonNull TextView tvSleep, @NonNull TextView tvSleepHour, @NonNull TextView tvSleepMinute,
      @NonNull TextView tvTime, @NonNull DaySleepPanelBarMainCywee ycSleepPanelBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgSleep = imgSleep;
    this.ivNoDataImage = ivNoDataImage;
    this.llSleepDate = llSleepDate;
    this.llSleepItem = llSleepItem;
    this.llSleepTime = llSleepTime;
    this.tvSleep = tvSleep;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepMinute = tvSleepMinute;
    this.tvTime = tvTime;
    this.ycSleepPanelBar = ycSleepPanelBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's LayoutParams from, so
    // the root's layout_* attributes take effect only after it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done by
    // addView instead, because inflating with attach set to true would return the parent rather
    // than the root that bind needs.
    View root = inflater.inflate(R.layout.home_item_sleep, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSleepBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a failed lookup jumps out of the
    // block, the code below knows which id was missing.
    int id;
    // Any break leaves this labeled block, skips the constructor call and lands on the throw after
    // it; only a full pass through the block reaches the return.
    missingId: {
      id = R.id.cl_root;
      // Searches the views under rootView and returns null when no view has this id. The generic
      // result takes the declared type, so a view of another class under this id fails with a
      // ClassCastException.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img_sleep;
      ImageView imgSleep = ViewBindings.findChildViewById(rootView, id);
      if (imgSleep == null) {
        break missingId;
      }

      id = R.id.iv_no_data_image;
      DayMainNoDataView ivNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataImage == null) {
        break missingId;
      }

      id = R.id.ll_sleep_date;
      LinearLayout llSleepDate = ViewBindings.findChildViewById(rootView, id);
      if (llSleepDate == null) {
        break missingId;
      }

      // The root itself stands for ll_sleep_item, so it is cast rather than looked up and id is
      // left unchanged. This means bind requires rootView to be a ConstraintLayout.
      ConstraintLayout llSleepItem = (ConstraintLayout) rootView;

      id = R.id.ll_sleep_time;
      LinearLayout llSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute;
      TextView tvSleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinute == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.yc_sleep_panel_bar;
      DaySleepPanelBarMainCywee ycSleepPanelBar = ViewBindings.findChildViewById(rootView, id);
      if (ycSleepPanelBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, as rootView and as
      // llSleepItem.
      return new HomeItemSleepBinding((ConstraintLayout) rootView, clRoot, imgSleep, ivNoDataImage,
          llSleepDate, llSleepItem, llSleepTime, tvSleep, tvSleepHour, tvSleepMinute, tvTime,
          ycSleepPanelBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing img_sleep gives a
    // message ending in id/img_sleep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
