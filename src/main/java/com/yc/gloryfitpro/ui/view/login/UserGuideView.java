package com.yc.gloryfitpro.ui.view.login;

/**
 * The guide shows nothing of the upload.
 */
public interface UserGuideView {
}
