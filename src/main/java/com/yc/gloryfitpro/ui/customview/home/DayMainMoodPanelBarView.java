/*
 * Draws today's mood as 24 hourly bars with rounded ends, optionally with "00:00" and "24:00"
 * labels under them. Callers pass mood readings to update(List). For each hour up to the current
 * one, the latest reading in that hour is turned into a level from 0 to 3, which sets both the
 * bar's height and its colour. Bar geometry depends on the measured size, so onLayout computes it
 * through initBg. A list passed before the first layout, while max is still 0, is kept in listTemp
 * and replayed there, and onDraw then paints max bars, treating hours without a value as level 0.
 */
package com.yc.gloryfitpro.ui.customview.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayMainMoodPanelBarView extends View {

    private final String TAG = "DayMainMoodPanelBarView";
    private Context mContext;
    // 背景
    private Paint paint = null;

    private int progress;   // 进度
    /**
     * Number of bars to draw; stays 0 until a layout with nonzero width sets it to 24, and update
     * takes 0 to mean layout has not happened yet.
     */
    private int max = 0; // 最大值

    private int graphicalStart; //开始

    private int graphicalEnd;   //结束

    private int graphicalTop;   // top

    private int viewWidth; // 控件宽度

    private int viewHeight; // 控件高度

    private int graphicalBottom; // bottom

    /**
     * Gap between bars in px; the 6dp set in init is replaced in initBg once the width is known.
     */
    private float interval; // 间隔
    private float lineWidth; // 线宽

    private float circleRFloat; // 圆半径
    /**
     * Offset added to every bar top, equal to the cap radius, so the upper cap of a full-height
     * bar stays inside the view.
     */
    private float maxHeight; // 高度

    /**
     * Extra height in px that a level equal to valueMax adds above the minimum stub.
     */
    private float lineMaxHeight; // 最大线高
    /**
     * Y of the lower edge shared by all bars; the lower cap is centred on it.
     */
    private float bottom; // bottom

    /**
     * Readings received before layout, replayed by initBg.
     */
    private List<MoodPressureFatigueInfo> listTemp;
    /**
     * Minimum bar height: a level-0 bar still spans baseMinHeight between its top and bottom.
     */
    private int baseMinHeight;

    private boolean isDrawText = true;
    private Paint textPaint;
    /**
     * Pixel size of "00:00" in textPaint, used both to place the labels and to reserve room for
     * them below the bars.
     */
    private int textWidth;
    private int textHeight;
    /**
     * Bar level per hour, index 0 being hour 0; it is shorter than 24 while the day is not over.
     */
    private List<Integer> drawValue;
    /**
     * Level drawn at full height; heights scale as value / valueMax.
     */
    private int valueMax;

    public DayMainMoodPanelBarView(Context context) {
        super(context);
        this.mContext = context;
        init(null, 0);
    }

    public DayMainMoodPanelBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    public DayMainMoodPanelBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        interval = ScreenUtils.dp2px(mContext,6);
        lineWidth = ScreenUtils.dp2px(mContext,6);
        initAttributeSet(mContext,attrs);

        graphicalStart = ScreenUtils.dp2px(mContext,15);
        graphicalBottom = ScreenUtils.dp2px(mContext,15);
        graphicalTop = ScreenUtils.dp2px(mContext,20);
        graphicalEnd = ScreenUtils.dp2px(mContext,15);
        baseMinHeight = ScreenUtils.dp2px(mContext,4);
        // graphicalTop is widened by baseMinHeight here and drawProgress subtracts it again, which
        // is what leaves the stub for level 0.
        graphicalTop += baseMinHeight;


        paint = new Paint();
        paint.setAntiAlias(true);

        progress = 6;
        initPainText();
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Only moodBarWidth is read, as the bar width; the cap radius is half of it, so the round ends
        // exactly span the bar.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressureAndMoodPanelBarView);
        lineWidth = a.getDimension(R.styleable.PressureAndMoodPanelBarView_moodBarWidth,lineWidth);
        circleRFloat = lineWidth/2f;
        a.recycle();
    }



    private void initPainText() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(mContext,R.color.color_b1));
        textPaint.setTextSize(ScreenUtils.dp2px(mContext,12));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        textPaint.getTextBounds("00:00",0,5,bounds);
        textWidth = bounds.right - bounds.left;
        textHeight = bounds.bottom - bounds.top;
        drawValue = new ArrayList<>();

        initData();
    }

    private void initData() {
        valueMax = 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(canvas == null){
            return;
        }
        drawGraphicalBg(canvas);

        if(isDrawText){
            drawText(canvas);
        }

    }

    private void drawText(Canvas canvas) {
        String startText = "00:00";
        String endText = "24:00";
        // textPaint centres text on x, so adding half the width puts the start label's left edge
        // on graphicalStart; the baseline sits textHeight above the view's bottom.
        float x = graphicalStart + textWidth/2f;
        float y = viewHeight -textHeight;
        canvas.drawText(startText,x,y,textPaint);
        // The end label's centre is placed one text width inside the right margin.
        canvas.drawText(endText,viewWidth-graphicalEnd-textWidth,y,textPaint);
    }

    /**
     * 绘制进度
     * @param canvas
     */
    private void drawGraphicalBg(Canvas canvas) {
        paint.setColor(getColorByValue(0));

        // Hours past the end of drawValue, that is later than the current hour, are drawn as
        // level-0 stubs.
        for (int i = 0; i < max; i++) {
            if(i < drawValue.size()){
                drawProgress(canvas,drawValue.get(i),i);
            }else{
                drawProgress(canvas,0,i);
            }
        }

    }

    /**
     * 画进度
     * @param canvas
     * @param value 当前需要画的值
     * @param index 当前位置
     */
    private void drawProgress(Canvas canvas, int value,int index) {
        paint.setColor(getColorByValue(value));

        // Each bar occupies one 24th of the inner width. At 1080px wide with 45px margins and an
        // 18px bar: (990/24 → 41, integer division) − 18 = 23px gap, so bar index starts at 45 + 41·index.
        float left = (interval + lineWidth) * index +graphicalStart;
        float right = left + lineWidth ;

        // Multiplying by 1.0f forces float division; with valueMax 3, level 2 gives two thirds of
        // lineMaxHeight.
        float heightV = value*1.0f/valueMax*lineMaxHeight;
        float top = maxHeight + lineMaxHeight - heightV;
        // 矩形高度 + graphicalTop - baseMinHeight;
        top = top+graphicalTop - baseMinHeight;
        if(isDrawText){
            // Matches the same textHeight shift applied to bottom in initBg, so bar lengths stay
            // the same while the bars clear the labels.
            top = top - textHeight;
        }

        canvas.drawRect(left, top, right, bottom, paint);

        // Round caps: circles centred on the bar's axis at its top and bottom, each reaching r
        // beyond the rectangle.
        canvas.drawCircle(left + circleRFloat,top,circleRFloat,paint);
        canvas.drawCircle(left + circleRFloat,bottom,circleRFloat,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is recomputed on every layout, so a size change is picked up before the next
        // draw.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        initBg();

    }

    /**
     * 初始化背景
     */
    private void initBg() {

        if(viewWidth !=0){
            max = 24;
            interval = (viewWidth - graphicalStart -graphicalEnd)/24 - lineWidth;
        }

        if(drawValue == null){
            drawValue = new ArrayList<>();
        }
        // Leaves room below for the lower cap and the bottom margin.
        bottom = viewHeight - circleRFloat - graphicalBottom;

        if(isDrawText){
            bottom = viewHeight - circleRFloat - graphicalBottom - textHeight;
        }
        maxHeight = circleRFloat;
        // Span between caps and margins; graphicalTop still includes baseMinHeight here, so the
        // span leaves out the stub.
        lineMaxHeight = viewHeight - 2*circleRFloat - graphicalBottom - graphicalTop;

        // 有缓存的数据则更新
            if(listTemp != null){
                // max is set by now, so the cached list can be drawn; clearing it afterwards stops
                // it being applied again on the next layout.
                update(listTemp);
                listTemp = null;
            }else{
                // update already invalidates, so only the path without a cached list needs an
                // explicit redraw.
                invalidate();
            }
    }

    /**
     * 展示进度
     * @param progress 当前要更新到的进度
     */
    public void update(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 更新心情数据
     * @param moods
     */
    public void update(List<MoodPressureFatigueInfo> moods) {

        // Each call replaces the whole day's values, and valueMax goes back to 3 so levels scale
        // the same way every time.
        drawValue.clear();
        valueMax = 3;

        // Before the first layout, bar geometry is unset, so the list is kept for initBg to
        // replay; drawValue is still filled below.
        if(max == 0){
            listTemp = moods;
        }
        if(moods != null) {
            // Hours 0 through the current hour inclusive: at 14:xx this gives 15 entries, and a -1
            // from getMoodOfHour becomes level 0.
            int timeInDay = currentHour() + 1;
            IMIKIUteLog.i(TAG,"update   currentHour = " + timeInDay);

            for (int i = 0; i < timeInDay; i++) {
                drawValue.add(moodToBarLevel(getMoodOfHour(i, moods)));
            }

            IMIKIUteLog.i(TAG,"MoodPressureFatigueInfo size = " + moods.size() + " max = " + max );
        }else{
            IMIKIUteLog.i(TAG,"MoodPressureFatigueInfo size = null " );
        }
        // progress mirrors how many hours were filled.
        progress = drawValue.size();
        IMIKIUteLog.i(TAG,"MoodPressureFatigueInfo progress =  " + progress);

        invalidate();
    }

    /**
     * 设置疲劳值最大值
     * @param moodValue
     */
    private void setFatigueValueMax(int moodValue){
        // Only ever raises valueMax; a smaller value leaves it unchanged.
        if(moodValue > valueMax){
            valueMax = moodValue;
        }
    }

    /**
     * Levels 1 to 4 each get their own colour; 0, negatives and values above 4 share color_b1.
     */
    private int getColorByValue(int value){
        if(value <= 0){
            return ContextCompat.getColor(mContext,R.color.color_b1);
        }else if(value <= 1){
            return ContextCompat.getColor(mContext,R.color.bar_chart_interval_color_1);
        }else if(value <= 2){
            return ContextCompat.getColor(mContext,R.color.bar_chart_interval_color_2);
        }else if(value <= 3){
            return ContextCompat.getColor(mContext,R.color.bar_chart_interval_color_3);
        }else if(value <= 4){
            return ContextCompat.getColor(mContext,R.color.bar_chart_interval_color_4);
        }else{
            return ContextCompat.getColor(mContext,R.color.color_b1);
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 6dp at density 2.75 gives 16.5 +
     * 0.5 = 17.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Splits a second count into minutes and seconds: 125 gives "02:05"; minutes are not capped at
     * 59, so 3600 gives "60:00".
     */
    public String getTimeStringInSecond(int allSecond) {
        // 拿到多少分钟
        int firstMin = allSecond / 60;
        // 拿到多少秒
        int seconds = allSecond % 60;

        String timeString = null;

        try {
            timeString = String.format("%1$02d:%2$02d",firstMin,seconds);
        }catch (Exception e){
            timeString = firstMin+":"+seconds;
        }
        return timeString;
    }

    /**
     * Returns the mood of the latest reading whose getTime()/60 equals the hour index, or -1 if
     * the hour has none; among equal times the first one found is kept.
     */
    private int getMoodOfHour(int index,List<MoodPressureFatigueInfo> list){
        MoodPressureFatigueInfo info = null;
        for (MoodPressureFatigueInfo reading : list) {
            if(reading.getTime()/60 == index){
                if(info == null){
                    info = reading;
                }else{
                    if(info.getTime()< reading.getTime()){
                        info = reading;
                    }
                }
                if(reading.getMoodValue() != 0){
                }
            }
        }
        if(info != null){
            return info.getMoodValue();
        }else{
            return -1;
        }
    }


    /**
     * Hour of day from 0 to 23 in the device's default time zone, parsed back from a two-digit
     * "HH" string.
     */
    private int currentHour() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return Integer.parseInt(format.format(new Date(System.currentTimeMillis())));
    }

    /**
     * Formats an hour as HH:00, e.g. 9 gives "09:00" and 14 gives "14:00".
     */
    private String getTimeIndex(int timeIndex){
        String timeText = "";

        if(timeIndex >= 0 && timeIndex < 10){
            timeText += "0" +timeIndex + ":";
        }else{
            timeText += timeIndex + ":";
        }
        if(timeIndex == 23){
            timeText += "00";
        }else{
            timeText += "00";
        }

        return timeText;
    }

    /**
     * Maps mood codes inversely to bar levels: 2 → 1, 1 → 2, 0 → 3; -1 (no reading) and any other
     * code give 0, drawn as a stub in color_b1.
     */
    private int moodToBarLevel(int moodValue){
        if(moodValue == 0x02){
            return 1;
        }else if(moodValue == 0x01){
            return 2;
        }else if(moodValue == 0x00){
            return 3;
        }else{
            return 0;
        }
    }
}
