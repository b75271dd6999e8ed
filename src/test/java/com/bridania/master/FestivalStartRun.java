package com.bridania.master;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The README's start: FestivalStartTest's run with real drawing, writing each screen reached as
 * target/start/NN-Screen.png and its visible text as NN-Screen.txt. Not part of the test suite;
 * run with mvn -B test -Dtest=FestivalStartRun (text only), with -Drobolectric.graphicsMode=NATIVE
 * for the PNGs too where Robolectric's native graphics load (x86_64).
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalStartRun extends FestivalStartTest {

    static final File OUT = new File("target/start");

    @Rule
    public TestName test = new TestName();

    @Override
    protected void onScreen(int number, Activity activity) throws Exception {
        // only the plain start from the launcher
        if (!"launcherReachesFirstScreen".equals(test.getMethodName())) {
            return;
        }
        writeScreen(OUT, String.format("%02d-%s", number, activity.getClass().getSimpleName()), activity);
    }

    /**
     * Writes the screen's visible text as dir/name.txt and, under native graphics, the screen
     * drawn as dir/name.png.
     */
    public static void writeScreen(File dir, String name, Activity activity) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"));
            try {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            } finally {
                png.close();
            }
        }
        Writer text = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt")), "UTF-8");
        try {
            text.write(visibleText(root));
        } finally {
            text.close();
        }
    }
}
