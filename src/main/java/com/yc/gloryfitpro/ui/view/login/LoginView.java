/*
 * Account-screen callbacks plus the one fired after a successful login.
 */
package com.yc.gloryfitpro.ui.view.login;

public interface LoginView extends AccountView {
    void loginSuccess();
}
