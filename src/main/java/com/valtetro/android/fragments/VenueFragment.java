/*
 * Shows a swipe-refreshable list of venues and opens the one that is chosen. Venues come from the
 * fragment arguments, or, when none are given, from a request made after a location lookup, with
 * coordinates if a fix is found. The request callback, refresh listener and adapter work on the
 * package-visible fields. openVenue routes to venue info, level selection or counters.
 * awaitingLocation changes both the auto-open rule and whether the activity finishes.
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
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;
import com.valtetro.android.dialogs.LocationCallback;
import com.valtetro.android.dialogs.LocationFinder;

import java.util.ArrayList;

public class VenueFragment extends Fragment implements LocationCallback {

    private View rootView;
    private ListView venueListView;
    /**
     * Set only when the host activity implements VenueListListener; otherwise it stays null.
     */
    VenueListListener host;
    ArrayList<Venue> venues;
    SwipeRefreshLayout refreshLayout;
    Context context;
    private VenueListAdapter venueAdapter;
    private LocationFinder locationHelper;
    /**
     * True while the list is loaded by location. It is cleared only when no location is obtained,
     * so after a fix it stays true.
     */
    boolean awaitingLocation;
    boolean blockFirstVenue = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.venue_fragment, null);
        context = getActivity();

        if (getActivity() instanceof VenueListListener) {
            host = (VenueListListener) getActivity();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            venues = bundle.getParcelableArrayList("venue_list");
            blockFirstVenue = bundle.getBoolean("block_using_first_venue_on_the_list", false);
        }

        initialize();

        return rootView;
    }

    private void initialize() {
        refreshVenueList();

        // Without supplied venues the spinner shows and the location path starts; supplied venues
        // are shown as given.
        if (venues == null) {
            setSpinnerVisible(View.VISIBLE);

            awaitingLocation = true;
            requestLocationPermission();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshVenueList();
    }

    private boolean hasLocationPermission() {
        int fineLocation = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        return fineLocation == PackageManager.PERMISSION_GRANTED &&
                coarseLocation == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Below API 23, or with both fine and coarse permission granted, the lookup starts at once.
     * Otherwise permission is requested with code 43, and no lookup starts here.
     */
    void requestLocationPermission() {
        // location permission
        if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermission()) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 43);
        } else {
            startLocationLookup();
        }
    }

    public void startLocationLookup() {

        if (locationHelper == null) {
            locationHelper = new LocationFinder(getActivity(), this);
        }

        // fetch location
        if (!locationHelper.startLocating()) {
            // If locating cannot start, the fragment stops waiting and loads venues with no
            // coordinates.
            awaitingLocation = false;
            loadVenues(null, null);
        }
    }

    @Override
    public void onLocation(final Location location) {
        // A fix loads venues near it and leaves awaitingLocation true; a null location clears the
        // flag and loads without coordinates.
        if (location != null) {
            double mlocLongitudeGPS = location.getLongitude();
            loadVenues(location.getLatitude(), mlocLongitudeGPS);
        } else {
            awaitingLocation = false;
            loadVenues(null, null);
        }
    }

    void refreshVenueList() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // The layout is looked up and a new refresh listener is set on every call, including each
        // resume.
        refreshLayout.setOnRefreshListener(new VenueRefreshListener(this));

        refreshLayout.setVisibility(View.VISIBLE);

        if (venues != null && venues.size() > 0) {
            venueListView = (ListView) rootView.findViewById(R.id.venue_list);
            if (venueAdapter == null) {
                venueAdapter = new VenueListAdapter(this, context, 0, venues);
                venueListView.setAdapter(venueAdapter);
            } else {
                // The list is copied first because ArrayAdapter keeps the list it was built on. If
                // that is still the venues list, clear() would empty it before addAll.
                ArrayList<Venue> items = new ArrayList<Venue>(venues);
                venueAdapter.clear();
                venueAdapter.addAll(items);
            }
        }

        if (venueAdapter != null) {
            venueAdapter.notifyDataSetChanged();
        }
    }

    private void loadVenues(Double latitude, Double longitude) {
        String longValue = null;
        String latValue = null;

        // Coordinates are sent only as a pair: 40.5 and -74.25 become "40.5" and "-74.25". If
        // either is null, both stay null.
        if (longitude != null && latitude != null) {
            longValue = String.valueOf(longitude);
            latValue = String.valueOf(latitude);
        }

        ApiServices.getVenueApi(context).getVenues(AppetizeManager.getInstance(getActivity()).getConfig().getApiToken(), latValue, longValue, (new VenueListCallback(this))
        );
    }

    boolean shouldOpenFirstVenue() {
        // True when exactly one venue is listed, or when a location-driven load's first venue is
        // nearby.
        if ((awaitingLocation && venues != null && venues.size() > 0 && isNearby(venues.get(0))) ||
                (venues != null && venues.size() == 1)) {
            // if only one venue option <= nearby restriction, go to it
            return true;
        }

        return false;
    }

    private boolean isNearby(Venue venue) {

        String distanceString = venue.getDistance();
        Double distance = null;

        try {
            // A null distance throws NullPointerException, and non-numeric text throws
            // NumberFormatException. Both leave distance null, so the venue counts as not nearby.
            distance = Double.parseDouble(distanceString);
        } catch (NumberFormatException e) {
            // ignore
        } catch (NullPointerException e) {
            // ignore
        }

        // Nearby means 0.200 or less in the distance's own unit: "0.15" passes and "0.25" does
        // not.
        return (distance != null && distance <= .200);
    }

    void setSpinnerVisible(int visibility) {
        ProgressBar spinner = (ProgressBar) rootView.findViewById(R.id.spinner);

        // Any value other than VISIBLE, including INVISIBLE, hides the spinner with GONE.
        if (visibility == View.VISIBLE) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    void openVenue(Venue venue) {
        // Info-only venues open the info screen only in the flagship app; elsewhere they fall
        // through to the open-and-has-vendors check.
        if (venue.isInfoOnly() && AppHelper.isFlagshipApp(getActivity())) {
            Intent intent = new Intent(context, VenueInfoActivity.class);
            intent.putExtra("stadium", venue);
            startActivity(intent);

            if (!awaitingLocation) {
                getActivity().finish();
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else if (venue.getIsOpen() == 1 && venue.getVendorCount() > 0) {
            // A venue that requires a seat goes to level selection and any other goes to counters.
            // Both save the venue first and start without a transition animation.
            if (venue.getSeatRequired() == 1) {
                AppHelper.saveVenue(getActivity(), venue);
                Intent intent = new Intent(context, LevelActivity.class);
                intent.putExtra("stadium", venue);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            } else {
                AppHelper.saveVenue(getActivity(), venue);
                Intent intent = new Intent(context, CountersActivity.class);
                intent.putExtra("stadium", venue);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }

            // After a location-driven load the activity stays and the list is shown again;
            // otherwise the activity finishes once the venue screen has started.
            if (!awaitingLocation) {
                getActivity().finish();
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // CLOSED
            Toast.makeText(context, getString(R.string.closed, venue.getName()), Toast.LENGTH_SHORT).show();
        }
    }

}
