/*
 * Shows the saved menstruation start time from SPDao as one TextView appended to the plain page
 * root, labelled with the menstrual_start string.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import android.widget.TextView;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

/**
 * 生理周期：显示上次经期开始日
 */
public class MenstrualActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public MenstrualActivity() {
        super(R.string.home_item_10);
    }

    @Override
    public void init() {
        super.init();
        TextView start = new TextView(this);
        // The stored string is shown as-is, in whatever form it was saved, such as the one
        // MenstrualSettingActivity writes.
        start.setText(getString(R.string.menstrual_start) + ": " + SPDao.getInstance().getMenstruationStartTime());
        binding.getRoot().addView(start);
    }
}
