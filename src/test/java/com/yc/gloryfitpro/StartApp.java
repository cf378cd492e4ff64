package com.yc.gloryfitpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app from the manifest's launcher, following the activities it
 * opens by itself; saves each screen as target/screens/N-Name.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        List<ActivityController<?>> screens = new ArrayList<>();
        for (int n = 1; intent != null && intent.getComponent() != null && n <= 20; n++) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            ActivityController<?> screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
            screens.add(screen);
            Activity activity = screen.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + n + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screen " + n + ": " + type.getName() + " -> " + file);
            texts(decor, new ArrayList<>()).forEach(text -> System.out.println("   " + text));
            // Let the screen's own delays run out, then follow the activity it opened, if any.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The run ends: its screens close, so none stays on EventBus for the tests after it.
        screens.forEach(ActivityController::destroy);
    }

    /** The texts of the shown TextViews under view, in drawing order. */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
