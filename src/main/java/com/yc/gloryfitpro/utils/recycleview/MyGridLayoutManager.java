/*
 * Vertical grid of spanCount columns whose canScrollVertically always returns false, so the
 * surrounding scroll container handles all vertical scrolling.
 */
package com.yc.gloryfitpro.utils.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 NestedScrollView 里的网格：自身不滚动，由外层滚动
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
