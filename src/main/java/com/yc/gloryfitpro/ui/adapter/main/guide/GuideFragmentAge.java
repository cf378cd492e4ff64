/*
 * Guide page for birth year and month: the main picker runs from 1920 to the current year and the
 * month picker, which this page makes visible, from 1 to 12, both loaded from and saved back to
 * SPDao.
 */
package com.yc.gloryfitpro.ui.adapter.main.guide;

import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

import java.util.Calendar;

/**
 * Birth year and month (SPDao's age and age month).
 */
public class GuideFragmentAge extends GuideFragment {
    @Override
    protected int getTitle() {
        return R.string.guide_age;
    }

    @Override
    protected void setUp() {
        range(value, 1920, Calendar.getInstance().get(Calendar.YEAR), SPDao.getInstance().getPersonageAge());
        range(month, 1, 12, SPDao.getInstance().getPersonageAgeMonth());
        month.setVisibility(View.VISIBLE);
    }

    @Override
    protected void save() {
        SPDao.getInstance().setPersonageAge(value.getValue());
        SPDao.getInstance().setPersonageAgeMonth(month.getValue());
    }
}
