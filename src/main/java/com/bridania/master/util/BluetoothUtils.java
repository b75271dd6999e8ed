package com.bridania.master.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Patterns;
import android.widget.Toast;

import com.bridania.master.R;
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
 * HTTP reads and date parsing.
 */
public class BluetoothUtils {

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
        return AppSettings.getConfig().getServerUrl() + "/pkgs/" + AppSettings.getConfig().getAppId();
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

    public static String downloadString(String url) throws IOException {
        return readStream(openStream(url));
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
}
