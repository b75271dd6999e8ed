package com.bridania.master.radio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.bridania.master.soundcloud.SoundcloudRootFragment;
import com.bridania.master.soundcloud.SoundcloudSong;
import com.bridania.master.soundcloud.SoundcloudSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays one stream at a time on Android's MediaPlayer. The now-playing state (station title,
 * SoundCloud URL, highlighted grid position) and the per-URL playability lookups are shared
 * statically. After a song of the list ends, the next one plays.
 */
public class RadioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = RadioPlayer.class.getSimpleName();

    private static RadioPlayer instance;
    private static String currentStation;
    private static int playingPosition = -1;
    private static String currentSoundcloudUrl = "";
    private static SoundcloudSource source;
    /** Playability by SoundCloud URL; a URL is missing until its lookup finished. */
    private static final Map<String, Boolean> lookups = new HashMap<String, Boolean>();

    private MediaPlayer mediaPlayer;
    private boolean playing;
    private boolean stream;
    private ArrayList<SoundcloudSong> songs = new ArrayList<SoundcloudSong>();

    public static synchronized RadioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new RadioPlayer();
        }
        return instance;
    }

    /** The title of what plays, null when nothing does. */
    public static String getCurrentStation() {
        return currentStation;
    }

    public static int getPlayingPosition() {
        return playingPosition;
    }

    public static void setPlayingPosition(int position) {
        playingPosition = position;
    }

    public static String getCurrentSoundcloudUrl() {
        return currentSoundcloudUrl;
    }

    public static void setCurrentSoundcloudUrl(String url) {
        currentSoundcloudUrl = url;
    }

    public static void setSource(SoundcloudSource soundcloudSource) {
        source = soundcloudSource;
    }

    public static synchronized boolean isLookupFinished(String soundcloudUrl) {
        return lookups.containsKey(soundcloudUrl);
    }

    public static synchronized boolean isPlayable(String soundcloudUrl) {
        return Boolean.TRUE.equals(lookups.get(soundcloudUrl));
    }

    static synchronized void setPlayable(String soundcloudUrl, boolean playable) {
        lookups.put(soundcloudUrl, playable);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * false stops the playback; true plays the first song of the list again.
     */
    public void setPlaying(boolean play) {
        if (!play) {
            stop();
        } else if (!playing && !songs.isEmpty()) {
            playSong(0);
        }
    }

    public ArrayList<SoundcloudSong> getSongs() {
        return songs;
    }

    public void setSongs(ArrayList<SoundcloudSong> songs) {
        this.songs = songs != null ? songs : new ArrayList<SoundcloudSong>();
    }

    /**
     * Plays the URL under the given title. A stream has no end, so it is not followed by the next
     * song of the list.
     */
    public void play(String url, String title, boolean stream) {
        this.stream = stream;
        currentStation = title;
        playing = true;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + url, e);
            stop();
        }
    }

    private void playSong(int index) {
        SoundcloudSong song = songs.get(index);
        play(SoundcloudRootFragment.buildStreamUrl(song.getStreamUrl()), song.getTitle(), false);
    }

    private void stop() {
        playing = false;
        currentStation = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (playing) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        int index = -1;
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getTitle() != null && songs.get(i).getTitle().equals(currentStation)) {
                index = i;
            }
        }
        if (!stream && index >= 0 && index + 1 < songs.size()) {
            playSong(index + 1);
        } else {
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "Playback error " + what + "/" + extra);
        stop();
        return true;
    }
}
