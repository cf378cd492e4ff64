package com.yc.gloryfitpro.ui.activity.main.home;

import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;

public class DetailsRateActivity extends BaseBindingActivity<ActivityPlainPageBinding> {

    @Override
    public void init() {
        binding.tvTitle.setText(R.string.home_item_1);
        addClickListener(R.id.back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
