package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yc.gloryfitpro.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartCommandTest {

    @Test
    public void startSavesTheLauncherScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        File shot = new File("target/screens/1-" + launcher.substring(launcher.lastIndexOf('.') + 1) + ".png");
        shot.delete();
        new StartApp().start();
        byte[] bytes = java.nio.file.Files.readAllBytes(shot.toPath());
        Bitmap screen = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(411, screen.getWidth());
        assertEquals(891, screen.getHeight());
    }
}
