/*
 * Draws one night's sleep segments as a bar scaled to the view width, with the first segment's
 * start at the left edge and the last segment's end at the right. Minutes are shifted modulo 1440
 * so that a night running past midnight stays in order. update keeps the caller's list itself and
 * redraws.
 */
package com.yc.gloryfitpro.ui.customview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页睡眠条：一夜的睡眠分段从入睡到醒来横向排开，颜色和高度按睡眠类型(1-4)
 */
public class DaySleepPanelBarMainCywee extends View {
    private static final int[] TYPE_COLORS = {R.color.sleep_type_1, R.color.sleep_type_2, R.color.sleep_type_3, R.color.sleep_type_4};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SleepInfoDao> list = new ArrayList<>();

    public DaySleepPanelBarMainCywee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 一夜的睡眠分段(分钟，可跨零点) */
    public void update(List<SleepInfoDao> list) {
        this.list = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list.isEmpty()) {
            return;
        }
        int start = list.get(0).getStartTime();
        // The night's length wraps past midnight: a start of 1380 and a last end of 420 give (420
        // - 1380 + 1440) % 1440 = 480 minutes.
        int span = (list.get(list.size() - 1).getEndTime() - start + 1440) % 1440;
        if (span == 0) {
            return;
        }
        float scale = getWidth() / (float) span;
        for (SleepInfoDao info : list) {
            // Types outside 1-4 are clamped to indexes 0-3. A higher type starts lower, so type 1
            // fills the full height and type 4 only the bottom quarter.
            int type = Math.min(Math.max(info.getSleepType() - 1, 0), TYPE_COLORS.length - 1);
            paint.setColor(ContextCompat.getColor(getContext(), TYPE_COLORS[type]));
            float left = (info.getStartTime() - start + 1440) % 1440 * scale;
            canvas.drawRect(left, getHeight() * type / 4f, left + info.getDuration() * scale, getHeight(), paint);
        }
    }
}
