/*
 * Feeds a RecyclerView with one fixed header view followed by discover items, each shown with a
 * title, an image and, for artists when SoundCloud is enabled, a play/pause button. Position 0 is
 * the header, so item i sits at position i + 1. Binding hands work to helper classes:
 * ImageLoadTask fills the image, TrackCheckTask with PlayStateCallback later shows or hides the
 * play button, ItemClickListener opens detail screens and PlayButtonListener toggles playback
 * through the PlaybackController.
 */
package com.bridania.master.discover.adapter;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.discover.OnPositionSelectedListener;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.model.Artist;
import com.bridania.master.modelcore.Model;
import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.radio.TrackCheckTask;
import com.bridania.master.soundcloud.SoundcloudSong;
import com.bridania.master.util.AppContext;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<ItemViewHolder> implements OnPositionSelectedListener{
    /**
     * One cache for all adapters; ImageLoadTask reads bitmaps from it on a background thread.
     */
    static final ImageLoader2 imageCache = new ImageLoader2();

    PlaybackController playbackController;

    public static int TYPE_HEADER = 0;
	public static int TYPE_ITEM = 1;
    private boolean useGridLayout = true;

	private final View headerView;

	private List<DiscoverItem> items;

    /**
     * Holds the URL of the artist most recently bound or clicked; every artist bind and
     * play-button click overwrites it, and SoundcloudResolveTask copies it when created.
     */
    String soundcloudUrl = "";
    String soundcloudClientId = AppSettings.getGlobal().getSoundcloudClientId();
    SoundcloudSong currentSong = new SoundcloudSong();
    /**
     * Track list filled by SoundcloudResolveTask and handed to the player; each SoundCloud-enabled
     * bind replaces it with a new empty list.
     */
    ArrayList<SoundcloudSong> songs;


	
	public DiscoverAdapter(View headerView, List<DiscoverItem> items, boolean useGridLayout, PlaybackController playbackController) {
		this.items = items;
		this.headerView = headerView;
        this.useGridLayout = useGridLayout;
        this.playbackController = playbackController;
	}
	
	
	public boolean isHeaderPosition(int position) {
		return (position == 0);
	}
	
	@Override
	public int getItemViewType(int position) {
		return (isHeaderPosition(position)) ? TYPE_HEADER : TYPE_ITEM;
	}

	// One extra row for the header
	@Override
	public int getItemCount() {
		return items.size() + 1;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		if (type == TYPE_HEADER) {
			return new ItemViewHolder(headerView);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.discover_item_view_v3, null, false);
			ItemViewHolder itemViewHolder = new ItemViewHolder(view);
			return itemViewHolder;
		}
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, final int position) {
		if (isHeaderPosition(position) || items == null || items.size() == 0) {
			return;
		}
		
		// Shift by one to skip the header row: position 1 binds items.get(0).
		DiscoverItem item = items.get(position - 1);
		if (item == null) {
			return;
		}
		
		String title = item.getTitle();
		holder.titleText.setText(title);

		ImageLoadTask task = new ImageLoadTask(this, holder.imageView);
		
		// The subtitle is passed to the image task, which treats it as the image URL; without one
		// a fixed background drawable is shown.
		if (item.getSubtitle() != null) {
			BluetoothUtils.executeTask(task, item.getSubtitle());
		} else {
			holder.imageView.setImageResource(DrawableIds.news_bg);
		}

        // Hidden by default so a recycled holder does not keep the button from an earlier item.
        holder.playButton.setVisibility(View.GONE);

        if(AppSettings.getCurrent().isSoundcloudEnabled() && item.getModelType().equals(Model.ModelType.ARTIST)){

            Artist artist = ((Artist)item);
            artist.getSoundcloudUrl();
            soundcloudUrl = artist.getSoundcloudUrl();


            boolean finished = RadioPlayer.isLookupFinished(soundcloudUrl);
            boolean playable = RadioPlayer.isPlayable(soundcloudUrl);

            if(soundcloudUrl != null && !soundcloudUrl.equals("") && playable ){
                holder.playButton.setVisibility(View.VISIBLE);
            }else{
                holder.playButton.setVisibility(View.GONE);
                // When no lookup result exists yet, an async check runs on the shared thread pool
                // and PlayStateCallback shows or hides this holder's button once it knows.
                if(!finished && soundcloudUrl != null){
                    new TrackCheckTask(soundcloudUrl, soundcloudClientId,
                            new PlayStateCallback(this, holder)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }




		if (useGridLayout) {
			// getItemCount counts the header, so an even count means an odd number of items.
			// Example: five items give 6; position 1 gets 10 on every side, position 2 gets
			// (10,0,5,10) and position 3 gets (5,0,10,10).
			if (getItemCount() % 2 == 0) {
				if (position == 1) {
					holder.itemView.setPadding(10, 10, 10, 10);
				} else {
					if (position % 2 == 1) {
						holder.itemView.setPadding(5, 0, 10, 10);
					} else {
						holder.itemView.setPadding(10, 0, 5, 10);
					}
				}
			} else {
				if (position % 2 == 0) {
					holder.itemView.setPadding(5, 5, 10, 5);
				} else {
					holder.itemView.setPadding(10, 5, 5, 5);
				}
			}
		} else {
			// List layout: only the first item gets top padding.
			holder.itemView.setPadding(10, (position == 1) ? 10 : 0, 10, 10);
		}

		holder.likesHolder.setVisibility(View.GONE);
		
		holder.itemButton.setOnClickListener(new ItemClickListener(this, item));


        if(AppSettings.getCurrent().isSoundcloudEnabled()){

            if(item.getModelType().equals(Model.ModelType.ARTIST)){
                    Artist artist = ((Artist)item);
                    artist.getSoundcloudUrl();
                    soundcloudUrl = artist.getSoundcloudUrl();
            }


            if(RadioPlayer.getInstance(AppContext.getContext()).isPlaying() && RadioPlayer.getCurrentSoundcloudUrl().equals(soundcloudUrl)){
                holder.playButton.setBackgroundResource(DrawableIds.pause_btn);
            }else{
                holder.playButton.setBackgroundResource(DrawableIds.play_btn);
            }

            songs = new ArrayList<SoundcloudSong>();
            holder.playButton.setOnClickListener(new PlayButtonListener(this, item, holder, position));

        }
	}

    @Override
    public void onPositionSelected(int position) {

    }
}
