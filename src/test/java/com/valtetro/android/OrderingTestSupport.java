package com.valtetro.android;

import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import com.valtetro.android.deserializers.ConfigManager;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.robolectric.Shadows;

import java.net.URL;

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
        OrderingServer server = new OrderingServer(0);
        System.setProperty("valtetro.api.url", server.url());
        AppetizeManager.configure(context, "test-key", false);
        final Context ctx = context;
        await(new Check() {
            @Override
            public boolean ok() {
                return !ConfigManager.getInstance(ctx).isLoading() && AppetizeManager.getInstance(ctx).getConfig() != null
                        && AppetizeManager.getInstance(ctx).getSession() != null;
            }
        });
        return server;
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
