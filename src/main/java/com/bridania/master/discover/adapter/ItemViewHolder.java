/*
 * Holds the child views of one discover row, found once by id when the holder is created so
 * binding does not search the view tree again.
 */
package com.bridania.master.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridania.master.ViewIds;
import com.bridania.master.view.FestTextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
	public FestTextView titleText;
	public ImageView imageView;
	public View gradient;
	public TextView likesCount;
	public View itemButton;
	public View likesHolder;
    public ImageView playButton;
	
	/**
	 * The header view goes through this constructor too; for it, findViewById returns null for any
	 * id its layout lacks, and the adapter never binds the header.
	 */
	public ItemViewHolder(View itemView) {
		super(itemView);

        this.itemView = itemView;
		titleText = (FestTextView) itemView.findViewById(ViewIds.discover_item_FestTextView);
		imageView = (ImageView) itemView.findViewById(ViewIds.discover_item_ImageView);
		gradient = itemView.findViewById(ViewIds.discover_gradient);
		likesCount = (TextView) itemView.findViewById(ViewIds.discover_item_likes_count);
		itemButton = itemView.findViewById(ViewIds.discover_item_btn);
		likesHolder = itemView.findViewById(ViewIds.discover_item_likes_holder);
        playButton = (ImageView) itemView.findViewById(ViewIds.discover_play_button);

    }
}
