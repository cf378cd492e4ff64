/*
 * Binds the views of the fragment_mine layout, rooted in a FrameLayout, to typed fields. Both
 * inflate methods inflate that layout and hand its root to bind. bind looks up each required
 * descendant by id and wraps the two included layouts at R.id.bottom_ui and R.id.toolbar1 in their
 * own binding classes. It returns an instance only when all views were found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yc.gloryfitpro.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to FrameLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included bottom layout; that layout's views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final FragmentMineBottomBinding bottomUi;

  @NonNull
  public final ImageView ivMineTopBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final TextView personName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the include at R.id.toolbar1, distinct from the Toolbar widget held in
   * toolbar.
   */
  @NonNull
  public final FragmentMineTopBinding toolbar1;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentMineBottomBinding bottomUi, @NonNull ImageView ivMineTopBg,
      @NonNull ImageView ivQrcode, @NonNull NestedScrollView mNestedScrollView,
      @NonNull TextView personName, @NonNull Toolbar toolbar,
      @NonNull FragmentMineTopBinding toolbar1, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomUi = bottomUi;
    this.ivMineTopBg = ivMineTopBg;
    this.ivQrcode = ivQrcode;
    this.mNestedScrollView = mNestedScrollView;
    this.personName = personName;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens next and only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, id still holds the id just searched, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_ui;
      // Taken as a plain View since the included layout gets its own binding below.
      View bottomUi = ViewBindings.findChildViewById(rootView, id);
      if (bottomUi == null) {
        break missingId;
      }
      FragmentMineBottomBinding binding_bottomUi = FragmentMineBottomBinding.bind(bottomUi);

      id = R.id.iv_mine_top_bg;
      ImageView ivMineTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineTopBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      FragmentMineTopBinding binding_toolbar1 = FragmentMineTopBinding.bind(toolbar1);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast here is the only point where the root's type is
      // checked.
      return new FragmentMineBinding((FrameLayout) rootView, appBar, binding_bottomUi, ivMineTopBg,
          ivQrcode, mNestedScrollView, personName, toolbar, binding_toolbar1, toolbarLayout);
    }
    // Converts the numeric id to its resource name, such as package:id/toolbar, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
