/*
 * Runs a first-run profile guide that pages through five fragments for gender, height, weight, age
 * and step target. Swiping is disabled, so the page changes only through onNext and onBack, which
 * move showIndex and the ViewPager together. Finishing the last page or tapping skip ends the
 * guide: it logs the values already stored in SPDao and has the presenter upload them when the
 * user is logged in. It then clears the first-open flag and replaces this screen with
 * MainActivity.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityGuideBinding;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.login.UserGuideModelImpl;
import com.yc.gloryfitpro.presenter.login.UserGuidePresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseActivity;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.adapter.main.FragAdapter;
import com.yc.gloryfitpro.ui.adapter.main.guide.GuideFragmentAge;
import com.yc.gloryfitpro.ui.adapter.main.guide.GuideFragmentGender;
import com.yc.gloryfitpro.ui.adapter.main.guide.GuideFragmentHeight;
import com.yc.gloryfitpro.ui.adapter.main.guide.GuideFragmentStep;
import com.yc.gloryfitpro.ui.adapter.main.guide.GuideFragmentWeight;
import com.yc.gloryfitpro.ui.view.login.UserGuideView;

import java.util.ArrayList;

public class IMIKIGuideActivity extends BaseActivity<ActivityGuideBinding, UserGuidePresenter> implements UserGuideView, IMIKIGuideClickListener {
    private final String TAG = "GuideActivity";
    private GuideFragmentGender fragmentGender;
    private GuideFragmentHeight fragmentHeight;
    private GuideFragmentWeight fragmentWeight;
    private GuideFragmentAge fragmentAge;
    private GuideFragmentStep fragmentStep;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen, from 0 to fragments.size() - 1, kept in step with the ViewPager
     * through setTabSelection.
     */
    private int showIndex = 0;
    private FragAdapter adapter;

    public IMIKIGuideActivity() {
    }

    @Override
    public void init() {
        initViewPage();
    }

    @Override
    public UserGuidePresenter getPresenter() {
        return new UserGuidePresenter(new UserGuideModelImpl(), this);
    }

    /**
     * The order of the list sets the page order. An offscreen limit of 4 with five pages keeps
     * every fragment alive, so none is recreated while moving between steps.
     */
    private void initViewPage() {
        fragmentGender = new GuideFragmentGender();

        fragmentHeight = new GuideFragmentHeight();
        fragmentWeight = new GuideFragmentWeight();
        fragmentAge = new GuideFragmentAge();
        fragmentStep = new GuideFragmentStep();

        fragments.add(fragmentGender);
        fragments.add(fragmentHeight);
        fragments.add(fragmentWeight);
        fragments.add(fragmentAge);
        fragments.add(fragmentStep);

        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        binding.vpMain.setAdapter(adapter);
        binding.vpMain.setOffscreenPageLimit(4);
        binding.vpMain.setPagingEnabled(false);

        setTabSelection(showIndex);

        binding.tvJump.setOnClickListener(this);
    }

    public void setTabSelection(int index) {
        binding.vpMain.setCurrentItem(index);
    }

    /**
     * tvJump is the view registered with this listener here, and its click skips straight to
     * saving.
     */
    @Override
    public void onClick(View v) {
        saveAndJumpMain();
    }

    /**
     * On pages 0 to 3 this advances one page; on page 4, the last, it saves and leaves.
     */
    @Override
    public void onNext() {
        if (showIndex < fragments.size() - 1) {
            setTabSelection(++showIndex);
        } else {//跳转首页
            saveAndJumpMain();
        }
    }

    /**
     * Reads nothing from the fragments and relies on the values they stored in SPDao. The upload
     * happens only for logged-in users, but the first-open flag is cleared either way.
     */
    private void saveAndJumpMain() {
        IMIKIUteLog.d(TAG, "性别 = " + SPDao.getInstance().getPersonageGender());
        IMIKIUteLog.d(TAG, "身高 = " + SPDao.getInstance().getPersonageHeight());
        IMIKIUteLog.d(TAG, "体重 = " + SPDao.getInstance().getPersonageWeight());
        IMIKIUteLog.d(TAG, "年龄 = " + SPDao.getInstance().getPersonageAge());
        IMIKIUteLog.d(TAG, "年龄-月 = " + SPDao.getInstance().getPersonageAgeMonth());
        IMIKIUteLog.d(TAG, "步数 = " + SPDao.getInstance().getTodayStepsTarget());

        if (SPDao.getInstance().isLogin()) {//已登录
            // 把填写的数据上传到后台
            mPresenter.updateUserInfo();
        }
        SPDao.getInstance().setFirstOpenApp(false);
        startActivity(new Intent(IMIKIGuideActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Does nothing on the first page.
     */
    @Override
    public void onBack() {
        if (showIndex > 0) {
            setTabSelection(--showIndex);
        }
    }

    /**
     * On the first page, back closes the guide without saving; on later pages it steps back one
     * page. The key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showIndex == 0) {
                finish();
            } else {
                onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
