package com.bridania.master.social.base;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridania.master.util.ImageLoader2;

/**
 * Base of the feed list adapters: inflates getItemLayout() once per row, keeps its views in a
 * FeedViewHolder and lets the subclass bind them.
 */
public abstract class SocialFeedAdapter extends BaseAdapter {

    private final ImageLoader2 imageLoader = new ImageLoader2();

    public abstract void bindView(int position, View view, FeedViewHolder holder, boolean reused);

    protected abstract int getItemLayout();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean reused = convertView != null;
        if (!reused) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
            convertView.setTag(new FeedViewHolder(convertView));
        }
        bindView(position, convertView, (FeedViewHolder) convertView.getTag(), reused);
        return convertView;
    }

    /**
     * The time of a post relative to now, e.g. "5 minutes ago".
     */
    protected CharSequence formatTime(long time, Context context) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    protected void loadImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView);
    }
}
