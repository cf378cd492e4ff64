/*
 * Tap callbacks that CustomClassicsHeader picks between by its current header state.
 */
package com.yc.gloryfitpro.ui.customview.smart;

/**
 * 首页下拉头部的点击
 */
public interface ClassicsHeaderClickListener {
    void onSyncing();

    void onToDeviceConnect();

    void onBluetoothDisconnect();

    void onUnbindCloseTip();
}
