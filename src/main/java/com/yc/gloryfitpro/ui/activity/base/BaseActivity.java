/*
 * Base for activities that pair a generated view binding with a presenter. onCreate hides the
 * title bar, makes the status bar transparent with content laid out beneath it, and inflates the
 * binding class named by the subclass's first type argument through reflection. It then obtains
 * the presenter, optionally registers with EventBus, fetches the shared IMIKIAppCommonViewModel
 * and calls init() last, so init() can already use binding, mPresenter and appCommonViewModel. The
 * state helpers turn that view model's Bluetooth connection and sync values into ints or booleans.
 * onDestroy releases the EventBus registration and the presenter's subscriptions.
 */
package com.yc.gloryfitpro.ui.activity.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.presenter.base.BasePresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewBinding, P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {

    /**
     * True only between onResume and onPause.
     */
    protected boolean isActivityResume = false;
    protected T binding;
    protected Context mContext;

    protected Bundle savedInstanceState;
    public P mPresenter;

    protected IMIKIAppCommonViewModel appCommonViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView, which the reflective inflate below calls; requesting a
        // window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The application context, not the activity, so it stays valid after this screen is
        // destroyed.
        mContext = getApplicationContext();

        setStateTitle();

        // Requires the concrete class to extend BaseActivity directly with real type arguments,
        // e.g. extends BaseActivity<ActivityXBinding, XPresenter>. A raw subclass makes
        // getGenericSuperclass return a plain Class and this cast throws ClassCastException; a
        // subclass of such a class reads its own parent's declaration instead.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            // Generated binding classes expose a static inflate(LayoutInflater), hence the null
            // receiver. If lookup or invocation fails, the trace is printed, binding stays null,
            // no content view is set, and init() still runs.
            Method inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        mPresenter = getPresenter();
        // EventBus.register throws when the class declares no @Subscribe methods, so only
        // subclasses that declare them should return true from registerEventBus().
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        appCommonViewModel = ShareViewModelProvider.get(this, IMIKIAppCommonViewModel.class);
        init();
    }

    //沉浸式状态
    private void setStateTitle() {
        Window window = getWindow();
        if (stateTitleTextBlack()) {
            // FLAG_TRANSLUCENT_STATUS is added here and cleared again a few lines down. The net
            // result is a status bar drawn by the window in a transparent color, with content laid
            // out underneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the earlier flags instead of adding to them, so
                // LAYOUT_FULLSCREEN is repeated next to LIGHT_STATUS_BAR, which gives dark
                // status-bar icons on API 23 and later.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏字体颜色为黑色
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明状态栏
            window.setStatusBarColor(Color.TRANSPARENT); // 设置透明颜色
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明状态栏
            window.setStatusBarColor(Color.TRANSPARENT); // 设置透明颜色

        }
    }

    /**
     * The default true selects dark status-bar icons; override it to return false to keep the
     * light icons. Both branches otherwise apply the same window setup.
     */
    protected boolean stateTitleTextBlack() {
        return true;
    }

    public abstract void init();

    public abstract P getPresenter();

    protected boolean registerEventBus() {
        return false;
    }

    protected void addClickListener(int... ids) {
        if (binding != null) {
            for (int id : ids) {
                View view = binding.getRoot().findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Yields 0 when the view model or its connection value is missing, otherwise the raw
     * bleConnectState value.
     */
    protected int getConnectState() {
        if (appCommonViewModel == null) {
            return 0;
        } else if (appCommonViewModel.bleConnectState.getValue() == null) {
            return 0;
        } else {
            return appCommonViewModel.bleConnectState.getValue();
        }
    }

    /**
     * Falls back to -1 when there is no sync value.
     */
    protected int getSyncState() {
        if (appCommonViewModel == null) {
            return -1;
        } else if (appCommonViewModel.syncDataState.getValue() == null) {
            return -1;

        } else {
            return appCommonViewModel.syncDataState.getValue();
        }
    }

    protected boolean isConnected() {
        if (appCommonViewModel == null) {
            return false;
        } else if (appCommonViewModel.bleConnectState.getValue() == null) {
            return false;
        } else {
            // Only a connection value of exactly 2 counts as connected.
            return appCommonViewModel.bleConnectState.getValue() == 2;
        }
    }

    protected boolean isSyneFinished() {
        if (appCommonViewModel == null) {
            return false;
        } else if (appCommonViewModel.syncDataState.getValue() == null) {
            return false;
        } else {
            // Only the sync values 1000 and 1001 count as finished.
            return appCommonViewModel.syncDataState.getValue() == 1000 ||
                    appCommonViewModel.syncDataState.getValue() == 1001;
        }
    }

    protected boolean isConnectedAndSyneFinished() {
        return isConnected() && isSyneFinished();
    }

    protected boolean isBinding() {
        // Only a stored bind status of 1 counts as bound.
        return SPDao.getInstance().getBindDeviceStatus() == 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // registerEventBus() is asked again here, so it must give the same answer as in onCreate;
        // isRegistered keeps a subscriber that was never registered from being unregistered.
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // mPresenter is null when getPresenter() returned null, or when onCreate failed before
        // assigning it.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
