/*
 * Plain page that adds nothing to PlainPageActivity except handing the health_connect string
 * resource to its constructor.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class HealthConnectActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public HealthConnectActivity() {
        super(R.string.health_connect);
    }
}
