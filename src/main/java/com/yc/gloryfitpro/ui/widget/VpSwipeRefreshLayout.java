/*
 * SwipeRefreshLayout with only the XML-inflation constructor, so it behaves exactly like its
 * parent class.
 */
package com.yc.gloryfitpro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 天气页面的下拉刷新布局
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
