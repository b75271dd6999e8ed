package com.bridania.master.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.bridania.master.R;
import com.bridania.master.ResourceIds;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.settings.AppSettings;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * General helpers: running tasks, the core-data package URL, network and Bluetooth state,
 * HTTP reads, date parsing, and the push message or deep link a screen was started with.
 */
public class BluetoothUtils {

    // Extras the splash screens hand on (spelled as they write them)
    static final String NOTIFICATION_MSG = "NOTIFICATION_MSG";
    static final String SPECIAL_LAUNCH = "SPEACIAL_LAUNCH";
    static final String SPECIAL_LAUNCH_DATA = "SPEACIAL_LAUNCH_DATA";

    private static final int TIMEOUT_MS = 15000;

    // Server date forms: ISO 8601 with millis or seconds, and "2013/01/31 18:00:00 +0000"
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy/MM/dd HH:mm:ss Z"
    };

    /**
     * Runs the task on the thread pool, so tasks run side by side.
     */
    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> executeTask(AsyncTask<P, ?, ?> task, P... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> execute(AsyncTask<P, ?, ?> task, P... params) {
        return executeTask(task, params);
    }

    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> runTask(AsyncTask<P, ?, ?> task, P... params) {
        return executeTask(task, params);
    }

    /**
     * The folder of the current app's package on the festival server.
     */
    public static String getPackageUrl() {
        return getPackageUrl(AppSettings.getConfig().getAppId());
    }

    /**
     * The folder of the given app's package on the festival server.
     */
    public static String getPackageUrl(int appId) {
        return AppSettings.getConfig().getServerUrl() + "/pkgs/" + appId;
    }

    public static String buildPackageUrl(String packageUrl) {
        return packageUrl + "/package.json";
    }

    /**
     * Opens a GET of the URL; throws IOException when it can't be reached or answers other than 2xx.
     */
    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " from " + url);
        }
        return connection.getInputStream();
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * The body at the URL, or null when it can't be read.
     */
    public static String downloadString(String url) {
        try {
            return readStream(openStream(url));
        } catch (IOException e) {
            return null;
        }
    }

    public static HttpParams getHttpParams() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        return params;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }

    public static void showUnavailableMessage(Context context) {
        Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_LONG).show();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null when the text is in none of the known date forms.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        // "Z" and "+01:00" zones as "+0000" and "+0100"
        String normalized = text.replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String pattern : DATE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(normalized);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * 0 when the text is no known date.
     */
    public static long parseDateMillis(String text) {
        Date date = parseDate(text);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A time in seconds as the pattern gives it, in the festival's time zone.
     */
    public static String formatDate(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(AppSettings.getConfig().getTimeZone());
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * The clock time of a time in seconds, in 24-hour form where the app uses it.
     */
    public static String formatTime(long seconds) {
        return formatDate(seconds, AppContext.getContext().getResources()
                .getBoolean(ResourceIds.GP_24_HOUR_TIME_ENABLED) ? "HH:mm" : "h:mm a");
    }

    /**
     * Shows the push message the screen was started with, once.
     */
    public static void handlePushIntent(Intent intent, Activity activity) {
        String message = intent == null ? null : intent.getStringExtra(NOTIFICATION_MSG);
        if (message != null) {
            intent.removeExtra(NOTIFICATION_MSG);
            showMessage(activity, message);
        }
    }

    public static void handleIntent(Intent intent, Activity activity) {
        handlePushIntent(intent, activity);
    }

    public static void processIntentExtras(Intent intent, Activity activity) {
        handlePushIntent(intent, activity);
    }

    /**
     * Handles the special launch a deep link or a promoter start put into the intent, once: a
     * push message is shown, an artist link opens the artist's page; map pin, stage and ticket
     * links have no screen of their own here and are logged.
     */
    public static void handleLaunchIntent(Intent intent, Activity activity) {
        String special = intent == null ? null : intent.getStringExtra(SPECIAL_LAUNCH);
        if (special != null) {
            String data = intent.getStringExtra(SPECIAL_LAUNCH_DATA);
            intent.removeExtra(SPECIAL_LAUNCH);
            intent.removeExtra(SPECIAL_LAUNCH_DATA);
            if (NOTIFICATION_MSG.equals(special)) {
                showMessage(activity, data);
            } else if ("SPECIAL_LAUNCH_ARTIST".equals(special) && data != null && data.matches("\\d+")) {
                activity.startActivity(ArtistDetailActivity.newIntent(activity, Long.parseLong(data)));
            } else {
                Log.i("BluetoothUtils", "Special launch " + special + ": " + data);
            }
        }
    }

    public static void handleDeepLink(Intent intent, Activity activity) {
        handleLaunchIntent(intent, activity);
    }

    public static void processIntent(Intent intent, Activity activity) {
        handleLaunchIntent(intent, activity);
    }

    private static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
