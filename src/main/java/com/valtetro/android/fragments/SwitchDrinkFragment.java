/*
 * Lets the user pick an alcoholic mixer from a horizontal gallery for a venue. onCreateView reads
 * the item list, counter, venue, seat and cart details from the arguments, takes the hosting
 * activity as a DrinkSelectListener when it implements one, and builds the views. setupViews shows
 * the venue image, then setupGallery splits items of type MIXER by their alcohol flag and fills
 * the gallery with the alcoholic ones, starting on the middle entry. The back and select buttons
 * and the gallery selection each get a listener that holds this fragment.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valtetro.android.R;
import com.valtetro.android.adapters.GalleryMixerAdapter;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class SwitchDrinkFragment extends Fragment {

    View rootView;
    private Context context;
    private ArrayList<Item> items;
    private Gallery gallery;
    private GalleryMixerAdapter adapter;
    private SeatInfo seatInfo;
    private CartInfo cartInfo;
    private Counter counter;
    private Venue venue;
    DrinkSelectListener listener;

    ArrayList<Item> mixerItems;
    ArrayList<Item> otherItems;

    Item selectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.switch_drink_fragment, null);
        context = getActivity();

        Bundle data = getArguments();

        // setupViews reads venue without a null check, so the arguments must carry a "stadium"
        // entry.
        if (data != null) {
            items = data.getParcelableArrayList("item");
            counter = data.getParcelable("counter");
            venue = data.getParcelable("stadium");
            seatInfo = data.getParcelable("seat_info");
            cartInfo = data.getParcelable("cart_info");
        }

        // listener stays null when the activity does not implement DrinkSelectListener.
        if (getActivity() instanceof DrinkSelectListener) {
            this.listener = (DrinkSelectListener) getActivity();
        }

        setupViews();

        return rootView;
    }

    private void setupViews() {
        rootView.findViewById(R.id.btn_back).setOnClickListener(new SwitchDrinkBackListener(this));

        // A null or empty venue image URL passes null so the loader shows the event_stub
        // placeholder.
        if (venue.getImageUrl() != null && venue.getImageUrl().length() > 0) {
            ImageLoader2.displayImage(context, venue.getImageUrl(), (ImageView) rootView.findViewById(R.id.venue_image), R.drawable.event_stub);
        } else {
            ImageLoader2.displayImage(context, null, (ImageView) rootView.findViewById(R.id.venue_image), R.drawable.event_stub);
        }

        setupGallery();
    }

    private void setupGallery() {
        gallery = (Gallery) rootView.findViewById(R.id.gallery);

        populateGallery(items);

        rootView.findViewById(R.id.btn_select_base).setOnClickListener(new SwitchDrinkConfirmListener(this));
    }

    private void populateGallery(ArrayList<Item> items) {
        // Null or empty items leave the gallery without an adapter and the mixer lists unset.
        if (items != null && items.size() > 0) {
            mixerItems = new ArrayList<Item>();
            otherItems = new ArrayList<Item>();

            for (int i = 0; i < items.size(); i++) {
                // Only MIXER items are sorted: an alcohol flag of 1 goes to mixerItems, any other
                // value to otherItems; items of other types are skipped.
                if ("MIXER".equals(items.get(i).getType()) && items.get(i).getIsAlcohol() == 1) {
                    mixerItems.add(items.get(i));
                } else if ("MIXER".equals(items.get(i).getType()) && items.get(i).getIsAlcohol() != 1) {
                    otherItems.add(items.get(i));
                }
            }

            if (mixerItems.size() > 0) {
                adapter = new GalleryMixerAdapter(context, 0, mixerItems);
                gallery.setAdapter(adapter);
                gallery.setOnItemSelectedListener(new SwitchDrinkItemSelectedListener(this, context));

                // Integer division picks the middle: 5 mixers start at index 2, 4 mixers also at
                // index 2.
                gallery.setSelection(mixerItems.size() / 2);// start on the middle item
            }
        }
    }

    final void popFragmentBackStack() {
        // popBackStack is called only when the back stack holds an entry.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
            Log.d("SwitchDrinkFragment", "No of fragments on Stack:after popback" + getActivity().getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
