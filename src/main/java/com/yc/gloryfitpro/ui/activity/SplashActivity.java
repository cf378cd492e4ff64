/*
 * Shows the launch screen, fades its center item in over one second, then opens the login screen
 * or the main screen depending on a first-open flag read from SPDao. On Android 12 and later, when
 * a device is bound but the Bluetooth scan, connect and location permissions are missing, init()
 * sets needBluetoothConnect and shows a confirm/cancel dialog before the animation starts. That
 * flag stops the animation-end listener from navigating, so the permission request result
 * navigates instead. Cancelling the dialog closes the screen without opening another one.
 */
package com.yc.gloryfitpro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivitySplashBinding;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.ui.activity.login.IMIKILoginActivity;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.dialog.NoTitleDoubleDialog;
import com.yc.gloryfitpro.utils.UtePermissionsUtils;

import java.io.InputStream;

public class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {

    /**
     * Written on the main thread in checkConnectPermission() and read when the animation ends;
     * while true, only the dialog's buttons decide what happens next.
     */
    private volatile boolean needBluetoothConnect = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void init() {

        // When another activity already sits below this one in its task, the splash closes at once
        // and skips the permission check, the animation and navigation.
        if(!isTaskRoot()){
            finish();
            return;
        }

        // Runs before the animation is started, so needBluetoothConnect is already settled by the
        // time onAnimationEnd reads it one second later.
        checkConnectPermission();

        // Opacity goes from 0.5 to 1 over 1000 ms. The listener is attached in the same
        // main-thread turn as startAnimation, before any frame runs, so the end callback still
        // arrives.
        AlphaAnimation alp = new AlphaAnimation(0.5f, 1f);
        alp.setDuration(1000);
        binding.llSplashCenterItem.startAnimation(alp);
        alp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigates only when no dialog was shown. Otherwise the permission result callback
                // navigates.
                if (!needBluetoothConnect) {
                    needBluetoothConnect = false;
                    startActivityEvent();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        setBackground();

    }

    private void startActivityEvent() {

        // A true first-open flag leads to the login screen and false to the main screen; both
        // branches finish the splash so Back does not return to it.
        if (SPDao.getInstance().getFirstOpenApp()) {
            startActivity(new Intent(this, IMIKILoginActivity.class));
            reset();
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    private void checkConnectPermission() {
        // Both conditions must hold: API level 31 or higher and a stored bind status of 1.
        // Otherwise no dialog appears and the animation end navigates.
        if (isAndroid_12() && isBinding()) {
            if (!UtePermissionsUtils.getInstance().checkBluethoothScanConnectLocationPermissions(this)) {
                needBluetoothConnect = true;
                showNormalDialog();
            }
        }
    }

    private boolean isAndroid_12() {
        // Android 12 is the release that made Bluetooth scan and connect runtime permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    private void showNormalDialog() {
        String comment = getString(R.string.permission_location_for_bind);
        NoTitleDoubleDialog noTitleTwoDialog = new NoTitleDoubleDialog(this);
        noTitleTwoDialog.show();
        // Confirm starts the permission request and then closes the dialog; the result arrives
        // later through the subscription below.
        noTitleTwoDialog.setPositiveButton(getString(R.string.txt_confirm), (dialog, which) -> {

            //申请定位权限弹窗
            if (isAndroid_12()) {
                String[] permission = UtePermissionsUtils.getInstance().bluethoothScanConnectLocationPermissions();
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits true only when every requested permission is granted. A
                // refusal still opens the next screen, since the animation end has not navigated.
                rxPermissions.request(permission).subscribe(granted -> {
                    startActivityEvent();
                });

            }
            dialog.dismiss();
        });
        // Cancel leaves the app without navigating, because the animation end also skips
        // navigation while needBluetoothConnect is true.
        noTitleTwoDialog.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        noTitleTwoDialog.setComment1(comment);
    }


    private void reset() {

        new Thread() {
            @Override
            public void run() {


            }
        }.start();

    }

    private void setBackground() {

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvText.getLayoutParams();
        float aspectRatio = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels;
        // Height over width, e.g. 2400 / 1080 ≈ 2.22. A zero width yields 0 instead of an Infinity
        // or NaN from float division.
        aspectRatio = screenWidth > 0 ? screenHeight / screenWidth : 0;
        IMIKIUteLog.i("screenWidth ="+screenWidth + ",screenHeight = "+screenHeight+"，aspectRatio ="+aspectRatio);
        binding.tvText.setLayoutParams(params);


    }

    // 通过资源Id读取图片
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving memory at
        // the cost of the alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

}
