/*
 * Shows a list of events. When no events come in the arguments, it asks for location permission
 * where needed, tries to get a location through LocationFinder, and fetches events from the venue
 * API with or without coordinates, handing the response to EventsCallback. The list adapter is
 * built once the events field holds data, and it is refreshed on every resume. locationKnown is
 * set by whichever path fetched the events, and it later decides two things: whether canAutoOpen
 * allows a venue to open automatically, and whether openVenue finishes the host activity after
 * launching a venue screen.
 */
package com.valtetro.android.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.CountersActivity;
import com.valtetro.android.LevelActivity;
import com.valtetro.android.R;
import com.valtetro.android.VenueInfoActivity;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.LocationCallback;
import com.valtetro.android.dialogs.LocationFinder;
import com.valtetro.android.rest.ApiServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventFragment extends Fragment implements LocationCallback {


    /**
     * Set only when the host activity implements EventListListener; otherwise it stays null.
     */
    EventListListener host;
    Context context;
    /**
     * Filled from the "event" argument; null means the fragment must fetch events itself.
     */
    ArrayList<Event> events;
    private ListView eventList;
    private EventListAdapter eventAdapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the arguments, defaulting to false when the flag or the whole bundle is absent.
     */
    boolean blockFirstVenue = false;
    private View rootView;
    /**
     * True only when the last fetch sent coordinates; openVenue and canAutoOpen both branch on it.
     */
    private boolean locationKnown;
    /**
     * Created lazily in loadEvents and reused on later loads.
     */
    private LocationFinder locationHelper;


    public EventFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.event_fragment, null);
        context = getActivity();

        if (getActivity() instanceof EventListListener) {
            host = (EventListListener) getActivity();
        }

        // Without arguments, events stays null, so initViews starts a location lookup and fetch.
        Bundle args = getArguments();
        if (args != null) {
            events = args.getParcelableArrayList("event");
            blockFirstVenue = args.getBoolean("block_using_first_venue_on_the_list", false);
        }


        initViews();

        return rootView;
    }

    /**
     * On API 23 and later, a missing location permission triggers a runtime request with code 43
     * and nothing is loaded here. Older versions, or already granted permissions, go straight to
     * loadEvents.
     */
    final void requestLocation() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23 && !hasLocationPermission()) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                            .ACCESS_FINE_LOCATION}, 43);
        } else {
            loadEvents();
        }
    }

    private boolean hasLocationPermission() {
        int fineLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        // Both fine and coarse must be granted; either one alone counts as no permission.
        return fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED;
    }

    public void loadEvents() {
        if (locationHelper == null) {
            locationHelper = new LocationFinder(getActivity(), this);
        }
        // A false result means no location lookup is running, so events are fetched at once
        // without coordinates. A true result leaves the fetch to onLocation, which this fragment
        // receives as the callback it passed in.
        if (!locationHelper.startLocating()) {
            locationKnown = false;
            fetchEvents(null, null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reattaches the refresh listener and refreshes the adapter, so data changed while paused
        // shows up.
        setupListView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void initViews() {

        eventList = (ListView) rootView.findViewById(R.id.event_list);

        // Runs before any fetch. With no events yet it only wires the swipe refresh, and a later
        // call creates the adapter.
        setupListView();

        // The spinner shows only when events must be fetched here; events passed in skip the
        // location lookup and the network entirely.
        if (events == null) {
            setSpinnerVisible(View.VISIBLE);
            requestLocation();
        }
    }


    /**
     * A null location still triggers a fetch, just without coordinates, so the list loads either
     * way.
     */
    @Override
    public void onLocation(Location location) {
        if (location != null) {
            double langtitude = location.getLongitude();
            double latitude = location.getLatitude();
            locationKnown = true;

            fetchEvents(latitude, langtitude);
        } else {
            locationKnown = false;
            fetchEvents(null, null);
        }

    }

    /**
     * The refresh listener is replaced on each call. The adapter is created only once, and only
     * when events is non-empty; a null or empty list leaves the ListView without an adapter.
     */
    final void setupListView() {
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new EventRefreshListener(this));
        swipeRefresh.setVisibility(View.VISIBLE);

        if (events != null && events.size() > 0) {

            if (eventAdapter == null) {
                eventAdapter = new EventListAdapter(this, context, 0, events);
                eventList.setAdapter(eventAdapter);
            }

        }

        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Coordinates are sent only as a pair; if either is null, both go as null strings.
     */
    private void fetchEvents(Double latitude, Double longitude) {

        String latitudeStr = null, longitudeStr = null;
        if (latitude != null && longitude != null) {
            latitudeStr = String.valueOf(latitude);
            longitudeStr = String.valueOf(longitude);
        }

        String orgId = null;

        // The config timestamp is passed as orgId only when it is positive; zero or a negative
        // value sends null.
        if (AppetizeManager.getInstance(getActivity()).getConfig().getTimestamp() > 0) {
            orgId = String.valueOf(AppetizeManager.getInstance(getActivity()).getConfig().getTimestamp());
        }

        ApiServices.getVenueApi(context)
                .getEvents(orgId, AppetizeManager.getInstance(getActivity()).getConfig().getApiToken(), latitudeStr,
                        longitudeStr, new EventsCallback(this));

    }

    /**
     * Shows the spinner before the request; EventDetailCallback receives the response.
     */
    void loadEventDetail(Event event) {
        setSpinnerVisible(View.VISIBLE);
        ApiServices.getVenueApi(getActivity())
                .getEventDetail(event.getEventId(), AppetizeManager.getInstance(getActivity()).getConfig().getApiToken(),
                        new EventDetailCallback(this));
    }


    /**
     * In the flagship app, info-only venues go to VenueInfoActivity. Any other venue must be open
     * (isOpen 1) with at least one vendor, and then its seat flag picks LevelActivity or
     * CountersActivity. Every remaining venue only shows the closed toast.
     */
    void openVenue(Venue venue) {
        if (venue.isInfoOnly() && AppHelper.isFlagshipApp(getActivity())) {
            // This is an info only venue, redirect user to the info activity
            Intent venueInfoIntent = new Intent(context, VenueInfoActivity.class);
            venueInfoIntent.putExtra("stadium", venue);
            startActivity(venueInfoIntent);

            // Without a known location, the host activity is finished after the new screen starts,
            // so the event list closes behind it.
            if (!locationKnown) {
                getActivity().finish();
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
            }

        } else if (venue.getIsOpen() == 1 && venue.getVendorCount() > 0) {
            if (venue.getSeatRequired() == 1) {

                // The venue is saved before either screen is launched.
                AppHelper.saveVenue(getActivity(), venue);
                Intent levelIntent = new Intent(context, LevelActivity.class);
                levelIntent.putExtra("stadium", venue);
                startActivity(levelIntent);
                getActivity().overridePendingTransition(0, 0);

            } else {
                AppHelper.saveVenue(getActivity(), venue);

                Intent counterIntent = new Intent(context, CountersActivity.class);
                counterIntent.putExtra("stadium", venue);
                startActivity(counterIntent);
                // Supress screen transition
                getActivity().overridePendingTransition(0, 0);
            }

            if (!locationKnown) {
                getActivity().finish();
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(context, getString(R.string.closed, venue.getName()),                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * True when the list holds exactly one event, whatever the location, or when the location is
     * known and the first event starts soon. Example: two events with locationKnown false gives
     * false.
     */
    boolean canAutoOpen(ArrayList<Event> events) {
        boolean result = false;
        if ((locationKnown && events != null && events.size() > 0 && isEventStartingSoon(events.get(0)))
                || (events != null && events.size() == 1)) {
            result = true;
        }
        return result;
    }

    // True when the event is close by and starts within the next five hours.
    private boolean isEventStartingSoon(Event event) {
        Double distance = event.getDistance();
        Date currentDate = new Date();
        Date eventDate = null;
        // Date and time are joined with a space and parsed together, so the date must read
        // yyyy-MM-dd and the time HH:mm:ss. A missing field or a parse failure leaves eventDate
        // null, which makes the result false.
        SimpleDateFormat formatCompact = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        if (event.getDate() != null && event.getTime() != null) {
            String compact = event.getDate() + " " + event.getTime();
            try {

                eventDate = formatCompact.parse(compact);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // The window is 5 * 3600 * 1000 = 18,000,000 ms. An event four hours ahead gives a
        // difference of 14,400,000 and falls inside it; an event that has already started gives
        // zero or less and is excluded.
        boolean eventInTimeframe = eventDate != null &&
                eventDate.getTime() - currentDate.getTime() <= 5 * 3600 * 1000 && //event is less than 5hours away.
                eventDate.getTime() - currentDate.getTime() > 0; // event is in the future.

        // The distance must be known and at most 0.2 as returned by getDistance.
        return (distance != null &&
                distance <= 0.2 &&
                eventDate != null && eventInTimeframe && true);// event is close by.

    }

    void setSpinnerVisible(int visibility) {
        View spinner = rootView.findViewById(R.id.spinner);
        ProgressBar bar = (ProgressBar) spinner;
        // Any value other than VISIBLE, including INVISIBLE, hides the spinner with GONE.
        if (visibility == View.VISIBLE) {
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.GONE);
        }
    }
}
