/*
 * Resolves an artist's SoundCloud track list and starts playing one of its tracks. doInBackground
 * downloads and parses the resolve response into the adapter's songs list and currentSong field;
 * onPostExecute then, on the main thread, hands the list to RadioPlayer and plays currentSong's
 * stream. The two steps talk only through those adapter fields.
 */
package com.bridania.master.discover.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.soundcloud.SoundcloudRootFragment;
import com.bridania.master.soundcloud.SoundcloudSong;
import com.bridania.master.soundcloud.SoundcloudSource;
import com.bridania.master.util.AppContext;
import com.bridania.master.util.BluetoothUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SoundcloudResolveTask extends AsyncTask<Object, Object, Void> {

    final DiscoverAdapter adapter;
    // Taken when the task is made, since later binds overwrite adapter.soundcloudUrl.
    final String soundcloudUrl;

    public SoundcloudResolveTask(DiscoverAdapter adapter, Context context) {
        this.adapter = adapter;
        this.soundcloudUrl = adapter.soundcloudUrl;
    }

    /**
     * String.valueOf turns a null into the text "null" before encoding. UTF-8 is a charset every
     * Java platform must support, so the catch is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Void doInBackground(Object... params) {

        // Cleared first so onPostExecute plays only a track parsed by this run.
        adapter.currentSong = null;

        // Example: a soundcloudUrl of "some-artist" sends
        // url=http%3A%2F%2Fsoundcloud.com%2Fsome-artist%2Ftracks plus the encoded client id to the
        // resolve endpoint.
        String jsonString = BluetoothUtils.downloadString(AppSettings.getGlobal().getSoundcloudApiUrl() + "/resolve.json?url=" + encodeParam("http://soundcloud.com/" + soundcloudUrl + "/tracks") + "&client_id=" + encodeParam(adapter.soundcloudClientId));
        // A failed download leaves songs as they were and currentSong null.
        if (jsonString != null) {

            JSONArray tracksArray  = null;

            // The response is either a bare track array or an object holding "tracks"
            try {

                tracksArray = new JSONArray(jsonString);

            } catch (JSONException e) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    tracksArray = jsonObject.getJSONArray("tracks");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A response that fits neither shape leaves songs as they were and currentSong
                    // null, so onPostExecute plays nothing.
                    return null;
                }
            }


            try {

                // Emptied only after a usable array was found, so a response that cannot be parsed
                // keeps the previous list.
                adapter.songs.clear();

                for (int i=0; i < tracksArray.length(); i++) {

                    JSONObject track = tracksArray.getJSONObject(i);

                    // A track without a "streamable" key counts as streamable; one marked false is
                    // skipped.
                    if (track.optBoolean("streamable", true)) {

                        // Each listed track gets its own song object
                        adapter.currentSong = new SoundcloudSong();

                        // getLong and getString throw when a key is missing or has the wrong type;
                        // that ends the loop through the outer catch, keeping the tracks already
                        // added and leaving currentSong on the unfinished one.
                        adapter.currentSong.setId(track.getLong("id"));

                        // Round the millisecond duration down to whole seconds
                        adapter.currentSong.setDuration((int) Math.floor(track.getLong("duration") / 1000));


                        adapter.currentSong.setTitle(track.getString("title"));
                        adapter.currentSong.setStreamUrl(track.getString("stream_url"));
                        adapter.currentSong.setArtworkUrl(track.getString("artwork_url"));
                        // Popularity is favourites plus comments, each 0 when absent: 12
                        // favourites and 3 comments give 15.
                        adapter.currentSong.setPopularity(track.optInt("favoritings_count", 0) + track.optInt("comment_count", 0));


                        String dateString = track.getString("created_at");
                        adapter.currentSong.setCreatedAt(BluetoothUtils.parseDate(dateString));

                        // optJSONObject gives null when "user" is missing, and the user fields are
                        // then left untouched.
                        JSONObject userObject = track.optJSONObject("user");

                        adapter.currentSong.setDescription(track.optString("description"));

                        if (userObject != null) {

                            adapter.currentSong.user.username = userObject.optString("username");
                            adapter.currentSong.user.uri = userObject.optString("uri");
                            adapter.currentSong.user.avatarUrl = userObject.optString("avatar_url");
                        }

                        adapter.songs.add(adapter.currentSong);

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // currentSong is the last streamable track from this response, or null if
        // none was parsed.
        if(adapter.currentSong != null && adapter.currentSong.getStreamUrl() != null){

            // Source, current URL and song list are set before play is called; the URL is the copy
            // taken at construction, so it matches the artist this task resolved.
            RadioPlayer.setSource(SoundcloudSource.ARTIST);
            RadioPlayer.setCurrentSoundcloudUrl(soundcloudUrl);
            RadioPlayer.getInstance(AppContext.getContext()).setSongs(adapter.songs);
            RadioPlayer.getInstance(AppContext.getContext()).play(SoundcloudRootFragment.buildStreamUrl(adapter.currentSong.getStreamUrl()), adapter.currentSong.getTitle(),false);
        }else{
            Log.e("Soundclound","Song url is null!");
        }

    }


}
