/*
 * Step target page: the picker holds 1 to 50 and labels each as that many thousands, so the saved
 * target is divided by 1000 to load and multiplied back to save.
 */
package com.yc.gloryfitpro.ui.adapter.main.guide;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

/**
 * Daily step target, in thousands from 1000 to 50000.
 */
public class GuideFragmentStep extends GuideFragment {
    @Override
    protected int getTitle() {
        return R.string.guide_step;
    }

    @Override
    protected void setUp() {
        String[] steps = new String[50];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = String.valueOf((i + 1) * 1000);
        }
        value.setDisplayedValues(steps);
        // Integer division truncates, e.g. a saved 7500 loads as 7 and saves back as 7000.
        range(value, 1, 50, SPDao.getInstance().getTodayStepsTarget() / 1000);
    }

    @Override
    protected void save() {
        SPDao.getInstance().setTodayStepsTarget(value.getValue() * 1000);
    }
}
