/*
 * Height page: a picker from 100 to 250 cm that starts at the saved SPDao height and saves the
 * choice back unchanged.
 */
package com.yc.gloryfitpro.ui.adapter.main.guide;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

/**
 * Height in cm.
 */
public class GuideFragmentHeight extends GuideFragment {
    @Override
    protected int getTitle() {
        return R.string.guide_height;
    }

    @Override
    protected void setUp() {
        range(value, 100, 250, SPDao.getInstance().getPersonageHeight());
    }

    @Override
    protected void save() {
        SPDao.getInstance().setPersonageHeight(value.getValue());
    }
}
