package com.valtetro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bridania.master.FestivalStartRun;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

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
        shadowOf(Looper.getMainLooper()).idle();
        FestivalStartRun.writeScreen(OUT, String.format("%02d-%s", ++screens, activity.getClass().getSimpleName()), activity);
    }
}
