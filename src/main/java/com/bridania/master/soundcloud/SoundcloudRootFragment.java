/*
 * Shows whether the shared RadioPlayer is playing: the title shows the current station or a
 * stopped text, and the button toggles playback. refresh reads the player's state on each resume
 * and after each click, so the views catch up with changes made while the screen was hidden. The
 * static builders add URL-encoded query parameters to SoundCloud addresses.
 */
package com.bridania.master.soundcloud;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.settings.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Now playing: the title of the playing song and a stop/play button. Also builds the SoundCloud
 * URLs: the API's base is the SoundcloudApiUrl setting.
 */
public class SoundcloudRootFragment extends Fragment implements View.OnClickListener {

    private TextView title;
    private Button toggle;

    /**
     * A track's stream URL with the app's client id.
     */
    public static String buildStreamUrl(String streamUrl) {
        // Picks "&" when the URL already holds a "?", so ".../stream?a=1" becomes
        // ".../stream?a=1&client_id=..." and ".../stream" becomes ".../stream?client_id=...".
        return streamUrl + (streamUrl.contains("?") ? "&" : "?") + "client_id=" + encode(AppSettings.getGlobal().getSoundcloudClientId());
    }

    /**
     * The resolve call for the tracks of an artist's SoundCloud profile.
     */
    public static String buildResolveUrl(String soundcloudUrl, String clientId) {
        return AppSettings.getGlobal().getSoundcloudApiUrl() + "/resolve.json?url="
                + encode("http://soundcloud.com/" + soundcloudUrl + "/tracks") + "&client_id=" + encode(clientId);
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text "null" instead of throwing. UTF-8 is
            // a charset every Java platform must support, so the catch is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.soundcloud_root_fragment, container, false);
        title = (TextView) view.findViewById(ViewIds.soundcloud_title);
        toggle = (Button) view.findViewById(ViewIds.soundcloud_toggle);
        toggle.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onClick(View v) {
        RadioPlayer player = RadioPlayer.getInstance(getActivity());
        // Flips playback and then refreshes at once, so the button label matches the new state.
        player.setPlaying(!player.isPlaying());
        refresh();
    }

    private void refresh() {
        boolean playing = RadioPlayer.getInstance(getActivity()).isPlaying();
        title.setText(playing ? RadioPlayer.getCurrentStation() : getString(StringIds.soundcloud_stopped));
        toggle.setText(playing ? StringIds.soundcloud_stop : StringIds.soundcloud_play);
    }
}
