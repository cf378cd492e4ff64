/*
 * Gate screen in front of CreateQRCodeActivity: the button opens it only when both a network and a
 * device connection are present. The network is checked first. Failures are reported through
 * showAlphaDismissDialog, with type 3 for no network and type 1 for no device connection.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityWechatBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.utils.NetworkUtils;
import com.yc.gloryfitpro.utils.StringUtil;

public class IMIKIWechatActivity extends BaseBindingActivity<ActivityWechatBinding> {

    @Override
    public void init() {
        addClickListener(R.id.back, R.id.btn_wechat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_wechat:
                // Because the network is tested first, a user missing both sees the network
                // message (type 3) rather than type 1.
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    if (isConnected()) {
                        Intent intent = new Intent(IMIKIWechatActivity.this, CreateQRCodeActivity.class);
                        startActivity(intent);
                    } else {
                        showAlphaDismissDialog(1);
                    }
                } else {
                    showAlphaDismissDialog(3);
                }
                break;
        }
    }

    /**
     * 自定义提示
     *
     * @param type 类型
     */
    private void showAlphaDismissDialog(int type) {
        // As in the third-party screen, the dialog is created and shown before the switch sets its
        // message. A type with no case leaves the message unset.
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);

        builder.create().show();

        switch (type) {
            case 1:
                // When getConnectState() returns 1, the connecting text is shown; any other value
                // gives the unconnected text.
                builder.setMessage(getConnectState() == 1 ? StringUtil.getInstance().getStringResources(R.string.ble_connecting) : StringUtil.getInstance().getStringResources(R.string.ble_unconnected_device));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background_wait));
                break;
            case 3:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_network));
                break;
            case 18:
                //请先安装 微信
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_install) + " " + StringUtil.getInstance().getStringResources(R.string.settings_wechat_remind));
                break;
        }
    }
}
