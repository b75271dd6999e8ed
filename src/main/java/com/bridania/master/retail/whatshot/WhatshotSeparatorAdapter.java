/*
 * Applies the same rating-group rule to WhatsHotItem rows: a header starts each run of items with
 * the same whole-number rating, shown in a reused or newly inflated view.
 */
package com.bridania.master.retail.whatshot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.SeparatorProvider;
import com.bridania.master.retail.RatingHolder;

public class WhatshotSeparatorAdapter implements SeparatorProvider<WhatsHotItem> {
	private final LayoutInflater inflater;

	public WhatshotSeparatorAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean needsSeparator(WhatsHotItem oldItem, WhatsHotItem newItem) {
		// The int casts drop the fraction, so 2.8 followed by 2.1 shares one header; a null old
		// item marks the start of the list and always gets one.
		return oldItem == null || (newItem != null && (int) oldItem.model.getRating() != (int) newItem.model.getRating());
	}

	@Override
	public View getSeparatorView(WhatsHotItem item, View view) {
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
