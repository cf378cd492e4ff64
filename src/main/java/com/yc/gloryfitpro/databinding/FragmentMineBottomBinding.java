/*
 * Binds R.layout.fragment_mine_bottom, a LinearLayout holding three text views with ids
 * tv_privacy_policy, tv_third_party and tv_user_agreement. The inflate overloads create the tree
 * without attaching it and defer to bind. bind looks up the three ids in that order and throws a
 * NullPointerException naming the first one not found; the binding is built only when all three
 * are present.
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

public final class FragmentMineBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvThirdParty;

  @NonNull
  public final TextView tvUserAgreement;

  private FragmentMineBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvThirdParty, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvThirdParty = tvThirdParty;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBottomBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being tried, so breaking out leaves the id of the view not found
    // for the message; if tv_third_party is absent, tv_user_agreement is never searched.
    missingId: {
      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_third_party;
      TextView tvThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdParty == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new FragmentMineBottomBinding((LinearLayout) rootView, tvPrivacyPolicy, tvThirdParty, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
