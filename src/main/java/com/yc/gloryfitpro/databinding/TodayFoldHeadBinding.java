/*
 * Binds the views of the today_fold_head layout, a LinearLayout tree, to typed fields. Callers
 * obtain an instance by inflating the layout through an inflate method or by passing an existing
 * tree to bind. bind checks fourteen child ids in order and stops at the first that is missing,
 * throwing an exception that carries its name. Only when all are found does it build the binding.
 * The root is kept as rootView and as llTodayFold.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.ui.customview.IMIKISportsRingView;
import com.yc.gloryfitpro.ui.customview.circleprogress.MainCircleProgress;

public final class TodayFoldHeadBinding implements ViewBinding {
  /**
   * The same object as llTodayFold; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainCircleProgress circleMainCal;

  @NonNull
  public final MainCircleProgress circleMainDistance;

  @NonNull
  public final MainCircleProgress circleMainSports;

  /**
   * Looked up as an IMIKISportsRingView rather than a MainCircleProgress, so the view under
   * circle_main_sports_gone must be of that class or a subclass.
   */
  @NonNull
  public final IMIKISportsRingView circleMainSportsGone;

  @NonNull
  public final ImageView ivTopCaloriesLogo;

  @NonNull
  public final ImageView ivTopDistanceLogo;

  @NonNull
  public final ImageView ivTopStepLogo;

  @NonNull
  public final LinearLayout llTodayFold;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesDesc;

  @NonNull
  public final TextView tvCaloriesUnit;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceDesc;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvSteps;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private TodayFoldHeadBinding(@NonNull LinearLayout rootView,
      @NonNull MainCircleProgress circleMainCal, @NonNull MainCircleProgress circleMainDistance,
      @NonNull MainCircleProgress circleMainSports,
      @NonNull IMIKISportsRingView circleMainSportsGone, @NonNull ImageView ivTopCaloriesLogo,
      @NonNull ImageView ivTopDistanceLogo, @NonNull ImageView ivTopStepLogo,
      @NonNull LinearLayout llTodayFold, @NonNull TextView tvCalories,
      @NonNull TextView tvCaloriesDesc, @NonNull TextView tvCaloriesUnit,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceDesc,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvSteps) {
    this.rootView = rootView;
    this.circleMainCal = circleMainCal;
    this.circleMainDistance = circleMainDistance;
    this.circleMainSports = circleMainSports;
    this.circleMainSportsGone = circleMainSportsGone;
    this.ivTopCaloriesLogo = ivTopCaloriesLogo;
    this.ivTopDistanceLogo = ivTopDistanceLogo;
    this.ivTopStepLogo = ivTopStepLogo;
    this.llTodayFold = llTodayFold;
    this.tvCalories = tvCalories;
    this.tvCaloriesDesc = tvCaloriesDesc;
    this.tvCaloriesUnit = tvCaloriesUnit;
    this.tvDistance = tvDistance;
    this.tvDistanceDesc = tvDistanceDesc;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvSteps = tvSteps;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFoldHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams derived from its layout_* attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayFoldHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's root rather than the parent.
    // That root is what bind must receive, and it is why attaching is done separately below.
    View root = inflater.inflate(R.layout.today_fold_head, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayFoldHeadBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a check fails it holds exactly the id whose view was
    // absent.
    int id;
    // Every failed check breaks to the end of this block, where the exception is built from id.
    // The return inside the block is the only normal exit.
    missingId: {
      id = R.id.circle_main_cal;
      // Searches the descendants of rootView, returning null if no view has the id. The generic
      // return is cast to MainCircleProgress, so a view of another class under this id throws a
      // ClassCastException.
      MainCircleProgress circleMainCal = ViewBindings.findChildViewById(rootView, id);
      if (circleMainCal == null) {
        break missingId;
      }

      id = R.id.circle_main_distance;
      MainCircleProgress circleMainDistance = ViewBindings.findChildViewById(rootView, id);
      if (circleMainDistance == null) {
        break missingId;
      }

      id = R.id.circle_main_sports;
      MainCircleProgress circleMainSports = ViewBindings.findChildViewById(rootView, id);
      if (circleMainSports == null) {
        break missingId;
      }

      id = R.id.circle_main_sports_gone;
      IMIKISportsRingView circleMainSportsGone = ViewBindings.findChildViewById(rootView, id);
      if (circleMainSportsGone == null) {
        break missingId;
      }

      id = R.id.ivTopCaloriesLogo;
      ImageView ivTopCaloriesLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCaloriesLogo == null) {
        break missingId;
      }

      id = R.id.ivTopDistanceLogo;
      ImageView ivTopDistanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDistanceLogo == null) {
        break missingId;
      }

      id = R.id.ivTopStepLogo;
      ImageView ivTopStepLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopStepLogo == null) {
        break missingId;
      }

      // today_fold_head's root plays the role of ll_today_fold, so it is cast rather than searched
      // for, and id keeps its last value. bind therefore needs rootView to be a LinearLayout.
      LinearLayout llTodayFold = (LinearLayout) rootView;

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_calories_desc;
      TextView tvCaloriesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesDesc == null) {
        break missingId;
      }

      id = R.id.tv_calories_unit;
      TextView tvCaloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_desc;
      TextView tvDistanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      // Reached after all fourteen lookups have passed; rootView appears twice, once as the root
      // and once as llTodayFold.
      return new TodayFoldHeadBinding((LinearLayout) rootView, circleMainCal, circleMainDistance,
          circleMainSports, circleMainSportsGone, ivTopCaloriesLogo, ivTopDistanceLogo,
          ivTopStepLogo, llTodayFold, tvCalories, tvCaloriesDesc, tvCaloriesUnit, tvDistance,
          tvDistanceDesc, tvDistanceUnit, tvSteps);
    }
    // getResourceName returns package:type/entry, so if tv_steps were missing, the message would
    // end in id/tv_steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
