/*
 * Picks the last period start day with a DatePicker capped at now; Confirm stores it in SPDao as
 * an eight-digit year, month, day string, clears the first-open flag, sets
 * MenstrualUtil.firstStartMenstrual and closes with a custom result code.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import android.widget.Button;
import android.widget.DatePicker;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;
import com.yc.gloryfitpro.utils.MenstrualUtil;

import java.util.Locale;

/**
 * 生理周期设置：选择上次经期开始日，保存后返回 20230822
 */
public class MenstrualSettingActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public MenstrualSettingActivity() {
        super(R.string.menstrual_set);
    }

    @Override
    public void init() {
        super.init();
        DatePicker datePicker = new DatePicker(this);
        // Capping at the current time keeps any future day from being chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        Button confirm = new Button(this);
        confirm.setText(R.string.txt_confirm);
        confirm.setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1; e.g. picker month 2 and day 5 become
            // 0305 after the four-digit year, and Locale.US keeps the digits ASCII.
            SPDao.getInstance().setMenstruationStartTime(String.format(Locale.US, "%04d%02d%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
            SPDao.getInstance().setFirstOpenMenstrual(false);
            MenstrualUtil.firstStartMenstrual = true;
            // The result code is not RESULT_OK, so a caller must compare against this exact value.
            setResult(20230822);
            finish();
        });
        binding.getRoot().addView(datePicker);
        binding.getRoot().addView(confirm);
    }
}
