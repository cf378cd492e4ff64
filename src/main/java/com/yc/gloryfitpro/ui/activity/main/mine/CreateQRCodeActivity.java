/*
 * Plain page whose only code passes the wechat_qr_code string resource to the PlainPageActivity
 * constructor; everything else is inherited.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class CreateQRCodeActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public CreateQRCodeActivity() {
        super(R.string.wechat_qr_code);
    }
}
