/*
 * Binds the activity_main layout's content FrameLayout and four tab text views to typed fields.
 * inflate builds the tree and hands it to bind. bind resolves the five ids in order and returns an
 * instance only if all are present, otherwise it throws, naming the first missing one. The fields
 * are fixed at bind time, and nothing in this class reacts to clicks or changes.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * The root is a LinearLayout holding one FrameLayout and four TextViews, all required.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container is referenced here. What is placed inside it is not handled by this class.
   */
  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabSport;

  @NonNull
  public final TextView tvTabDevice;

  @NonNull
  public final TextView tvTabMine;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMainContent,
      @NonNull TextView tvTabHome, @NonNull TextView tvTabSport, @NonNull TextView tvTabDevice,
      @NonNull TextView tvTabMine) {
    this.rootView = rootView;
    this.flMainContent = flMainContent;
    this.tvTabHome = tvTabHome;
    this.tvTabSport = tvTabSport;
    this.tvTabDevice = tvTabDevice;
    this.tvTabMine = tvTabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done explicitly. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.fl_main_content;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      // The tab views are checked home, sport, device, mine, so with several missing, the earliest
      // in this order is reported.
      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_sport;
      TextView tvTabSport = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSport == null) {
        break missingId;
      }

      id = R.id.tv_tab_device;
      TextView tvTabDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDevice == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, flMainContent, tvTabHome, tvTabSport,
          tvTabDevice, tvTabMine);
    }
    // Turns the numeric id into a readable resource name for the error. Unknown ids throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
