/*
 * Shows the drinks of a counter in two tabs: a gallery of alcoholic mixers for building a drink,
 * and a list of pre-built drinks. onCreateView reads the items and context from the arguments,
 * colors the views, counts both drink kinds and then lets setupTabs pick the tab to open. Tab and
 * button clicks go to listener objects that get this fragment. The host activity may later push a
 * new cart and items, which reloads only the pre-built list.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.adapters.DrinkListAdapter;
import com.valtetro.android.adapters.GalleryMixerAdapter;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class BuildDrinkFragment extends Fragment {

    Context context;
    View view;

    ArrayList<Item> items;
    ArrayList<Item> mixerItems;
    ArrayList<Item> extraItems;

    Item selectedItem;
    DrinkSelectListener cartHost;
    private CartChangeListener orderHost;

    /**
     * Alcoholic MIXER items found by countMixers; any value above zero makes the build tab open
     * first.
     */
    private  int mixerCount = 0;
    /**
     * MIXER_BUILT items found by countMixers.
     */
    private int builtCount = 0;
    SeatInfo seatInfo;
    Counter counter;
    Venue venue;
    CartInfo cartInfo;
    private DrinkListAdapter drinkAdapter;
    private Gallery gallery;
    private GalleryMixerAdapter galleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // With no parent given, the layout params on the layout's root are not applied.
        view = inflater.inflate(R.layout.build_drink_fragment, null);
        context = getActivity();


        // Without arguments, items stays null: both counts stay zero, no tab content is loaded and
        // the tab buttons are hidden.
        Bundle b = getArguments();
        if (b != null) {
            items = b.getParcelableArrayList("item");
            counter = b.getParcelable("counter");
            venue = b.getParcelable("stadium");
            seatInfo = b.getParcelable("seat_info");
            cartInfo = b.getParcelable("cart_info");
        }

        // The host activity need not implement either listener, and the matching field then stays
        // null; orderHost is later handed to DrinkListAdapter as it is.
        if (getActivity() instanceof DrinkSelectListener) {
            cartHost = (DrinkSelectListener) getActivity();
        }
        if (getActivity() instanceof CartChangeListener) {
            orderHost = (CartChangeListener) getActivity();
        }

        // The order matters: applyThemeColors runs second and overwrites the tab colors that
        // applyTabColors set on the same two buttons.
        applyTabColors();
        applyThemeColors();

        // Must run before setupTabs, which decides from mixerCount and builtCount, and after
        // inflation, since it toggles drinks_buttons.
        countMixers(items); // This will indicate using the "build your drink" tab or the prebuilt tab.

        setupTabs();
        return view;

    }

    /**
     * Setup head tab switching
     */
    private void setupTabs() {
        // gallery has to be assigned here, before loadMixerGallery binds an adapter to it.
        gallery = (Gallery)view.findViewById(R.id.gallery);
        view.findViewById(R.id.lv).setVisibility(View.GONE);
        view.findViewById(R.id.alcohol_layout).setVisibility(View.VISIBLE);

        // Mixers win: with 2 alcoholic mixers and 3 pre-built drinks, only the gallery is loaded
        // and the build tab shown, and the pre-built list gets no adapter here. With both counts
        // zero, nothing is loaded and the build layout set just above stays visible.
        if (mixerCount > 0) {
            loadMixerGallery(items);
            // The view argument is not read, so null is enough.
            showBuildDrinkTab(null);
        } else if (builtCount > 0) {
            loadPreBuiltList(items);
            showPreBuiltTab(null);
        }
        view.findViewById(R.id.tab_build_drink).setOnClickListener(new BuildDrinkClickListener(this));
        view.findViewById(R.id.tab_pre_built).setOnClickListener(new DrinkBuildClickListener(this));
        view.findViewById(R.id.btn_next_step).setOnClickListener(new BuildDrinkButtonListener(this));
    }

    private void applyTabColors() {
        // Reads colors from theme attributes of the current context.
        int selectorsTextColor = AppHelper.resolveThemeColor(context, R.attr.foodTypeTabSelectedTextColor);
        int textColor = AppHelper.resolveThemeColor(context, R.attr.foodTypeTabTextColor);

        AppHelper.setTextColors((Button) view.findViewById(R.id.tab_build_drink), selectorsTextColor, textColor);
        AppHelper.setTextColors((Button)view.findViewById(R.id.tab_pre_built), selectorsTextColor, textColor);

        int selectorBack = AppHelper.resolveThemeColor(context, R.attr.menuSectionSelectedColor);
        int defaultBack = AppHelper.resolveThemeColor(context, R.attr.menuSectionNormalColor);

        AppHelper.setButtonBackground((Button)view.findViewById(R.id.tab_build_drink), selectorBack, defaultBack);
        AppHelper.setButtonBackground((Button)view.findViewById(R.id.tab_pre_built), selectorBack, defaultBack);
    }
    /**
     * Applies the session's theme colors to the tab buttons, the background, the text views
     * and the next step button.
     */
    private void applyThemeColors() {
        // Reads the colors from the styles held by AppetizeManager rather than from theme
        // attributes.
        int selectorsTextColor = AppetizeManager.getInstance(context).getStyles().getTabColors().getSelectedTextColor();
        int textColor = AppetizeManager.getInstance(context).getStyles().getTabColors().getTextColor();

        AppHelper.setTextColors((Button)view.findViewById(R.id.tab_build_drink), selectorsTextColor, textColor);
        AppHelper.setTextColors((Button)view.findViewById(R.id.tab_pre_built), selectorsTextColor, textColor);

        int selectorBack = AppetizeManager.getInstance(context).getStyles().getTabColors().getPrimaryColor();
        int defaultBack = AppetizeManager.getInstance(context).getStyles().getTabColors().getSecondaryColor();

        AppHelper.setButtonBackground((Button)view.findViewById(R.id.tab_build_drink), selectorBack, defaultBack);
        AppHelper.setButtonBackground((Button) view.findViewById(R.id.tab_pre_built), selectorBack, defaultBack);

        view.findViewById(R.id.rootView).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getMainColors().getPrimaryColor());
        ((TextView)view.findViewById(R.id.alcohol_name)).setTextColor(AppetizeManager.getInstance(context).getStyles().getItemColors().getPrimaryColor());
        ((TextView)view.findViewById(R.id.alcohol_price)).setTextColor(AppetizeManager.getInstance(context).getStyles().getItemColors().getPrimaryColor());

        // Sets the themed background first, then the button text color from the main colors.
        AppHelper.setThemedBackground((Button) view.findViewById(R.id.btn_next_step), context);

        ((Button)view.findViewById(R.id.btn_next_step)).setTextColor(AppetizeManager.getInstance(context).getStyles().getMainColors().getButtonTextColor());
    }

    /**
     * Display Build Drink Tab
     */
    void showBuildDrinkTab(View v) {
        view.findViewById(R.id.lv).setVisibility(View.GONE);
        view.findViewById(R.id.alcohol_layout).setVisibility(View.VISIBLE);
        // Maybe gallery hasn't been set because we didn't show this on init. Selectively toggle.
        if (galleryAdapter != null) {
            view.findViewById(R.id.next_step_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.next_step_layout).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tab_build_drink).setSelected(true);
        view.findViewById(R.id.tab_pre_built).setSelected(false);
    }

    /**
     * Display Pre Built Drinks Tab
     */
    void showPreBuiltTab(View v) {
        // Shows the list and hides both the alcohol layout and the next step row, since ordering
        // from this tab goes through the list.
        view.findViewById(R.id.lv).setVisibility(View.VISIBLE);
        view.findViewById(R.id.alcohol_layout).setVisibility(View.GONE);
        view.findViewById(R.id.next_step_layout).setVisibility(View.GONE);
        view.findViewById(R.id.tab_build_drink).setSelected(false);
        view.findViewById(R.id.tab_pre_built).setSelected(true);
    }

    // Counts the pre-built drinks and the alcohol mixers; the tab buttons are only shown
    // when both kinds are present.
    private void countMixers(ArrayList<Item> items) {
        // A MIXER_BUILT item counts as built, and a MIXER item counts as a mixer only when
        // getIsAlcohol() is 1. A non-alcoholic MIXER or an item with a null type counts as
        // neither.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (item.getType() != null && item.getType().equals("MIXER_BUILT")) {
                    builtCount++;
                } else if (item.getType() != null && item.getType().equals("MIXER") && item.getIsAlcohol() == 1) {
                    mixerCount++;
                }

            }
        }

        // The tab buttons appear only when both kinds exist, since with one kind there is nothing
        // to switch to.
        if (mixerCount > 0 && builtCount > 0) {
            view.findViewById(R.id.drinks_buttons).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.drinks_buttons).setVisibility(View.GONE);
        }

    }

    void loadMixerGallery(ArrayList<Item> items) {

        // For a null or empty list nothing changes, and earlier mixer lists and the adapter are
        // kept.
        if (items != null && items.size() > 0) {
            mixerItems = new ArrayList<>();
            extraItems = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {

                Item item = items.get(i);

                // Splits MIXER items by getIsAlcohol(): value 1 goes to the gallery, any other
                // value goes to extraItems, which this method does not display.
                if ("MIXER".equals(item.getType()) && item.getIsAlcohol() == 1) {
                    mixerItems.add(item);
                } else if ("MIXER".equals(item.getType()) && item.getIsAlcohol() != 1) {
                    extraItems.add(item);
                }

            }

            if (mixerItems.size() > 0) {
                view.findViewById(R.id.next_step_layout).setVisibility(View.VISIBLE);
                // A new adapter is built on each call with the new mixerItems.
                galleryAdapter  = new GalleryMixerAdapter(context, 0, mixerItems);
                gallery.setAdapter(galleryAdapter);
                // Gallery selection changes go to DrinkSpinnerListener, which receives this
                // fragment.
                gallery.setOnItemSelectedListener(new DrinkSpinnerListener(this, context));
                // Starts the gallery in the middle: 5 mixers select index 2, and 4 mixers also
                // select index 2.
                gallery.setSelection(mixerItems.size() / 2);
            } else {
                view.findViewById(R.id.next_step_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads a list of the mix drinks
     */
    final void loadPreBuiltList(ArrayList<Item> items) {
        ListView lv = (ListView) view.findViewById(R.id.lv);
        ArrayList<Item> builtItems = new ArrayList<>();
        // When no MIXER_BUILT item is found, the list keeps whatever adapter it had before.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if ("MIXER_BUILT".equals(items.get(i).getType())) {
                    builtItems.add(items.get(i));
                }
            }
            if (builtItems != null && builtItems.size() > 0) {
                // A new DrinkListAdapter is built with the current venue, counter, host and
                // cartInfo, so it picks up a cart set just before this call.
                drinkAdapter = new DrinkListAdapter(context, venue, counter, orderHost, cartInfo);
                lv.setAdapter(drinkAdapter);
                lv.setOnItemClickListener(new BuildDrinkItemClickListener(this));
                // Items are handed over after the adapter is attached to the list.
                drinkAdapter.setItems(builtItems);
            }
        }
    }

    /**
     * Stores the cart first, so the rebuilt list adapter gets it. Only the pre-built list reloads,
     * while the counts, the mixer gallery and the tab choice stay as they were.
     */
    public void setCartAndItems(CartInfo cartInfo, ArrayList<Item> items) {
        this.cartInfo = cartInfo;
        this.items = items;
        loadPreBuiltList(items);

    }

    public void setCartInfo(CartInfo cartInfo) {
        // An adapter built earlier keeps the CartInfo it was given. This new value reaches the
        // list only when loadPreBuiltList runs again.
        this.cartInfo = cartInfo;
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

}
