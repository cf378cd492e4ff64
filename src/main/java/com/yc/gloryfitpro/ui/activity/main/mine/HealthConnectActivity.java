package com.yc.gloryfitpro.ui.activity.main.mine;

import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;

public class HealthConnectActivity extends BaseBindingActivity<ActivityPlainPageBinding> {

    @Override
    public void init() {
        binding.tvTitle.setText(R.string.health_connect);
        addClickListener(R.id.back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
