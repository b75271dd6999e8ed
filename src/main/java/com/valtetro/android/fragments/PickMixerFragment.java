/*
 * Shows mixer choices for a drink under the counter's image, taken from the "mixer_item" argument.
 * onCreateView reads the arguments, keeps the activity as listener when it implements
 * MixerSelectionCallback, then calls setupViews. MixerAdapter and PickMixerButtonListener are both
 * handed this fragment, and popBack removes the top screen from the back stack.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class PickMixerFragment extends Fragment {
    private View view;
    private CartInfo cartInfo;
    private ArrayList<Item> mixerItems;

    Context context;
    private Counter counter;
    private Venue venue;
    private ArrayList<Item> items;
    private SeatInfo seatInfo;
    MixerSelectionCallback listener;


    public PickMixerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.pick_mixer_fragment, null);
        context = getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            items = bundle.getParcelableArrayList("item");
            counter = bundle.getParcelable("counter");
            venue = bundle.getParcelable("stadium");
            seatInfo = bundle.getParcelable("seat_info");
            cartInfo = bundle.getParcelable("cart_info");
            // The listed choices come from mixer_item, while the full item list is kept
            // separately.
            mixerItems = bundle.getParcelableArrayList("mixer_item");
        }
        if (getActivity() instanceof MixerSelectionCallback) {
            listener = (MixerSelectionCallback) getActivity();
        }
        // counter must have come from the arguments, because setupViews reads it without a null
        // check.
        setupViews();
        return view;
    }

    private void setupViews() {
        view.findViewById(R.id.btn_back).setOnClickListener(new PickMixerButtonListener(this));

        // A missing or empty counter image URL passes null, so the stub drawable is shown instead.
        if (counter.getImageUrl() != null && counter.getImageUrl().length() > 0) {
            ImageLoader2.displayImage(context, counter.getImageUrl(),
                    (ImageView) view.findViewById(R.id.venue_image), R.drawable.event_stub);
        } else {
            ImageLoader2.displayImage(context, null,
                    (ImageView) view.findViewById(R.id.venue_image), R.drawable.event_stub);
        }
        ListView mixerList = (ListView) view.findViewById(R.id.mixer_list);
        mixerList.setAdapter(new MixerAdapter(this, context, 0, mixerItems));
    }

    final void popBack() {
        // Pops only when the back stack has an entry, so on an empty stack nothing happens.
        int numberOfMenuFrags = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (numberOfMenuFrags > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
            Log.d("SwitchDrinkFragment", "No of fragments on Stack:after popback" + getActivity().getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
