/*
 * Supplies the section header for the event list. isGreater compares two events by rank and
 * answers false if reading a rank throws. getHeaderView ignores both arguments and builds a
 * centered grey "PREVIOUS CITIES" label on the owner's application context.
 */
package com.bridania.master.promoter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.bridania.master.ColorIds;
import com.bridania.master.adapter.SectionHeaderProvider;
import com.bridania.master.database.model.Event;
import com.bridania.master.util.Fonts;
import com.bridania.master.view.FestTextView;

class PreviousCitiesHeader implements SectionHeaderProvider<Event> {

	final AppListActivity owner;

	PreviousCitiesHeader(AppListActivity appListActivity) {
		owner = appListActivity;
	}

	@Override
	public boolean isGreater(Event object, Event object2) {
		try {
			return object.getRank() > object2.getRank();

		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public View getHeaderView(Event categoryName, View reusableView) {
		// reusableView is never reused, so each call creates a new text view.
		FestTextView textView = new FestTextView(owner.getApplicationContext());
		textView.setText("PREVIOUS CITIES");
		textView.setBackgroundResource(ColorIds.white);
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(12);
		textView.setCustomTypeface(Fonts.TEX_GYRE_ADVENTOR_BOLD);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(24, 24, 24, 24);
		return textView;
	}

}
