/*
 * Plain details page whose only code passes the home_item_6 string resource to the
 * PlainPageActivity constructor; all other behavior is inherited.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class DetailsTemperatureActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public DetailsTemperatureActivity() {
        super(R.string.home_item_6);
    }
}
