/*
 * Binds the views of the fragment_sport_page_view layout, rooted in a RelativeLayout, to typed
 * fields. The inflate methods create that layout and pass its root to bind, and bind can also be
 * called on an already inflated root. bind first casts the root itself into allLayout, then finds
 * each required descendant by id in a fixed order. It builds the instance through the private
 * constructor only when every view exists. The first id with no matching view ends the search and
 * is reported in a NullPointerException.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

public final class FragmentSportPageViewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the same object is stored in allLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final ConstraintLayout clView1;

  @NonNull
  public final ConstraintLayout clView3;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDevType;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final ConstraintLayout layoutTargetSet;

  @NonNull
  public final LinearLayout llCenterValue;

  @NonNull
  public final LinearLayout llHaveDev;

  @NonNull
  public final LinearLayout llHeart;

  @NonNull
  public final LinearLayout llNoDev;

  @NonNull
  public final TextView tvUnlinkDevStatus;

  /**
   * Declared as ImageView, so bind expects an ImageView at R.id.txtGo; a TextView there would
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView txtGo;

  @NonNull
  public final TextView txtHeart;

  @NonNull
  public final TextView txtLatestLabel;

  @NonNull
  public final TextView txtLatestValue;

  /**
   * Private: the only caller is bind, after every lookup has returned a view.
   */
  private FragmentSportPageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull ConstraintLayout clView1,
      @NonNull ConstraintLayout clView3, @NonNull ImageView ivAddDevice, @NonNull ImageView ivBg,
      @NonNull ImageView ivDevType, @NonNull ImageView ivSettings, @NonNull ImageView ivTarget,
      @NonNull ConstraintLayout layoutTargetSet, @NonNull LinearLayout llCenterValue,
      @NonNull LinearLayout llHaveDev, @NonNull LinearLayout llHeart, @NonNull LinearLayout llNoDev,
      @NonNull TextView tvUnlinkDevStatus, @NonNull ImageView txtGo, @NonNull TextView txtHeart,
      @NonNull TextView txtLatestLabel, @NonNull TextView txtLatestValue) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.clView1 = clView1;
    this.clView3 = clView3;
    this.ivAddDevice = ivAddDevice;
    this.ivBg = ivBg;
    this.ivDevType = ivDevType;
    this.ivSettings = ivSettings;
    this.ivTarget = ivTarget;
    this.layoutTargetSet = layoutTargetSet;
    this.llCenterValue = llCenterValue;
    this.llHaveDev = llHaveDev;
    this.llHeart = llHeart;
    this.llNoDev = llNoDev;
    this.tvUnlinkDevStatus = tvUnlinkDevStatus;
    this.txtGo = txtGo;
    this.txtHeart = txtHeart;
    this.txtLatestLabel = txtLatestLabel;
    this.txtLatestValue = txtLatestValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which bind needs; attaching is done next, and only if requested.
    View root = inflater.inflate(R.layout.fragment_sport_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the layout root, since only its descendants are searched and the root
   * itself is cast.
   */
  @NonNull
  public static FragmentSportPageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Runs before any lookup and outside the id checks, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception.
      RelativeLayout allLayout = (RelativeLayout) rootView;

      id = R.id.clView1;
      // Lookups go in a fixed order; for example, if both clView1 and txtHeart are absent, the
      // break happens at clView1 and only that id is reported.
      ConstraintLayout clView1 = ViewBindings.findChildViewById(rootView, id);
      if (clView1 == null) {
        break missingId;
      }

      id = R.id.clView3;
      ConstraintLayout clView3 = ViewBindings.findChildViewById(rootView, id);
      if (clView3 == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDevType;
      ImageView ivDevType = ViewBindings.findChildViewById(rootView, id);
      if (ivDevType == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivTarget;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.layoutTargetSet;
      ConstraintLayout layoutTargetSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetSet == null) {
        break missingId;
      }

      id = R.id.llCenterValue;
      LinearLayout llCenterValue = ViewBindings.findChildViewById(rootView, id);
      if (llCenterValue == null) {
        break missingId;
      }

      id = R.id.llHaveDev;
      LinearLayout llHaveDev = ViewBindings.findChildViewById(rootView, id);
      if (llHaveDev == null) {
        break missingId;
      }

      id = R.id.llHeart;
      LinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.llNoDev;
      LinearLayout llNoDev = ViewBindings.findChildViewById(rootView, id);
      if (llNoDev == null) {
        break missingId;
      }

      id = R.id.tvUnlinkDevStatus;
      TextView tvUnlinkDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkDevStatus == null) {
        break missingId;
      }

      id = R.id.txtGo;
      ImageView txtGo = ViewBindings.findChildViewById(rootView, id);
      if (txtGo == null) {
        break missingId;
      }

      id = R.id.txtHeart;
      TextView txtHeart = ViewBindings.findChildViewById(rootView, id);
      if (txtHeart == null) {
        break missingId;
      }

      id = R.id.txtLatestLabel;
      TextView txtLatestLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestLabel == null) {
        break missingId;
      }

      id = R.id.txtLatestValue;
      TextView txtLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestValue == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as allLayout, so both fields point at the same
      // view.
      return new FragmentSportPageViewBinding((RelativeLayout) rootView, allLayout, clView1,
          clView3, ivAddDevice, ivBg, ivDevType, ivSettings, ivTarget, layoutTargetSet,
          llCenterValue, llHaveDev, llHeart, llNoDev, tvUnlinkDevStatus, txtGo, txtHeart,
          txtLatestLabel, txtLatestValue);
    }
    // id still holds the value of the failed lookup here, since every lookup assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
