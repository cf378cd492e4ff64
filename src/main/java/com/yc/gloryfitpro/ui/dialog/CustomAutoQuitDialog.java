/*
 * Builds a dialog whose content is a centred vertical column with a hidden icon and a message,
 * then fades it out and dismisses it by itself. The private constructor leaves Builder.create as
 * the only way to make one. The message and icon setters touch views made in create, so they must
 * be called after it. setAnimDuration can be called any time before show, because the fade reads
 * animDuration only when the dialog shows.
 */
package com.yc.gloryfitpro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.gloryfitpro.R;

/**
 * A short message, with an optional icon, that fades out and dismisses itself.
 */
public class CustomAutoQuitDialog extends Dialog {
    private static final long SHOW_TIME = 1500;

    private CustomAutoQuitDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CustomAutoQuitDialog dialog;
        private LinearLayout content;
        private ImageView imageView;
        private TextView messageView;
        private long animDuration = 1000;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomAutoQuitDialog create() {
            dialog = new CustomAutoQuitDialog(context);
            int pad = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, pad, pad, pad);
            imageView = new ImageView(context);
            // The icon stays hidden unless setImageRes is called, which also makes it visible.
            imageView.setVisibility(View.GONE);
            messageView = new TextView(context);
            messageView.setTextColor(context.getColor(R.color.text_color_dark));
            content.addView(imageView);
            content.addView(messageView);
            dialog.setContentView(content);
            // On show, the content stays opaque for SHOW_TIME, fades out over animDuration and
            // then dismisses. With the defaults, the dialog closes 1500 + 1000 = 2500 ms after it
            // shows.
            dialog.setOnShowListener(d -> content.animate().alpha(0f).setStartDelay(SHOW_TIME)
                    .setDuration(animDuration).withEndAction(dialog::dismiss));
            return dialog;
        }

        public void setMessage(String message) {
            messageView.setText(message);
        }

        public void setImageRes(int resId) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }

        public void setMessageVisible(boolean visible) {
            messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setAnimDuration(long duration) {
            animDuration = duration;
        }
    }
}
