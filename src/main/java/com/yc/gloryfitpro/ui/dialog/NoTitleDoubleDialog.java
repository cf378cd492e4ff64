/*
 * Builds a dialog with no title in code: a padded vertical column holding the first text row and,
 * below it, a right-aligned row with the negative button and then the positive button. The
 * protected content and comment1 fields let subclasses add rows or replace the message text.
 * Labels and click handlers come from the setters or updateMessage, so until those run both
 * buttons are blank and do nothing when tapped.
 */
package com.yc.gloryfitpro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.gloryfitpro.R;

/**
 * A dialog with no title: a message and a confirm and a cancel button.
 */
public class NoTitleDoubleDialog extends Dialog {
    protected final LinearLayout content;
    protected final TextView comment1;
    private final Button positiveButton;
    private final Button negativeButton;

    public NoTitleDoubleDialog(Context context) {
        super(context);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        comment1 = addText(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        content.addView(buttons);
        setContentView(content);
    }

    /**
     * Appends to the end of content, so a text added after the constructor lands below the button
     * row unless the caller moves it.
     */
    protected TextView addText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getColor(R.color.text_color_dark));
        content.addView(textView);
        return textView;
    }

    public void setComment1(String text) {
        comment1.setText(text);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void setButton(Button button, String text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        // A click passes this dialog and the BUTTON_POSITIVE or BUTTON_NEGATIVE constant to the
        // listener. Nothing here dismisses the dialog, so the listener must do that when needed.
        button.setOnClickListener((View v) -> listener.onClick(this, which));
    }

    public void updateMessage(String confirm, String cancel, String message) {
        positiveButton.setText(confirm);
        negativeButton.setText(cancel);
        comment1.setText(message);
    }
}
