/*
 * Binds sharing friend entries to rows of the horizontal friends strip, inflating the row layout
 * and its view holder only for rows that have no recycled view. Each row shows the friend's name,
 * a 300x300 avatar loaded through one image loader shared by all rows, and status text chosen from
 * whether the friend shares events and location. Item ids are just positions, and the entry list
 * is held by reference.
 */
package com.bridania.master.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.util.ImageLoader2;

import java.util.List;

public class SharingFriendAdapter extends BaseAdapter {

    private List<SharingFriendEntry> friends;
    private ImageLoader2             imageLoader;

    public SharingFriendAdapter(List<SharingFriendEntry> peopleModels) {
        imageLoader = new ImageLoader2();
        this.friends = peopleModels;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    public SharingFriendEntry getFriend(int index) {
        return friends.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public Object getItem(int i) {
        return  getFriend(i);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        SharingFriendViewHolder holder;

        // Recycled rows carry their holder in the view tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.onboarding_share_friend_item, null);
            holder = new SharingFriendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SharingFriendViewHolder) convertView.getTag();
        }

        final SharingFriendEntry model = friends.get(index);
        // Location counts only while location sharing is enabled locally; -1 events marks a friend
        // with no shared schedule, so a count of 0 still shows as "0" plus the events-scheduled
        // text.
        final boolean sharingLocation = LocationSharing.isEnabled() &&
                                        model.sharingLocation;
        final boolean sharingEvents = model.sharedEventCount != -1;

        if (sharingEvents && sharingLocation) {
            holder.statusText.setText(model.sharedEventCount + " " +
                                      parent.getContext().getString(StringIds.schedule_share_events_scheduled));
            holder.detailText.setText(parent.getContext()
                                              .getString(StringIds.onboarding_friend_is_sharing_location));
        } else if (sharingEvents) {
            holder.statusText.setText(model.sharedEventCount + " " +
                                      parent.getContext().getString(StringIds.schedule_share_events_scheduled));
            holder.detailText.setText("");
        } else {
            holder.statusText.setText(parent.getContext().getString(
                    StringIds.onboarding_friend_is_sharing_location));
            holder.detailText.setText("");
        }

        holder.nameText.setText(model.friend.name);

        imageLoader.displayImage(model.friend.getPictureUrl(300, 300), holder.avatarImage);

        return convertView;
    }
}
