/*
 * Insets every item by one fixed margin on all four sides, in pixels, since Rect offsets are in
 * pixels.
 */
package com.yc.gloryfitpro.utils.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出相同的间距
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own margin, so the gap between two items is twice the
        // margin, against one margin at the list edges.
        outRect.set(margin, margin, margin, margin);
    }
}
