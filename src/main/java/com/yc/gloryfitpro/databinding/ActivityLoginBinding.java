/*
 * Binds eleven views of the activity_login layout to typed final fields: one Button, two
 * LinearLayouts, three EditTexts, one FrameLayout, one ImageView and three TextViews. inflate
 * produces the view tree and always finishes in bind. bind checks each id in sequence and either
 * returns an instance with every field non-null or throws, naming the first missing id. Several
 * ids, such as et_captcha and fl_progress_p, are the same R.id constants used by the other
 * account-related bindings, so renaming one in a layout affects all of them.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * Typed view references for activity_login, whose root is a FrameLayout.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button butLogin;

  @NonNull
  public final LinearLayout clLoginCaptcha;

  @NonNull
  public final LinearLayout clLoginPassword;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etEmailAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flProgressP;

  @NonNull
  public final ImageView ivCheckPrivacyPolicy;

  @NonNull
  public final TextView tvCheckPrivacyPolicy;

  @NonNull
  public final TextView tvGetCaptcha;

  @NonNull
  public final TextView tvGetCaptchaCountdown;

  /**
   * Private, so an instance exists only after bind has found all eleven views.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button butLogin, @NonNull LinearLayout clLoginCaptcha, @NonNull LinearLayout clLoginPassword, @NonNull EditText etCaptcha, @NonNull EditText etEmailAccount, @NonNull EditText etPassword, @NonNull FrameLayout flProgressP, @NonNull ImageView ivCheckPrivacyPolicy, @NonNull TextView tvCheckPrivacyPolicy, @NonNull TextView tvGetCaptcha, @NonNull TextView tvGetCaptchaCountdown) {
    this.rootView = rootView;
    this.butLogin = butLogin;
    this.clLoginCaptcha = clLoginCaptcha;
    this.clLoginPassword = clLoginPassword;
    this.etCaptcha = etCaptcha;
    this.etEmailAccount = etEmailAccount;
    this.etPassword = etPassword;
    this.flProgressP = flProgressP;
    this.ivCheckPrivacyPolicy = ivCheckPrivacyPolicy;
    this.tvCheckPrivacyPolicy = tvCheckPrivacyPolicy;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvGetCaptchaCountdown = tvGetCaptchaCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching happens only through the explicit
    // addView. A null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. On a failed lookup the labelled break skips construction,
    // and id still identifies the missing view for the message.
    int id;
    missingId: {
      // The order here decides which id is reported when several are missing. For example, a
      // layout lacking both et_password and iv_check_privacy_policy reports et_password.
      id = R.id.but_login;
      Button butLogin = ViewBindings.findChildViewById(rootView, id);
      if (butLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_captcha;
      LinearLayout clLoginCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (clLoginCaptcha == null) {
        break missingId;
      }

      id = R.id.cl_login_password;
      LinearLayout clLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_email_account;
      EditText etEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_progress_p;
      FrameLayout flProgressP = ViewBindings.findChildViewById(rootView, id);
      if (flProgressP == null) {
        break missingId;
      }

      id = R.id.iv_check_privacy_policy;
      // Each lookup's result is cast to the declared field type, so a view with this id that is
      // not an ImageView throws ClassCastException rather than returning null.
      ImageView ivCheckPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_check_privacy_policy;
      TextView tvCheckPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_get_captcha;
      TextView tvGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_get_captcha_countdown;
      TextView tvGetCaptchaCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCaptchaCountdown == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, butLogin, clLoginCaptcha, clLoginPassword, etCaptcha, etEmailAccount, etPassword, flProgressP, ivCheckPrivacyPolicy, tvCheckPrivacyPolicy, tvGetCaptcha, tvGetCaptchaCountdown);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
