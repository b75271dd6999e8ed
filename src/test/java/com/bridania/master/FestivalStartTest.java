package com.bridania.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.settings.AppSettings;
import com.facebook.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app started from its launcher activity, as a device would, with the festival replacement
 * server running, follows its launch chain to the first screen of the configured launch mode
 * (HOME: the landing screen).
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalStartTest {

    static final long STEP_TIMEOUT_MS = 5000;

    @Before
    public void startServer() throws Exception {
        // no Graph API call leaves the machine
        Settings.setFacebookDomain("invalid");
        FestivalTestSetup.serverSettings().commit();
    }

    @Test
    public void launcherReachesFirstScreen() throws Exception {
        // onboarding, shown first on a new install, is done
        AppSettings.getUserPreferences().setOnboardingComplete(true);
        List<Activity> screens = start();
        assertEquals(LandingActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void startAfterAnotherFestivalClearsItsData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getUserSettings().setAppId(99);
        AppSettings.getUserCredentials().setAccessToken("token-of-festival-99");
        File cached = new File(app.getCacheDir(), "festival-99.json");
        assertTrue(cached.createNewFile());

        start();

        assertEquals(AppSettings.getUserSettings().getDefaultAppId(), AppSettings.getUserSettings().getAppId());
        // the splash may log in anew; the other festival's token must be gone
        assertNotEquals("token-of-festival-99", AppSettings.getUserCredentials().getAccessToken());
        assertFalse(cached.exists());
    }

    /**
     * Starts the launcher activity and each activity the current one starts, until one starts
     * nothing more; each screen reached goes to onScreen.
     */
    List<Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        List<Activity> screens = new ArrayList<Activity>();
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            screens.add(activity);
            intent = nextStarted(app, activity);
            onScreen(screens.size(), activity);
        }
        return screens;
    }

    /** Runs the main looper (and lets background tasks work) until an activity is started. */
    static Intent nextStarted(Application app, Activity current) throws InterruptedException {
        long end = System.currentTimeMillis() + STEP_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (current.isFinishing()) {
                return null;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Called with each screen reached, after it has handed on. */
    protected void onScreen(int number, Activity activity) throws Exception {
    }

    /** The text the screen shows, one visible text view per line. */
    static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
