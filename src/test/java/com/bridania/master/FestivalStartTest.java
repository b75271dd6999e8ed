package com.bridania.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.database.app.AppDatabase;
import com.bridania.master.database.model.Event;
import com.bridania.master.discover.DiscoverMultiActivityV3;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.model.Tag;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelManager;
import com.bridania.master.onboarding.OnboardingActivity;
import com.bridania.master.promoter.AppListActivity;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppMode;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.LaunchMode;
import com.bridania.master.wristband.WristbandSplashActivity;
import com.facebook.Settings;
import com.valtetro.android.OrderingTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        List<Class<?>> reached = new ArrayList<Class<?>>();
        for (Activity screen : screens) {
            reached.add(screen.getClass());
        }
        // through the splash, to the first screen once only
        assertEquals(Arrays.<Class<?>>asList(SplashPromoterActivity.class, SplashAppActivity.class, LandingActivity.class), reached);
        // the core data came from the server's package (tag 2 is only there)
        assertEquals("Rock", ((Tag) ModelManager.getInstance().getModel(Model.ModelType.TAG, 2)).getDisplayName());
        // the device registered for push with the app's sender id and its token reached the server
        String token = AppSettings.getRegistrationStore().getRegistrationId();
        for (int i = 0; i < 250 && !FestivalServer.shared().hasPushDevice(token); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            token = AppSettings.getRegistrationStore().getRegistrationId();
        }
        assertFalse(token.isEmpty());
        assertTrue(FestivalServer.shared().hasPushDevice(token));
    }

    @Test
    public void splashLaunchesOnceFromTheMainThreadWhenTheLoadEndsLast() throws Exception {
        AppSettings.getUserPreferences().setOnboardingComplete(true);
        Application app = RuntimeEnvironment.getApplication();
        // the import waits for this transaction, so the splash time runs out first
        SQLiteDatabase db = DatabaseHelper.getWritableDatabase().getSQLiteDatabase();
        db.beginTransaction();
        Robolectric.buildActivity(SplashAppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppSettings.getConfig().getSplashDuration()));
        assertNull(shadowOf(app).getNextStartedActivity());
        db.endTransaction();
        // the first-run load ends on its own thread while the main thread is busy
        for (int i = 0; i < 250 && AppSettings.getInstance().isFirstRun(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LandingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void routeLaunchIntentFollowsLaunchModeAndOnboarding() {
        Context ctx = RuntimeEnvironment.getApplication();
        // a new install is onboarded first, whatever the mode
        setLaunch(LaunchMode.DISCOVER, true, true);
        assertEquals(OnboardingActivity.class.getName(), route(ctx).getComponent().getClassName());
        // a logged-in user is not
        AppSettings.social().setTwitterUserId(7);
        assertEquals(DiscoverMultiActivityV3.class.getName(), route(ctx).getComponent().getClassName());
        AppSettings.social().logoutTwitter();
        AppSettings.getUserPreferences().setOnboardingComplete(true);

        setLaunch(LaunchMode.HOME, false, false);
        assertEquals(LandingActivity.class.getName(), route(ctx).getComponent().getClassName());
        setLaunch(LaunchMode.LINEUP, false, false);
        Intent lineup = route(ctx);
        assertEquals(LandingActivity.class.getName(), lineup.getComponent().getClassName());
        assertTrue(lineup.getBooleanExtra("show_slide_menu", false));
        setLaunch(LaunchMode.STARTUP_HANDLER, false, false);
        assertEquals(LandingActivity.class.getName(), route(ctx).getComponent().getClassName());
        // DISCOVER: the wristband splash while wristbands are on and the user has no access
        setLaunch(LaunchMode.DISCOVER, true, false);
        assertEquals(WristbandSplashActivity.class.getName(), route(ctx).getComponent().getClassName());
        setLaunch(LaunchMode.DISCOVER, true, true);
        assertEquals(DiscoverMultiActivityV3.class.getName(), route(ctx).getComponent().getClassName());
        // WRISTBAND_WEBVIEW: landing with access, the wristband splash without (wristbands on or not)
        setLaunch(LaunchMode.WRISTBAND_WEBVIEW, false, true);
        assertEquals(LandingActivity.class.getName(), route(ctx).getComponent().getClassName());
        setLaunch(LaunchMode.WRISTBAND_WEBVIEW, false, false);
        assertEquals(WristbandSplashActivity.class.getName(), route(ctx).getComponent().getClassName());
    }

    @Test
    public void onboardingLeftUnfinishedComesBackOnTheNextStart() throws Exception {
        List<Activity> screens = start();
        assertEquals(OnboardingActivity.class, screens.get(screens.size() - 1).getClass());
        // the first start stored the anonymous user's token; the user leaves onboarding
        assertNotNull(AppSettings.getUserCredentials().getAccessToken());
        screens.get(screens.size() - 1).finish();
        screens = start();
        assertEquals(OnboardingActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void artistLinkOpensTheArtist() throws Exception {
        AppSettings.getUserPreferences().setOnboardingComplete(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bridania://link?ArtistId=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashPromoterActivity.class.getName(), target.activityInfo.name);
        List<Activity> screens = start(link.setClassName(app, target.activityInfo.name));
        Activity artist = screens.get(screens.size() - 1);
        assertEquals(ArtistDetailActivity.class, artist.getClass());
        assertEquals("Aurora Lights", ((TextView) artist.findViewById(R.id.artist_detail_name)).getText().toString());
    }

    @Test
    public void promoterFreshInstallListsTheFestivalsAndLoadsTheChosenOne() throws Exception {
        AppSettings.getUserPreferences().setOnboardingComplete(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putInt("AppMode", AppMode.FEST_PROMOTER.ordinal()).commit();
        List<Activity> screens = start();
        // no festival chosen yet: the list of the promoter's festivals
        assertEquals(AppListActivity.class, screens.get(screens.size() - 1).getClass());
        ListView list = ((AppListActivity) screens.get(1)).getListView();
        // the list's header, the upcoming festival, then the past one under its header
        assertEquals(4, list.getCount());
        assertEquals("PREVIOUS CITIES", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());

        list.performItemClick(null, 3, 3);
        screens = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LandingActivity.class, screens.get(screens.size() - 1).getClass());
        // the chosen festival's data is in its own database
        assertEquals(2, ((AppDatabase) DatabaseHelper.getDatabase()).getAppId());
        assertEquals("Folk", ((Tag) ModelManager.getInstance().getModel(Model.ModelType.TAG, 7)).getDisplayName());
    }

    @Test
    public void promoterListKeepsAFestivalSpanningTwoMonths() throws Exception {
        // a festival already stored from an earlier list, from the end of May into June
        ListView list = promoterListWith("Spring Crossing", "May 30-June 2, 2027");
        // the list's header, both upcoming festivals, then the past one under its header
        assertEquals(5, list.getCount());
        assertEquals("Spring Crossing", ((Event) list.getItemAtPosition(2)).getName());
    }

    @Test
    public void promoterListKeepsAFestivalWhoseDateCantBeRead() throws Exception {
        ListView list = promoterListWith("Winter Gathering", "Dates to come");
        // the list's header, the upcoming festival, the undated one, then the past one under its header
        assertEquals(5, list.getCount());
        assertEquals("Winter Gathering", ((Event) list.getItemAtPosition(2)).getName());
    }

    /** Starts the promoter's festival list with one more festival (id 3, rank 2) stored from an earlier list. */
    private ListView promoterListWith(String name, String date) throws Exception {
        AppSettings.getUserPreferences().setOnboardingComplete(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putInt("AppMode", AppMode.FEST_PROMOTER.ordinal()).commit();
        SQLiteDatabase main = DatabaseHelper.getMainDatabase().getSQLiteDatabase();
        main.execSQL(Event.table.getCreateTableSql());
        ContentValues festival = new ContentValues();
        festival.put("FestivalId", 3);
        festival.put("FestivalName", name);
        festival.put("FestivalDate", date);
        festival.put("Rank", 2);
        main.insert("Festivals", null, festival);

        try {
            List<Activity> screens = start();
            return ((AppListActivity) screens.get(screens.size() - 1)).getListView();
        } finally {
            // the main database stays open after the test; later tests would see the row
            main.delete("Festivals", "FestivalId=3", null);
        }
    }

    private static Intent route(Context ctx) {
        return SplashAppActivity.routeLaunchIntent(ctx, new Intent());
    }

    /** Stored values win over the GP_LAUNCH_MODE resource and the wristband defaults. */
    private static void setLaunch(LaunchMode mode, boolean wristbandEnabled, boolean wristbandAccess) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putInt("LaunchMode", mode.ordinal())
                .putBoolean("WristbandEnabled", wristbandEnabled)
                .putBoolean("WristbandAccess", wristbandAccess).commit();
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
        return start(intent);
    }

    /** Starts the intent's activity and follows on as start() does. */
    List<Activity> start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<Activity>();
        while (intent != null) {
            intent = OrderingTestSupport.parcelled(intent);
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
    public static String visibleText(View view) {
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
