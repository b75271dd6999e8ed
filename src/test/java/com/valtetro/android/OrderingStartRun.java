package com.valtetro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The README's start of the ordering module: OrderingStartTest's runs from the module's launcher
 * against the ordering server, with real drawing, writing each screen reached as
 * target/ordering-start/NN-Screen.png and its visible text as NN-Screen.txt. Not part of the test
 * suite; run with mvn -B test -Dtest=OrderingStartRun (text only), with -Drobolectric.graphicsMode=NATIVE
 * for the PNGs too where Robolectric's native graphics load (x86_64).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingStartRun extends OrderingStartTest {

    static final File OUT = new File("target/ordering-start");
    private static int screens;

    @Override
    protected void onScreen(Activity activity) throws Exception {
        OUT.mkdirs();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"));
            try {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            } finally {
                png.close();
            }
        }
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(OUT, name + ".txt")), "UTF-8");
        try {
            out.write(text.toString());
        } finally {
            out.close();
        }
    }

    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
