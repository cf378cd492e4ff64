/*
 * Empty custom View with only the XML-inflation constructor; it draws nothing beyond the base
 * View.
 */
package com.yc.gloryfitpro.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动三环(首页隐藏不用)
 */
public class IMIKISportsRingView extends View {
    public IMIKISportsRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
