/*
 * Sport tab with no presenter. It shows either the device layout or the add-device layout, based
 * on the bind status in SPDao, and checks again each time the fragment is shown.
 */
package com.yc.gloryfitpro.ui.fragment;

import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.FragmentSportPageViewBinding;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseFragment;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;

/**
 * 运动页：未绑定设备显示添加设备，已绑定显示设备视图
 */
public class SportFragment extends BaseFragment<FragmentSportPageViewBinding, BasePresenter> {

    @Override
    public void init() {
        addClickListener(R.id.iv_add_device);
        showDeviceView();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The bind status can change while the fragment is hidden, so it is read again when
            // the fragment becomes visible.
            showDeviceView();
        }
    }

    private void showDeviceView() {
        // Only a status of 1 counts as bound; any other value shows the add-device layout.
        boolean bound = SPDao.getInstance().getBindDeviceStatus() == 1;
        binding.llHaveDev.setVisibility(bound ? View.VISIBLE : View.GONE);
        binding.llNoDev.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // instanceof is false for a null or different host activity, so the tap then does nothing;
        // otherwise MainActivity switches to tab index 2.
        if (v.getId() == R.id.iv_add_device && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabSelectionFragment(2);
        }
    }
}
