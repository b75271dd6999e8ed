/*
 * Binds venues to list rows. getView reuses a recycled row and its holder from the tag, or
 * inflates a new row and attaches a VenueViewHolder. It then fills the name, event lines,
 * distance, closed badge and image, and sets a click listener that opens the venue. The inflater
 * is obtained once, from the fragment's context.
 */
package com.valtetro.android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

class VenueListAdapter extends ArrayAdapter<Venue> {

    private LayoutInflater inflater;
    final VenueFragment fragment;

    public VenueListAdapter(VenueFragment fragment, Context context, int textViewResourceId,
                            ArrayList<Venue> venues) {
        super(context, textViewResourceId, venues);
        this.fragment = fragment;
        // The inflater comes from the fragment's context, not from the context argument passed to
        // super.
        inflater = (LayoutInflater) this.fragment.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        VenueViewHolder venueViewHolder;
        View rowView = convertView;
        // reuse views
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.row_venue_list, parent, false);
            // configure view holder
            venueViewHolder = new VenueViewHolder(this, rowView);
            // The holder is stored in the row's tag, so a recycled convertView gives it back in
            // the else branch.
            rowView.setTag(venueViewHolder);
        } else {
            venueViewHolder = (VenueViewHolder) rowView.getTag();
        }
        Venue venue = getItem(position);
        // fill data
        venueViewHolder.nameView.setText(venue.getName());

        // The subtitle and title are shown together; without a subtitle both become INVISIBLE,
        // which keeps their space in the layout.
        String eventSubtitle = getItem(position).getEventSubtitle();
        if (eventSubtitle != null && eventSubtitle.length() > 0) {
            venueViewHolder.eventView.setVisibility(View.VISIBLE);
            venueViewHolder.dateView.setVisibility(View.VISIBLE);
            venueViewHolder.eventView.setText(getItem(position).getEventSubtitle());
            venueViewHolder.dateView.setText(getItem(position).getEventTitle());
        } else {
            venueViewHolder.eventView.setVisibility(View.INVISIBLE);
            venueViewHolder.dateView.setVisibility(View.INVISIBLE);
        }
        if (venue.getDistance() != null) {
            venueViewHolder.distanceView.setVisibility(View.VISIBLE);
            try {
                // The distance string is parsed: "2.5" gives "2.5 miles"; "0.4" or "1.0" gives
                // "You are here", since 1.0 is not greater than 1.0; unparsable text hides the
                // view.
                if (Float.parseFloat(venue.getDistance()) > 1.0) {
                    venueViewHolder.distanceView.setText(venue.getDistance() + " miles");
                } else {
                    venueViewHolder.distanceView.setText("You are here");
                }
            } catch (NumberFormatException e) {
                venueViewHolder.distanceView.setVisibility(View.INVISIBLE);
            }
        } else {
            venueViewHolder.distanceView.setVisibility(View.INVISIBLE);
        }
        // Only an isOpen value of 0 shows the closed badge, and any other value hides it.
        if (venue.getIsOpen() == 0) {
            venueViewHolder.closedView.setVisibility(View.VISIBLE);
        } else {
            venueViewHolder.closedView.setVisibility(View.INVISIBLE);
        }
        // A null or empty URL still goes through displayImage with a null URL and the stub
        // drawable.
        if (venue.getImageUrl() != null && venue.getImageUrl().length() > 0) {
            ImageLoader2.displayImageWithListener(this.fragment.context, venue.getImageUrl(), venueViewHolder.imageView,
                    R.drawable.event_stub, new VenueImageLoadListener(this, rowView));
        } else {
            ImageLoader2.displayImage(this.fragment.context, null, venueViewHolder.imageView, R.drawable.event_stub);
        }
        // The listener is replaced on every bind, so a recycled row opens the venue it now shows.
        rowView.setOnClickListener(new VenueClickListener(this, venue));
        return rowView;
    }
}
