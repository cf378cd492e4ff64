/*
 * Plain page that adds nothing to PlainPageActivity except handing the connect_help string
 * resource to its constructor.
 */
package com.yc.gloryfitpro.ui.activity.main.home;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPlainPageBinding;
import com.yc.gloryfitpro.ui.activity.base.PlainPageActivity;

public class IMIKIConnectHelpActivity extends PlainPageActivity<ActivityPlainPageBinding> {
    public IMIKIConnectHelpActivity() {
        super(R.string.connect_help);
    }
}
