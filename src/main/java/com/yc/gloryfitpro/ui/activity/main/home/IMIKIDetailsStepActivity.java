/*
 * Plain details page that adds nothing to PlainPageActivity except handing the details_step string
 * resource to its constructor.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class IMIKIDetailsStepActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public IMIKIDetailsStepActivity() {
        super(R.string.details_step);
    }
}
