/*
 * Draws a progress ring: a full circle in home_ring_bg, then an arc in the ring color from 12
 * o'clock clockwise for the set percent, capped at a full turn. updateProgressMainNoData stores
 * the percent, uses it as the content description and redraws.
 */
package com.yc.gloryfitpro.ui.customview.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.utils.ScreenUtils;

/**
 * 首页圆环进度：灰色底环上按百分比画彩色弧(超过 100 画满)，百分比也作为无障碍描述
 */
public class MainCircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int ringColor;
    private int percent;

    public MainCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainCircleProgress);
        // Without a ringColor attribute the ring uses the app's main color.
        ringColor = a.getColor(R.styleable.MainCircleProgress_ringColor, ContextCompat.getColor(context, R.color.main));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 6));
    }

    /** 更新进度(百分比) */
    public void updateProgressMainNoData(int percent) {
        this.percent = percent;
        setContentDescription(percent + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the 6 dp stroke inside the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.home_ring_bg));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ringColor);
        // The sweep is 3.6 degrees per percent; e.g. 25 gives 90 degrees, and 150 is capped at 100
        // so it sweeps 360.
        canvas.drawArc(oval, -90, 360f * Math.min(percent, 100) / 100, false, paint);
    }
}
