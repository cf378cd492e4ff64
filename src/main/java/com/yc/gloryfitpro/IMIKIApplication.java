package com.yc.gloryfitpro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The app's Application: holds the context that SPDao and the utilities read, and the
 * application-wide ViewModelStore that ShareViewModelProvider serves.
 */
public class IMIKIApplication extends Application implements ViewModelStoreOwner {
    private final ViewModelStore viewModelStore = new ViewModelStore();

    private static IMIKIApplication instance;

    public static IMIKIApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
