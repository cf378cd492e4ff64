package com.yc.gloryfitpro.ui.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityBackgroundPermissionsBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;
import com.yc.gloryfitpro.ui.activity.login.IMIKIGuideActivity;

/**
 * Asks to let the app run in the background. Opened on first start (start_activity_from_splash_key
 * true) its continue button goes on to the guide; otherwise it returns.
 */
public class BackgroundPermissionsActivity extends BaseBindingActivity<ActivityBackgroundPermissionsBinding> {

    @Override
    public void init() {
        addClickListener(R.id.but_continue);
    }

    @Override
    public void onClick(View v) {
        if (getIntent().getBooleanExtra("start_activity_from_splash_key", false)) {
            startActivity(new Intent(this, IMIKIGuideActivity.class));
        }
        finish();
    }
}
