/*
 * Binds a list of FeedItem posts to rows of the instagram_list_item layout. The SocialFeedAdapter
 * base supplies the row holder, formatTime and loadImage; this class fills in counts, time, title,
 * a styled caption and the avatar and post images. A null list is replaced by an empty one, so
 * getCount returns 0. The accent color is read from resources on the first bind and reused by
 * buildCaption.
 */
package com.bridania.master.social.instagram;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.bridania.master.ColorIds;
import com.bridania.master.ViewIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.social.FeedItem;
import com.bridania.master.social.base.FeedViewHolder;
import com.bridania.master.social.base.SocialFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class InstagramPostAdapter extends SocialFeedAdapter {

    /**
     * Zero means not yet read; bindView loads it before buildCaption uses it.
     */
    private int accentColor;
    private List<FeedItem> items;

    @Override
    public Object getItem(int position) {
        // Returns the FeedItem itself, which InstagramFeedFragment casts when a row is tapped.
        return getFeedItem(position);
    }

    public InstagramPostAdapter(List<FeedItem> items) {
        this.items = items == null ? new ArrayList<FeedItem>(0) : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public FeedItem getFeedItem(int position) {
        return items.get(position);
    }

    @Override
    public void bindView(int position, View view, FeedViewHolder holder, boolean reused) {

        if (accentColor == 0) {
            accentColor = view.getContext().getResources().getColor(ColorIds.social_main_color);
        }

        final FeedItem item = getFeedItem(position);

        TextView likesTextView = (TextView) view.findViewById(ViewIds.media_likes);
        // Likes are always shown, even at zero.
        likesTextView.setText(view.getContext().getString(StringIds.media_likes, item.likeCount));

        TextView commentsTextView = (TextView) view.findViewById(ViewIds.media_comments);
        // For example, commentCount 3 shows the comments line with 3, while 0 hides it entirely.
        if(item.commentCount > 0){
            commentsTextView.setVisibility(View.VISIBLE);
            commentsTextView.setText(view.getContext().getString(StringIds.media_view_comments, item.commentCount));
        }else{
            commentsTextView.setVisibility(View.GONE);
        }

        holder.timeView.setText(formatTime(item.createdTime, view.getContext()));
        holder.titleView.setText(item.title);
        holder.captionView.setText(buildCaption(item));
        // Images are cleared first so a recycled row doesn't show the previous post's pictures
        // while the new ones load.
        holder.avatarView.setImageBitmap(null);
        holder.imageView.setImageBitmap(null);

        loadImage(item.profilePictureUrl, holder.avatarView);
        loadImage(item.imageUrl, holder.imageView);
    }

    // Bold, colored title followed by the caption text
    private CharSequence buildCaption(FeedItem item) {
        // For example, title "alice" and caption "hi" give "alice hi" with bold and color on
        // characters 0 to 5 only.
        SpannableStringBuilder ssb = new SpannableStringBuilder(item.title);
        int length = ssb.length();
        // EXCLUSIVE_EXCLUSIVE stops the spans from growing over the caption appended after them.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(accentColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" " + item.caption);
        return ssb;
    }

    @Override
    protected int getItemLayout() {
        return LayoutIds.instagram_list_item;
    }
}
