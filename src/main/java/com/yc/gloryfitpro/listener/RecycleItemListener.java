/*
 * Receives the tapped view together with its position in the list.
 */
package com.yc.gloryfitpro.listener;

import android.view.View;

/**
 * 列表项点击
 */
public interface RecycleItemListener {
    void onItemClick(View view, int position);
}
