/*
 * Binds the activity_third_party_program layout's back view and five entry views to typed TextView
 * fields. inflate builds the tree and delegates to bind. bind resolves the six ids in order and
 * returns an instance only when all are present, otherwise it throws, naming the first missing
 * one. The class only holds references; handling taps on the entries is left to its users.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yc.gloryfitpro.R;

/**
 * The root is a LinearLayout, and all six child fields are required.
 */
public final class ActivityThirdPartyProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Although named with an rl prefix, these fields are typed TextView, so the views with these ids
   * must be TextViews or subclasses of it.
   */
  @NonNull
  public final TextView rlAlipay;

  @NonNull
  public final TextView rlHealthConnect;

  @NonNull
  public final TextView rlStrava;

  @NonNull
  public final TextView rlTmallGenie;

  @NonNull
  public final TextView wechatInterface;

  /**
   * Private, so instances come only from bind after all six lookups succeeded.
   */
  private ActivityThirdPartyProgramBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView rlAlipay, @NonNull TextView rlHealthConnect, @NonNull TextView rlStrava, @NonNull TextView rlTmallGenie, @NonNull TextView wechatInterface) {
    this.rootView = rootView;
    this.back = back;
    this.rlAlipay = rlAlipay;
    this.rlHealthConnect = rlHealthConnect;
    this.rlStrava = rlStrava;
    this.rlTmallGenie = rlTmallGenie;
    this.wechatInterface = wechatInterface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_third_party_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyProgramBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, once a lookup fails and breaks out, it names the
    // missing view.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      // Each result is cast to TextView on assignment, so a view with this id of another type
      // throws ClassCastException rather than yielding null.
      TextView rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_health_connect;
      TextView rlHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthConnect == null) {
        break missingId;
      }

      id = R.id.rl_strava;
      TextView rlStrava = ViewBindings.findChildViewById(rootView, id);
      if (rlStrava == null) {
        break missingId;
      }

      id = R.id.rl_tmall_genie;
      TextView rlTmallGenie = ViewBindings.findChildViewById(rootView, id);
      if (rlTmallGenie == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when the five earlier views were all found.
      id = R.id.wechat_interface;
      TextView wechatInterface = ViewBindings.findChildViewById(rootView, id);
      if (wechatInterface == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityThirdPartyProgramBinding((LinearLayout) rootView, back, rlAlipay, rlHealthConnect, rlStrava, rlTmallGenie, wechatInterface);
    }
    // Converts the numeric id to its resource name, or throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
