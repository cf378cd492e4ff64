/*
 * Same start-up sequence as the presenter-based activity base, but with no presenter. onCreate
 * hides the title bar, makes the status bar transparent, and inflates the binding class named by
 * the subclass's single type argument through reflection. It then optionally registers with
 * EventBus, fetches the shared IMIKIAppCommonViewModel and calls init() last. The protected
 * helpers read that view model's Bluetooth connection and sync LiveData and fall back to fixed
 * values when either is missing. onDestroy drops the EventBus registration.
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用的是ViewBinding实现UI，不需要实现P层
 */
public abstract  class BaseBindingActivity<T extends ViewBinding>  extends AppCompatActivity implements View.OnClickListener {

    /**
     * True only while the activity is between onResume and onPause.
     */
    protected boolean isActivityResume = false;
    protected T binding;
    /**
     * Assigned the application context in onCreate rather than the activity itself.
     */
    protected Context mContext;

    protected Bundle savedInstanceState;

    protected IMIKIAppCommonViewModel appCommonViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Has to run before the reflective inflate calls setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mContext = getApplicationContext();

        setStateTitle();

        // Works only when the concrete class declares BaseBindingActivity<SomeBinding> directly as
        // its superclass; a raw declaration makes this cast fail with ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            // The lookup targets the static inflate(LayoutInflater) of the generated binding. On
            // any failure binding remains null and the screen gets no content, yet init() below is
            // still called.
            Method inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // Registering a class without @Subscribe methods makes EventBus throw, so only subclasses
        // with handlers should override this to true.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Fetched after the binding is ready and before init(), so init() can observe it.
        appCommonViewModel = ShareViewModelProvider.get(this, IMIKIAppCommonViewModel.class);
        init();
    }

    //沉浸式状态
    private void setStateTitle() {
        Window window = getWindow();
        if (stateTitleTextBlack()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This call overwrites the visibility set two lines up, which is why
                // LAYOUT_FULLSCREEN appears again beside LIGHT_STATUS_BAR.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏字体颜色为黑色
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景
            // Clearing the translucent flag just added leaves a transparent, window-drawn status
            // bar over content laid out full screen.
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
     * Subclasses return false to keep light status-bar icons; true, the default, requests dark
     * icons on API 23+.
     */
    protected boolean stateTitleTextBlack() {
        return true;
    }

    public abstract void init();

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
     * Yields 0 if the view model or its value is absent, otherwise the stored connection value.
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
     * Yields -1 if there is no view model or no sync value yet.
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
            // Connected means the stored value equals 2; a missing value counts as not connected.
            return appCommonViewModel.bleConnectState.getValue() == 2;
        }
    }

    protected boolean isSyneFinished() {
        if (appCommonViewModel == null) {
            return false;
        } else if (appCommonViewModel.syncDataState.getValue() == null) {
            return false;
        } else {
            // A sync counts as finished for exactly the values 1000 and 1001.
            return appCommonViewModel.syncDataState.getValue() == 1000 ||
                    appCommonViewModel.syncDataState.getValue() == 1001;
        }
    }

    protected boolean isConnectedAndSyneFinished() {
        return isConnected() && isSyneFinished();
    }

    protected boolean isBinding() {
        // Bound only when SPDao reports a bind status of 1.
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
        // The check repeats registerEventBus(), so its answer must not change over the activity's
        // life; isRegistered avoids unregistering when registration never happened.
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
