/*
 * Caches the four child views of one friend row, looked up once by id from the row's root, so the
 * adapter can refill a recycled row without searching again; the top text is status, the bottom is
 * detail.
 */
package com.bridania.master.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridania.master.ViewIds;

public class SharingFriendViewHolder {

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView statusText;

    public SharingFriendViewHolder(View root) {
        avatarImage = (ImageView) root.findViewById(ViewIds.onboarding_share_friend_img);
        nameText = (TextView) root.findViewById(ViewIds.onboarding_share_friend_fname);
        statusText = (TextView) root.findViewById(ViewIds.onboarding_share_friend_text_top);
        detailText = (TextView) root.findViewById(ViewIds.onboarding_share_friend_text_bottom);
    }
}
