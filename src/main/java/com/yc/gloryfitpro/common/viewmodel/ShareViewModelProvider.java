package com.yc.gloryfitpro.common.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yc.gloryfitpro.IMIKIApplication;

/**
 * View models kept in the application's store, so the service and all screens share one instance.
 */
public class ShareViewModelProvider {
    public static <T extends ViewModel> T get(Object owner, Class<T> clazz) {
        return new ViewModelProvider(IMIKIApplication.getInstance(), new ViewModelProvider.NewInstanceFactory()).get(clazz);
    }
}
