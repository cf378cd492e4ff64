/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions), which no registry here serves.
 * Only the member the app calls: request(String...) asks the system for the missing permissions
 * (through the activity's result registry) and emits true when every one is granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private final ComponentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (ComponentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        PublishSubject<Boolean> result = PublishSubject.create();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("rx_permissions_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> grants) -> {
                    launcher[0].unregister();
                    result.onNext(!grants.isEmpty() && !grants.containsValue(false));
                    result.onCompleted();
                });
        launcher[0].launch(permissions);
        return result;
    }
}
