/*
 * Binds ten views of the activity_register layout to typed final fields: one Button, four
 * EditTexts, one FrameLayout, one ImageView and three TextViews. inflate builds the tree and
 * always finishes in bind. bind resolves each id in a fixed order and returns an instance only
 * when all ten are present; otherwise it throws, naming the first missing id. Unlike the login
 * binding it has no LinearLayout fields, but it shares many ids with it, such as et_captcha and
 * tv_get_captcha.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;

/**
 * Typed view references for activity_register, whose root is a FrameLayout.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button butRegister;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etEmailAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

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
   * Private, so an instance exists only after all ten lookups in bind have succeeded.
   */
  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull Button butRegister, @NonNull EditText etCaptcha, @NonNull EditText etEmailAccount, @NonNull EditText etPassword, @NonNull EditText etPassword2, @NonNull FrameLayout flProgressP, @NonNull ImageView ivCheckPrivacyPolicy, @NonNull TextView tvCheckPrivacyPolicy, @NonNull TextView tvGetCaptcha, @NonNull TextView tvGetCaptchaCountdown) {
    this.rootView = rootView;
    this.butRegister = butRegister;
    this.etCaptcha = etCaptcha;
    this.etEmailAccount = etEmailAccount;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Lookups stop at the first failure. If both et_password2 and tv_get_captcha are absent,
      // only et_password2 is reported, because it is checked first.
      id = R.id.but_register;
      Button butRegister = ViewBindings.findChildViewById(rootView, id);
      if (butRegister == null) {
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

      id = R.id.et_password2;
      // et_password2 is required here but absent from the login binding, so the two layouts cannot
      // swap bindings.
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.fl_progress_p;
      FrameLayout flProgressP = ViewBindings.findChildViewById(rootView, id);
      if (flProgressP == null) {
        break missingId;
      }

      id = R.id.iv_check_privacy_policy;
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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityRegisterBinding((FrameLayout) rootView, butRegister, etCaptcha, etEmailAccount, etPassword, etPassword2, flProgressP, ivCheckPrivacyPolicy, tvCheckPrivacyPolicy, tvGetCaptcha, tvGetCaptchaCountdown);
    }
    // Converts the numeric id into its resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
