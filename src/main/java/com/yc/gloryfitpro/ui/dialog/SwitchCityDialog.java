/*
 * Adds a second text line between the first text and the buttons.
 */
package com.yc.gloryfitpro.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

/**
 * 是否切换城市的对话框：两行文字，确定和取消
 */
public class SwitchCityDialog extends NoTitleDoubleDialog {
    private final TextView comment2;

    public SwitchCityDialog(Activity activity) {
        super(activity);
        comment2 = addText(activity);
        // addText appended it after the button row, at index 2, so it is moved to index 1, just
        // below comment1.
        content.removeView(comment2);
        content.addView(comment2, 1);
    }

    public void setComment2(String text) {
        comment2.setText(text);
    }
}
