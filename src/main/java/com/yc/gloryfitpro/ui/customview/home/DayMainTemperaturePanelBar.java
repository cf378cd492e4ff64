/*
 * Empty View subclass with only the XML constructor; it draws nothing beyond what View itself
 * does.
 */
package com.yc.gloryfitpro.ui.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页体温图(没有体温数据时隐藏，显示无数据)
 */
public class DayMainTemperaturePanelBar extends View {
    public DayMainTemperaturePanelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
