/*
 * Draws a placeholder strip of equal vertical bars in one colour, each filling the view's height.
 * Gap and colour can come from the NoDataView XML attributes, while init fixes the bar count at 5.
 * Bar width depends on the measured width, so onLayout computes it through initBg before drawing,
 * and setItemColor repaints with a new colour.
 */
package com.yc.gloryfitpro.ui.customview.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.utils.ScreenUtils;

/**
 * Draws itemNumber equal bars across the full width, separated by gaps of gapWidth.
 */
public class DayMainNoDataView extends View {


    private final String TAG = "DayMainNoDataView";
    private Context mContext;
    // 背景
    private Paint paint = null;

    private int viewWidth; // 控件宽度

    private int viewHeight; // 控件高度

    private float gapWidth;    //间隔

    private float itemWidth;    //每一条的宽度

    /**
     * Kept as a float so the width split in initBg uses float division.
     */
    private float itemNumber;   // 一共多少条

    private int itemColor;  // item颜色

    public DayMainNoDataView(Context context) {
        super(context);
        this.mContext = context;
        init(null, 0);
    }

    public DayMainNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    public DayMainNoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        itemNumber = 5;
        gapWidth = ScreenUtils.dp2px(mContext,2);
        itemColor = ContextCompat.getColor(mContext,R.color.color_f8);
        initAttributeSet(mContext,attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(itemColor);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
        // Without attributes, the defaults set in init stay in effect.
        gapWidth = a.getDimension(R.styleable.NoDataView_noDataGap,gapWidth);
        itemColor = a.getColor(R.styleable.NoDataView_noDataColor,itemColor);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(canvas == null){
            return;
        }

        drawGraphicalBg(canvas);
    }

    /**
     * 绘制
     * @param canvas
     */
    private void drawGraphicalBg(Canvas canvas) {
        for (int i = 0; i < itemNumber; i++) {
            // Bar i starts after i bars and i gaps; before the first layout itemWidth is 0, so the
            // rectangles are empty.
            float left = (gapWidth + itemWidth) * i;
            canvas.drawRect(left, 0,left + itemWidth , viewHeight, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        initBg();
    }

    /**
     * 初始化背景
     */
    private void initBg() {
        if(viewWidth !=0){
            // n bars and n−1 gaps must fill the width exactly: 300px wide with 6px gaps gives
            // 306/5 − 6 = 55.2px, and 5·55.2 + 4·6 = 300.
            itemWidth = (viewWidth + gapWidth) / itemNumber - gapWidth;
        }
        invalidate();
    }

    public void setItemColor(int color){
        // The paint is updated as well, because onDraw reads only the paint, not itemColor.
        this.itemColor = color;
        paint.setColor(itemColor);
        invalidate();
    }
}
