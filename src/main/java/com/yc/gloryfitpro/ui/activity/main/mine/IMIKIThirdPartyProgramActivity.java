/*
 * Lists third-party integration rows and opens a dedicated screen for each row tapped. init
 * registers the click handlers and forces the health row visible. onResume calls isSupportFunction
 * each time the screen returns to the foreground, so row visibility follows the current device
 * connection, device platform and default locale. The wechat row first checks the device
 * connection and then whether a package is installed, falling back to showAlphaDismissDialog with
 * type 1 or 18.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.config.DevicePlatform;
import com.yc.gloryfitpro.databinding.ActivityThirdPartyProgramBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.utils.StringUtil;

import java.util.Locale;

public class IMIKIThirdPartyProgramActivity extends BaseBindingActivity<ActivityThirdPartyProgramBinding> {

    @Override
    public void init() {
        // One listener covers all six rows and onClick dispatches on the view id, so a new row
        // must be added both here and as a case in the switch.
        addClickListener(R.id.back, R.id.wechat_interface, R.id.rl_alipay, R.id.rl_tmall_genie, R.id.rl_health_connect, R.id.rl_strava);

        binding.rlHealthConnect.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume because the connection state or locale may have changed while
        // another screen was on top.
        isSupportFunction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.wechat_interface:
                // Two-stage gate: no device connection gives dialog type 1, while a connection
                // without the package installed gives type 18.
                if (isConnected()) {
                    if (isInstall(this, "com.tencent.mm")) {
                        startActivity(new Intent(this, IMIKIWechatActivity.class));
                    } else {
                        showAlphaDismissDialog(18);
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;

             case R.id.rl_strava:
                 Intent stravaIntent=new Intent(this, StravaActivity.class);
                 startActivity(stravaIntent);
                 break;

            case R.id.rl_alipay:
                Intent intent = new Intent(IMIKIThirdPartyProgramActivity.this, AliPayActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_tmall_genie:
                startActivity(new Intent(this, TmallGenieActivity.class));
                break;

            case R.id.rl_health_connect:
                startActivity(new Intent(this, HealthConnectActivity.class));
                break;

        }
    }


    /**
     * After each run the Alipay row is hidden in both branches. The wechat row shows only when a
     * device is connected and DevicePlatform reports the RK platform. The Tmall row depends on the
     * locale alone.
     */
    public void isSupportFunction() {
        // Locale.toString gives forms such as "zh_CN" or "zh_TW_#Hant", so the contains checks
        // below still match the region tag when a script suffix follows it.
        String language = Locale.getDefault().toString();

        if (isConnected()) {
            if (language.contains("zh_CN")) {

            }
            binding.rlAlipay.setVisibility(View.GONE);
            if (DevicePlatform.getInstance().isRKPlatform()) {
                binding.wechatInterface.setVisibility(View.VISIBLE);
            } else {
                binding.wechatInterface.setVisibility(View.GONE);
            }
        } else {
            binding.rlAlipay.setVisibility(View.GONE);
            binding.wechatInterface.setVisibility(View.GONE);
        }
        // Example: a default locale of zh_HK yields "zh_HK", which matches and shows the row;
        // "en_US" matches none of the four and hides it.
        if (language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO") || language.contains("zh_HK")) {
            binding.rlTmallGenie.setVisibility(View.VISIBLE);
        } else {
            binding.rlTmallGenie.setVisibility(View.GONE);
        }
    }


    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 是否安装目标应用
     */
    private boolean isInstall(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取目标应用的包信息
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Flags of 0
            // request no extra details, so only existence is tested.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * 自定义提示
     *
     * @param type 类型
     */
    private void showAlphaDismissDialog(int type) {
        // The dialog is created and shown first, and the switch then calls the builder's setters
        // according to type. A type with no case, such as 3, leaves the builder as constructed.
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        // Type 28 is the only type that gets an animation duration, and it is set before create()
        // is called.
        if (type == 28) {
            builder.setAnimDuration(500);
        }

        builder.create().show();

        switch (type) {
            case 1:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.ble_unconnected_device));
                break;

            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background_wait));
                break;

            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.discovered_device));
                builder.setImageRes((R.drawable.icon_gou));
                break;

            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_network));
                break;

            case 18:
                //请先安装 微信
                //Please install
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_apps_installed));
                builder.setImageRes((R.drawable.icon_cha));
                break;

            case 28:
                // Type 28 hides the message text and shows only the image.
                builder.setMessageVisible(false);
                builder.setImageRes((R.drawable.icon_gou));
                break;

            case 31:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.device_unbundled_success));
                builder.setImageRes((R.drawable.icon_gou));
                break;

            case 32:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                builder.setImageRes((R.drawable.icon_cha));
                break;

        }
    }
}
