/*
 * Weight page: a picker from 20 to 250 kg that starts at the saved SPDao weight and saves the
 * choice back unchanged.
 */
package com.yc.gloryfitpro.ui.adapter.main.guide;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;

/**
 * Weight in kg.
 */
public class GuideFragmentWeight extends GuideFragment {
    @Override
    protected int getTitle() {
        return R.string.guide_weight;
    }

    @Override
    protected void setUp() {
        range(value, 20, 250, SPDao.getInstance().getPersonageWeight());
    }

    @Override
    protected void save() {
        SPDao.getInstance().setPersonageWeight(value.getValue());
    }
}
