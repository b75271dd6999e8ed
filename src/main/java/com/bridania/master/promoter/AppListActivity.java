/*
 * Shows every event as a list with a header that cannot be selected. Once at least one event date
 * parses, the list is sectioned with upcoming events first, then undated events, then past events.
 * Tapping an event stores its id as the current app, selects it in AppDatabase and starts the main
 * activity with this activity's incoming extras. Pressing back resets the current app id to -999
 * before leaving.
 */
package com.bridania.master.promoter;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bridania.master.ActivityRouter;
import com.bridania.master.adapter.ListItemAdapter;
import com.bridania.master.adapter.SectionHeaderProvider;
import com.bridania.master.adapter.SectionedAdapter;
import com.bridania.master.database.app.AppDatabase;
import com.bridania.master.database.model.Event;
import com.bridania.master.settings.AppSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.bridania.master.LayoutIds.app_list_activity);

		// On older platform versions a ListView only accepts a header view before an adapter is
		// set. Any existing adapter is therefore detached here and restored after addHeaderView.
		ListAdapter adapter = null;
		if(getListAdapter() != null){
			adapter = getListAdapter();
			setListAdapter(null);
		}

		// The header is added with null data and isSelectable false, so tapping it never reaches
		// onListItemClick. It takes position 0, and getItemAtPosition accounts for that offset.
		getListView().addHeaderView(LayoutInflater.from(AppListActivity.this).inflate(com.bridania.master.LayoutIds.app_list_header_view2, getListView(), false), null, false);

		if(adapter != null){
			setListAdapter(adapter);
		}

		// This runs after the header is added, so the adapter set inside populateList comes after
		// addHeaderView.
		populateList();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Event eventFest = (Event) l.getItemAtPosition(position);
		
		AppSettings appSettings = AppSettings.getPrefs();
		// The event id is narrowed to int both for the settings value and for the database
		// selection.
		appSettings.setCurrentAppId((int) eventFest.getId());
		AppDatabase.current.select((int) eventFest.getId());
		Intent intent = new Intent(this, ActivityRouter.getMainActivity());
		intent.putExtras(getIntent());
		// CLEAR_TOP brings an existing main activity to the front and removes activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		// Only before Honeycomb does this list finish itself; on newer versions it stays in the
		// back stack.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Going back clears the selected app id.
		AppSettings.getPrefs().setCurrentAppId(-999);
		super.onBackPressed();
	}

	private void populateList(){
		List<Event> newEvents = Event.Queries.getAll();
		
		//Check for 'past' events - we will show a different 
		//heading based on the date they happened.
		List<Event> upcomingEvents = new ArrayList<Event>();
		List<Event> pastEvents = new ArrayList<Event>();
		List<Event> undatedEvents = new ArrayList<Event>();
		// This is in seconds and set one day back. An event dated today parses to local midnight,
		// which is always within the last 24 hours, so it stays upcoming all day. Yesterday's date
		// falls before the cutoff and counts as past.
		long currentTime =  (System.currentTimeMillis()/1000)-(24*60*60);
		for(Event nf : newEvents){
			//Grab the last date
			String dateStr = nf.getDate();
			// A range keeps only its end date. For "March 30 - April 2, 2015" the end part starts
			// with a letter and is used as is. For "March 3 - 5, 2015" it starts with a digit, so
			// the first word "March" is joined to " 5, 2015". Dates with no "-" are kept whole,
			// and any parts after the second are ignored.
			String[] splitEventDate = dateStr.split("-");
			if(splitEventDate.length > 1){
				String endPart = splitEventDate[1].trim();
				dateStr = (!endPart.isEmpty() && Character.isLetter(endPart.charAt(0))) ? endPart : splitEventDate[0].split(" ")[0]+" "+splitEventDate[1];
			}
			// Commas are dropped so "April 2, 2015" becomes "April 2 2015", matching the "MMMM d
			// y" pattern.
			if(dateStr.contains(","))
				dateStr = dateStr.replace(",", "");
			Date date;
			try {
				// Needs a full month name, day and year in the default locale. A date that fails
				// to parse puts the event among the undated ones.
				date = new SimpleDateFormat("MMMM d y").parse(dateStr);
				// The parsed time is converted to seconds so it can be compared with currentTime.
				long eventTime = date.getTime()/1000;
				if(eventTime < currentTime){
					pastEvents.add(nf);
				}else{
					upcomingEvents.add(nf);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				undatedEvents.add(nf);
			}
		}

		// The unsectioned list is shown only when no date parsed. Otherwise events with unparsable
		// dates follow the upcoming ones.
		if(pastEvents.size() == 0 && upcomingEvents.size() == 0){
			setListAdapter(new ListItemAdapter(newEvents));
		}else{
			List<Event> combinedLists = new ArrayList<Event>();
			combinedLists.addAll(upcomingEvents);
			combinedLists.addAll(undatedEvents);
			// Past events always come last, after the undated ones.
			combinedLists.addAll(pastEvents);
			ListItemAdapter itemAdapter = new ListItemAdapter(combinedLists);
			List<SectionHeaderProvider<Event>> headerProviders = new ArrayList<SectionHeaderProvider<Event>>();
			// This is the only header provider, the "PREVIOUS CITIES" label.
			headerProviders.add(new PreviousCitiesHeader(this));
			ListAdapter adapter = new SectionedAdapter<Event>(itemAdapter, headerProviders);
			setListAdapter(adapter);
		}
	}
}
