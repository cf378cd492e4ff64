/*
 * Profile tab with no presenter. init registers taps on the third-party, user-agreement and
 * privacy-policy rows and shows the stored nickname, and onClick opens the activity that matches
 * the tapped row.
 */
package com.yc.gloryfitpro.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.FragmentMineBinding;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseFragment;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIThirdPartyProgramActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;

/**
 * 我的页：昵称，第三方应用、用户协议、隐私政策入口
 */
public class MineFragment extends BaseFragment<FragmentMineBinding, BasePresenter> {

    @Override
    public void init() {
        addClickListener(R.id.tv_third_party, R.id.tv_user_agreement, R.id.tv_privacy_policy);
        // The nickname is read from SPDao only here, so nothing in this class updates it after
        // init.
        binding.personName.setText(SPDao.getInstance().getPersonageNicks());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered in init fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_third_party:
                startActivity(new Intent(mContext, IMIKIThirdPartyProgramActivity.class));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(mContext, IMIKIUserAgreementActivity.class));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, IMIKIPrivacyPolicyActivity.class));
                break;
        }
    }
}
