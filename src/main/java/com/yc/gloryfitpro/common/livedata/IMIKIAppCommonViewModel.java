package com.yc.gloryfitpro.common.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * App-wide states shared by MainService and every screen.
 */
public class IMIKIAppCommonViewModel extends ViewModel {
    /** 0 disconnected, 1 connecting, 2 connected. */
    public MutableLiveData<Integer> bleConnectState = new MutableLiveData<>();
    /** Sync progress; 1000 sync done, 1001 refresh sync done. */
    public MutableLiveData<Integer> syncDataState = new MutableLiveData<>();
    /** Id of the home card whose data changed. */
    public MutableLiveData<Integer> syncDataUpdate = new MutableLiveData<>();
}
