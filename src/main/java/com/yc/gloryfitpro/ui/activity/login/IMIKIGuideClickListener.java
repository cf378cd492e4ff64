/*
 * Callbacks for stepping forward or back through the paged guide.
 */
package com.yc.gloryfitpro.ui.activity.login;

public interface IMIKIGuideClickListener {
    void onNext();

    void onBack();
}
