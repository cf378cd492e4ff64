/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served). A vertical
 * layout whose first child is the RefreshHeader, shown only while a refresh runs, and whose second
 * child is the content. Pulling down more than 80dp from the top and releasing starts a refresh
 * and calls the OnRefreshListener; finishRefresh hides the header again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private OnRefreshListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setState(RefreshState.None);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState state) {
        this.state = state;
        getChildAt(0).setVisibility(state == RefreshState.None ? View.GONE : View.VISIBLE);
    }

    /** Shows the refreshing header without calling the listener. */
    public boolean autoRefreshAnimationOnly() {
        setState(RefreshState.Refreshing);
        return true;
    }

    public RefreshLayout finishRefresh() {
        setState(RefreshState.None);
        if (listener instanceof OnMultiPurposeListener) {
            ((OnMultiPurposeListener) listener).onHeaderFinish((RefreshHeader) getChildAt(0), true);
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && state == RefreshState.None
                && !getChildAt(1).canScrollVertically(-1)
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            setState(RefreshState.Refreshing);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
