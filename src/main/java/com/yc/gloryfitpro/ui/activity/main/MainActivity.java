/*
 * Hosts four tab fragments in fl_main_content. Each fragment is created the first time its tab is
 * chosen and afterwards only shown or hidden, so it keeps its state while another tab is in front.
 * init selects the home tab and, once the privacy policy has been agreed to, starts MainService.
 */
package com.yc.gloryfitpro.ui.activity.main;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityMainBinding;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.ui.fragment.HomeFragment;
import com.yc.gloryfitpro.ui.fragment.MineFragment;
import com.yc.gloryfitpro.ui.fragment.SportFragment;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFragment;

/**
 * 主界面：0 首页，1 运动，2 设备，3 我的
 */
public class MainActivity extends BaseBindingActivity<ActivityMainBinding> {

    /**
     * Indexed like tabs; a null entry means that tab has not been opened yet.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    @Override
    public void init() {
        tabs = new TextView[]{binding.tvTabHome, binding.tvTabSport, binding.tvTabDevice, binding.tvTabMine};
        addClickListener(R.id.tv_tab_home, R.id.tv_tab_sport, R.id.tv_tab_device, R.id.tv_tab_mine);
        setTabSelectionFragment(0);
        // Every start of the main screen, once the user has agreed, starts the app's service.
        if (SPDao.getInstance().getAgreePrivacyPolicy()) {
            Intent serviceIntent = new Intent(this, MainService.class);
            // From API 26 on, a service that must run in the foreground is launched with
            // startForegroundService, and MainService then calls startForeground in its onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SportFragment();
            case 2:
                return new DeviceFragment();
            default:
                return new MineFragment();
        }
    }

    public void setTabSelectionFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            // Example: the first tap on tab 2, with only tab 0 created, adds a new DeviceFragment
            // and hides tab 0. Tabs 1 and 3 are skipped and stay null.
            if (fragments[i] == null && i == index) {
                fragments[i] = createFragment(i);
                transaction.add(R.id.fl_main_content, fragments[i]);
            } else if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved. The cost is that the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against tabs, so a view not in tabs changes
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                setTabSelectionFragment(i);
            }
        }
    }
}
