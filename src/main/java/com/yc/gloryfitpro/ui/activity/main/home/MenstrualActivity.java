package com.yc.gloryfitpro.ui.activity.main.home;

import android.view.View;
import android.widget.TextView;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;

/**
 * 生理周期：显示上次经期开始日
 */
public class MenstrualActivity extends BaseBindingActivity<ActivityPlainPageBinding> {

    @Override
    public void init() {
        binding.tvTitle.setText(R.string.home_item_10);
        addClickListener(R.id.back);
        TextView start = new TextView(this);
        start.setText(getString(R.string.menstrual_start) + ": " + SPDao.getInstance().getMenstruationStartTime());
        binding.getRoot().addView(start);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
