/*
 * Pull-down header that shows one status line for the state passed to setHeaderView and turns taps
 * into ClassicsHeaderClickListener calls. A tap on the header body calls onToDeviceConnect in
 * state -1, onBluetoothDisconnect in 0 and onSyncing in 4; taps in 1, 5 or any other state do
 * nothing. The close icon calls onUnbindCloseTip and is visible only in state -1. With no listener
 * set, both kinds of tap are ignored.
 */
package com.yc.gloryfitpro.ui.customview.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.yc.gloryfitpro.R;

/**
 * 首页下拉头部：-1 未绑定设备，0 蓝牙未连接，1 正在连接，4 正在同步，5 同步完成
 */
public class CustomClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView tvState;
    private final View ivClose;
    /**
     * Starts at -1, so a tap before the first setHeaderView is handled as the unbound state.
     */
    private int headerState = -1;
    private ClassicsHeaderClickListener listener;

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.header_main_circle, this);
        tvState = findViewById(R.id.tv_header_state);
        ivClose = findViewById(R.id.iv_header_close);
        setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (headerState == -1) {
                listener.onToDeviceConnect();
            } else if (headerState == 0) {
                listener.onBluetoothDisconnect();
            } else if (headerState == 4) {
                listener.onSyncing();
            }
        });
        ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUnbindCloseTip();
            }
        });
    }

    public void setHeaderClickListener(ClassicsHeaderClickListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(int headerState) {
        this.headerState = headerState;
        int text;
        switch (headerState) {
            case -1:
                text = R.string.header_unbind;
                break;
            case 0:
                text = R.string.header_disconnect;
                break;
            case 1:
                text = R.string.ble_connecting;
                break;
            case 4:
                text = R.string.header_syncing;
                break;
            // Covers 5 and any value not listed above, all shown as sync finished.
            default:
                text = R.string.header_sync_finish;
                break;
        }
        tvState.setText(text);
        ivClose.setVisibility(headerState == -1 ? VISIBLE : GONE);
    }
}
