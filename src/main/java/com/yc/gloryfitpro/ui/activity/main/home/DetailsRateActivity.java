/*
 * Plain details page that adds nothing to PlainPageActivity except handing the home_item_1 string
 * resource to its constructor.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class DetailsRateActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public DetailsRateActivity() {
        super(R.string.home_item_1);
    }
}
