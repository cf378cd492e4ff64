/*
 * Four unrelated checks. The start command writes a PNG of the launcher activity's screen whose
 * size follows the test's qualifiers. Sleep JSON rows are parsed and bad rows dropped.
 * DeviceFunctionUtils sorts, dedups and groups device-function rows, which the filter() helper
 * prints as "type:function:bgType". Mood readings set the colour of the first hour's bar, which
 * firstBarColour() reads back by drawing onto a recording Canvas.
 */
package com.yc.gloryfitpro.tabs;

import static com.yc.gloryfitpro.ui.fragment.device.DeviceFunction.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.StartApp;
import com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo;
import com.yc.gloryfitpro.ui.customview.home.DayMainMoodPanelBarView;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFunctionBean;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFunctionUtils;
import com.yc.pedometer.sdk.JsonObjectUntil;
import com.yc.pedometer.sdk.bean.SleepTimeStatusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void startCommandSavesTheLaunchersScreen() throws Exception {
        // The launcher activity comes from the package manager, and the shot's file name is "1-"
        // plus the activity's simple class name.
        String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        File shot = new File("target/screens/1-" + launcher.substring(launcher.lastIndexOf('.') + 1) + ".png");
        // Deleted first, so reading the file afterwards proves this run wrote it.
        shot.delete();
        new StartApp().start();
        byte[] png = Files.readAllBytes(shot.toPath());
        Bitmap screen = BitmapFactory.decodeByteArray(png, 0, png.length);
        // 411 × 891 = 366,201 pixels; only the product is compared, so a rotated image passes too.
        assertEquals(411 * 891, screen.getWidth() * screen.getHeight());
    }

    @Test
    public void sleepRowsParseSkippingBadOnes() {
        // Of four rows, the one with "x" and the single-element ["2"] are dropped, leaving modes 1
        // and 3; fields are read as mode, leftTime, minTime by position.
        List<SleepTimeStatusInfo> list = JsonObjectUntil.jsonStringToSleepList("[[\"1\",\"30\",\"45\"],[\"x\",\"1\",\"2\"],[\"2\"],[\"3\",\"75\",\"20\"]]");
        StringBuilder s = new StringBuilder();
        for (SleepTimeStatusInfo info : list) {
            s.append(info.getMode() + "," + info.getLeftTime() + "," + info.getMinTime() + " ");
        }
        assertEquals("1,30,45 3,75,20 ", s.toString());
        // Empty input and a JSON object, rather than an array, both give null rather than an empty
        // list.
        assertNull(JsonObjectUntil.jsonStringToSleepList(""));
        assertNull(JsonObjectUntil.jsonStringToSleepList("{\"a\":1}"));
    }

    /** Adds (type, function) rows, filters, gives "type:function:bgType" per row. */
    private static String filter(List<DeviceFunctionBean> list, int... rows) {
        for (int i = 0; i < rows.length; i += 2) {
            // Values are read in (type, function) pairs; an odd count would index past the end.
            list.add(new DeviceFunctionBean(rows[i], rows[i + 1]));
        }
        // The list is filtered in place; only its changed contents are read.
        DeviceFunctionUtils.getFilterFunction(list);
        StringBuilder s = new StringBuilder();
        for (DeviceFunctionBean b : list) {
            s.append(' ').append(b.type).append(':').append(b.function).append(':').append(b.getBgType());
        }
        return s.toString().trim();
    }

    @Test
    public void functionsAreSortedDedupedAndGroupedUnderOneHeader() {
        List<DeviceFunctionBean> list = new ArrayList<>();
        DeviceFunctionBean firstSms = new DeviceFunctionBean(1, sms);
        list.add(firstSms);
        // Two sms rows go in and one type-1 row comes out; the type-0 row sits ahead of the three
        // type-2 rows, which come out in ascending function order with bgType 1 first, 0 in the
        // middle and 2 last.
        assertEquals("1:3:0 0:101:0 2:17:1 2:29:0 2:33:2", filter(list, 2, unbind, 0, other, 2, sos, 1, sms, 2, worldClock));
        // The sms row that survives the dedup is not the instance added first.
        assertNotSame(firstSms, list.get(0));

        list.clear();
        // A lone type-2 row gets bgType 3.
        assertEquals("1:3:0 0:101:0 2:28:3", filter(list, 2, firmwareUpgrade, 1, sms));
        DeviceFunctionUtils.addFunction(list, blePhone);
        // Adding sms again leaves a single sms row, while the added blePhone makes two type-2 rows
        // with bgTypes 1 and 2.
        DeviceFunctionUtils.addFunction(list, sms);
        assertEquals("1:3:0 0:101:0 2:28:1 2:30:2", filter(list));
        DeviceFunctionUtils.removeFunction(list, firmwareUpgrade);
        DeviceFunctionUtils.removeFunction(list, blePhone);
        // With both type-2 rows removed, the type-0 row goes too, leaving only sms.
        assertEquals("1:3:0", filter(list));
    }

    /** Draws (minute of day, mood) readings; gives the colour of the first hour's bar. */
    private int firstBarColour(int... timeAndMood) {
        DayMainMoodPanelBarView view = new DayMainMoodPanelBarView(context);
        // MeasureSpec.EXACTLY ORed with a size gives an exact 480 × 200 spec; the view is laid out
        // so onDraw has bounds.
        view.measure(View.MeasureSpec.EXACTLY | 480, View.MeasureSpec.EXACTLY | 200);
        view.layout(0, 0, 480, 200);
        List<MoodPressureFatigueInfo> list = new ArrayList<>();
        for (int i = 0; i < timeAndMood.length; i += 2) {
            // The minute of day is the second constructor argument and the mood the last.
            list.add(new MoodPressureFatigueInfo("20261217", timeAndMood[i], 0, 0, timeAndMood[i + 1]));
        }
        view.update(list);
        List<Integer> bars = new ArrayList<>();
        // Each drawRect records its paint colour, so bars.get(0) is the first rect the view draws.
        view.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bars.add(paint.getColor());
            }
        });
        return bars.get(0);
    }

    @Test
    public void moodValuesMapToBarLevels() {
        // The colours are indexed by mood 0 to 3.
        int[] colours = {R.color.bar_chart_interval_color_3, R.color.bar_chart_interval_color_2,
                R.color.bar_chart_interval_color_1, R.color.color_b1};
        for (int mood = 0; mood < 4; mood++) {
            assertEquals(context.getColor(colours[mood]), firstBarColour(10, mood));
        }
        // Minute 70 falls in hour 1, so the first hour has no reading, and its bar takes color_b1,
        // the same colour mood 3 gets.
        assertEquals(context.getColor(R.color.color_b1), firstBarColour(70, 0));
        // With moods 0 and 2 both in the first hour, at minutes 50 and 10, the bar shows mood 0's
        // colour.
        assertEquals(context.getColor(colours[0]), firstBarColour(50, 0, 10, 2));
    }
}
