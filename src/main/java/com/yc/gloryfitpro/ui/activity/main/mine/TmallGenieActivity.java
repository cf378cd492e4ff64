/*
 * Plain page whose only code passes the tmall_genie string resource to the PlainPageActivity
 * constructor; everything else is inherited.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class TmallGenieActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public TmallGenieActivity() {
        super(R.string.tmall_genie);
    }
}
