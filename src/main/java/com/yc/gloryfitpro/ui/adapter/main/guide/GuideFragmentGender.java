/*
 * Gender page: a two-value picker labelled male and female, where picker value 0 is stored as male
 * and 1 as female in SPDao.
 */
package com.yc.gloryfitpro.ui.adapter.main.guide;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

/**
 * Gender: 0 male, 1 female.
 */
public class GuideFragmentGender extends GuideFragment {
    @Override
    protected int getTitle() {
        return R.string.guide_gender;
    }

    @Override
    protected void setUp() {
        // The two labels match the 0 to 1 range set on the next line.
        value.setDisplayedValues(new String[]{getString(R.string.male), getString(R.string.female)});
        range(value, 0, 1, SPDao.getInstance().getPersonageGender());
    }

    @Override
    protected void save() {
        SPDao.getInstance().setPersonageGender(value.getValue());
    }
}
