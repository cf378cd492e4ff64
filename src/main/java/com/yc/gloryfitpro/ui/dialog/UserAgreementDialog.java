/*
 * Builder collects four listeners. create makes the dialog and wires the confirm and cancel
 * listeners to its buttons with empty labels. updateMessage then fills in the labels and text and
 * turns two phrases into links. The calls must come in that order: confirm and cancel are read in
 * create, the two link listeners are read in updateMessage, and updateMessage needs the dialog
 * that create made.
 */
package com.yc.gloryfitpro.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.yc.gloryfitpro.R;

/**
 * Consent dialog: the agreement text, in which the user-agreement and privacy-policy phrases are
 * links, and agree / disagree buttons. Only a button closes it.
 */
public class UserAgreementDialog extends NoTitleDoubleDialog {

    private UserAgreementDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener confirm, cancel, link1, link2;
        private UserAgreementDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public void setConfirmButton(DialogInterface.OnClickListener listener) {
            confirm = listener;
        }

        public void setCancelButton(DialogInterface.OnClickListener listener) {
            cancel = listener;
        }

        /** The user-agreement link. */
        public void setClickListener1(DialogInterface.OnClickListener listener) {
            link1 = listener;
        }

        /** The privacy-policy link. */
        public void setClickListener2(DialogInterface.OnClickListener listener) {
            link2 = listener;
        }

        public UserAgreementDialog create() {
            dialog = new UserAgreementDialog(context);
            dialog.setPositiveButton("", confirm);
            dialog.setNegativeButton("", cancel);
            return dialog;
        }

        public void updateMessage(String agree, String disagree, String text) {
            dialog.updateMessage(agree, disagree, text);
            SpannableString message = new SpannableString(text);
            link(message, R.string.user_agreement_login, link1);
            link(message, R.string.privacy_policy_login, link2);
            // The spannable replaces the plain text that dialog.updateMessage set just before.
            // LinkMovementMethod is what lets taps reach the ClickableSpans.
            dialog.comment1.setText(message);
            dialog.comment1.setMovementMethod(LinkMovementMethod.getInstance());
        }

        private void link(SpannableString message, int phrase, DialogInterface.OnClickListener listener) {
            String words = context.getString(phrase);
            // Case-insensitive search that finds only the first occurrence. For example, a phrase
            // "User Agreement" in "Read the user agreement" starts at 9, so the span covers 9 to
            // 23. If the phrase is not found, indexOf gives -1 and no link is made.
            int start = message.toString().toLowerCase().indexOf(words.toLowerCase());
            if (start >= 0) {
                message.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The link listener receives the dialog and 0, not a button constant.
                        listener.onClick(dialog, 0);
                    }
                }, start, start + words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
