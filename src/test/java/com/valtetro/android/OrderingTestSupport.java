package com.valtetro.android;

import static org.junit.Assert.fail;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valtetro.android.deserializers.ConfigManager;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import orderingserver.OrderingServer;

/**
 * Shared steps of the ordering tests: the replacement server on a free port, the module
 * configured against it, and waiting for replies that arrive on the main looper.
 */
public final class OrderingTestSupport {

    /** A condition the main looper is run until. */
    public interface Check {
        boolean ok();
    }

    private OrderingTestSupport() {
    }

    /** Starts the server, points the module at it and waits until its configuration is applied. */
    public static OrderingServer startConfigured(Context context) throws Exception {
        freshModule();
        // made now with this test's application, before a screen left by an earlier test redraws
        AppetizeManager.getInstance(context);
        parcelStarts();
        OrderingServer server = new OrderingServer(0);
        System.setProperty("valtetro.api.url", server.url());
        AppetizeManager.configure(context, "test-key", false);
        awaitConfigured(context);
        return server;
    }

    /**
     * The module's process-wide state as a new process has it (no configuration, no fetch in
     * flight): the tests share one process, and the app configures the module at each start.
     */
    public static void freshModule() throws Exception {
        for (Class<?> type : new Class<?>[] {AppetizeManager.class, ConfigManager.class, BeaconManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Waits until the configuration asked for is applied. */
    public static void awaitConfigured(Context context) throws InterruptedException {
        final Context ctx = context;
        await(new Check() {
            @Override
            public boolean ok() {
                return !ConfigManager.getInstance(ctx).isLoading() && AppetizeManager.getInstance(ctx).getConfig() != null
                        && AppetizeManager.getInstance(ctx).getStyles() != null;
            }
        });
    }

    /** Each started intent, copied through a Parcel the moment it was started. */
    private static final Map<Intent, Intent> RECEIVED = Collections.synchronizedMap(new IdentityHashMap<Intent, Intent>());

    /**
     * From now on each intent started is copied through a Parcel when it is started, as a device
     * hands it to the next screen; {@link #received} gives that copy.
     */
    public static void parcelStarts() {
        RECEIVED.clear();
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                RECEIVED.put(intent, parcelled(intent));
                return null;
            }
        });
    }

    /** A copy of the intent made through a Parcel, as a device hands an intent on. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The started intent as the started screen receives it (see {@link #parcelStarts}). */
    public static Intent received(Intent started) {
        Intent copy = RECEIVED.get(started);
        if (copy == null) {
            fail("no parcelled copy of " + started);
        }
        return copy;
    }

    public static void await(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the ordering server's reply");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Reads one of the server's replies as the module's model class. */
    public static <T> T fetch(OrderingServer server, String path, Class<T> type) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(new URL(server.url() + path), type);
    }
}
