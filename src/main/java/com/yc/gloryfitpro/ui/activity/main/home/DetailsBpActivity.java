/*
 * Plain page titled home_item_3 that shows only that title and a back button, through
 * PlainPageActivity.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class DetailsBpActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public DetailsBpActivity() {
        super(R.string.home_item_3);
    }
}
