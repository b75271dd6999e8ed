/*
 * Robolectric test that calls the process-wide default uncaught-exception handler directly. It
 * checks that the handler starts AppCrashActivity and kills the current process, then runs that
 * activity and checks the error dialog it shows.
 */
package com.bridania.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * An uncaught exception, once the app is up, opens the crash screen and ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashOpensCrashScreen() {
        // Calling the handler directly, instead of really throwing, keeps the test thread alive so
        // the assertions after it can run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppCrashActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric's ShadowProcess records the kill instead of ending the JVM, which is what
        // makes this check possible.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The captured intent is reused so the crash screen gets exactly the extras the handler
        // put in; setup() takes it through create, start and resume, so its dialog is up.
        Robolectric.buildActivity(AppCrashActivity.class, started).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application Error", shadowOf(dialog).getTitle().toString());
    }
}
