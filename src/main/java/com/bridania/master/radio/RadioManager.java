package com.bridania.master.radio;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.model.Artist;
import com.bridania.master.settings.AppSettings;

import java.util.List;

/**
 * The radio as the screens see it: whether something plays, and the SoundCloud lookups for the
 * artists about to be listed.
 */
public class RadioManager {

    private static RadioManager instance;

    private final Context context;

    private RadioManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RadioManager getInstance(Context context) {
        if (instance == null) {
            instance = new RadioManager(context);
        }
        return instance;
    }

    public boolean isPlaying() {
        return RadioPlayer.getInstance(context).isPlaying();
    }

    /**
     * Starts the playability lookup of every listed artist with a SoundCloud URL not looked up yet,
     * so the play buttons are ready when the rows show.
     */
    public static void processItems(List<DiscoverItem> items) {
        String clientId = AppSettings.getGlobal().getSoundcloudClientId();
        for (DiscoverItem item : items) {
            if (item instanceof Artist) {
                String url = ((Artist) item).getSoundcloudUrl();
                if (!TextUtils.isEmpty(url) && !RadioPlayer.isLookupFinished(url)) {
                    new TrackCheckTask(url, clientId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }
}
