/*
 * Receives WeChat's sign-in reply: onCreate hands the launch intent to the WeChat API with this
 * activity as handler and then closes, and onResp logs the returned code and posts it on the
 * default EventBus as a WechatLoginEvent.
 */
package com.yc.gloryfitpro.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yc.gloryfitpro.entity.eventbus.WechatLoginEvent;
import com.yc.gloryfitpro.log.IMIKIUteLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页: WeChat opens it with the sign-in answer; the code goes to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        // Finishing right after the hand-off means this activity never stays on screen.
        finish();
    }

    @Override
    public void onResp(SendAuth.Resp resp) {
        IMIKIUteLog.e("WXEntryActivity", "微信授权返回 code=" + resp.code);
        // Only subscribers registered on the default bus when this posts receive the code.
        EventBus.getDefault().post(new WechatLoginEvent(resp.code));
    }
}
