/*
 * Groups a list by whole-number rating. needsSeparator decides whether a header goes before each
 * item, and getSeparatorView fills a recycled or newly inflated header with the truncated rating.
 */
package com.bridania.master.retail.whatshot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.SeparatorProvider;
import com.bridania.master.retail.RatingHolder;

public class WhatshotRatingSeparatorAdapter implements SeparatorProvider<WhatsHotRatingItem> {
	private final LayoutInflater inflater;

	public WhatshotRatingSeparatorAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean needsSeparator(WhatsHotRatingItem oldItem, WhatsHotRatingItem newItem) {
		// True for the first item, which has no old item, or when the truncated ratings differ.
		// For example, 4.7 then 4.2 both give 4, so no header, but 3.9 then 4.0 get one; a null
		// new item gives false.
		return oldItem == null || (newItem != null && (int) oldItem.model.getRating() != (int) newItem.model.getRating());
	}

	@Override
	public View getSeparatorView(WhatsHotRatingItem item, View view) {
		if (view == null){
			view = inflater.inflate(LayoutIds.map_pin_item_ratings_separator, null);
		}
		int rating = (int) item.model.getRating();
		RatingHolder holder = (RatingHolder) view.findViewById(ViewIds.map_pin_item_sep_rating);
		holder.setRating(rating);
		view.setTag(rating);
		return view;
	}
}
