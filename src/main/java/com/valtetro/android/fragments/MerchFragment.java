/*
 * Shows the merchandise items of a venue menu as a list, with a horizontal strip of category chips
 * above it when the items span more than one category. onCreateView reads items, counter, venue,
 * seat and cart from the arguments. It keeps the hosting activity as cart listener and item loader
 * when the activity implements those interfaces, then builds the list through setupList. setupList
 * keeps only MERCH items in merchItems, which collectCategories and filterItems both read, so it
 * has to run before them. setCartAndItems swaps in new data and rebuilds the list, and
 * pull-to-refresh is handed to MerchRefreshListener.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.ItemsView;
import com.valtetro.android.R;
import com.valtetro.android.adapters.DrinkListAdapter;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.CategoryGroupLevel;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class MerchFragment extends Fragment {
    /**
     * Name of the category that gathers items without level-one category groups. filterItems
     * compares it ignoring case, so a real category called "other" in any case is filtered the
     * same way.
     */
    public static String otherCategory = "Other";
    private View view;
    CartInfo cartInfo;
    Context context;
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<Item> merchItems;
    private ListView listView;
    Counter counter;
    private CartChangeListener listener;
    DrinkListAdapter adapter;
    Venue venue;
    ArrayList<Item> items;
    SeatInfo seatInfo;
    ItemsView callback;
    CategoryGroupLevel selectedCategory;
    CategoryAdapter categoryAdapter;
    private RecyclerView categoryList;

    public MerchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied. The view is
        // kept because setupList looks up its children later.
        view = (ViewGroup) inflater.inflate(R.layout.merch_fragment, null);
        context = getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            items = bundle.getParcelableArrayList("item");
            counter = bundle.getParcelable("counter");
            venue = bundle.getParcelable("stadium");
            seatInfo = bundle.getParcelable("seat_info");
            cartInfo = bundle.getParcelable("cart_info");
        }
        // Both casts are optional. When the activity implements neither interface, listener stays
        // null and is handed as null to the list adapter, and loadItems does nothing.
        if (getActivity() instanceof CartChangeListener) {
            listener = (CartChangeListener) getActivity();
        }
        if (getActivity() instanceof ItemsView) {
            callback = (ItemsView) getActivity();
        }

        // setupList assigns listView, which applyBackgroundColor reads, so these two calls must
        // stay in this order.
        setupList();
        applyBackgroundColor();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.merch_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new MerchRefreshListener(this));
        return view;
    }

    private void applyBackgroundColor() {
        listView.setBackgroundColor(AppetizeManager.getInstance(getActivity()).getStyles().getMenuColors().getListBackgroundColor());
    }

    final void loadItems() {
        // Loading is delegated to the host activity, and MerchLoadCallback is handed this
        // fragment.
        if (callback != null) {
            callback.load(new MerchLoadCallback(this));
        }
    }

    // Counts the items per type and stores the counts on the venue
    void countItems(ArrayList<Item> items) {
        // Alcoholic items are tallied across every type but only logged, and a DRINK with
        // isAlcohol 1 is left out of drinkCount. Example: MERCH, alcoholic DRINK and plain DRINK
        // give merch 1, drink 1, alcoholic 1.
        int drinkCount = 0;
        int foodCount = 0;
        int mixerCount = 0;
        int merchCount = 0;
        int bundleCount = 0;
        int drinkAlcoholic = 0;
        for (int i = 0; i < items.size(); i++) {
            // The cart position becomes the number of additional items, or 0 when the item has
            // none.
            if (items.get(i).getAdditionalItems() != null) {
                items.get(i).setCartPosition(items.get(i).getAdditionalItems().size());
            } else {
                items.get(i).setCartPosition(0);
            }
            if (items.get(i).getIsAlcohol() == 1) {
                drinkAlcoholic++;
            }
            if ("MIXER".equals(items.get(i).getType())) {
                mixerCount++;
            }
            if ("FOOD".equals(items.get(i).getType()))
                foodCount++;


            if ("DRINK".equals(items.get(i).getType())) {
                if (!(items.get(i).getIsAlcohol() == 1))
                    drinkCount++;
            }

            if ("MERCH".equals(items.get(i).getType())) {
                merchCount++;
            }

            if ("BUNDLE".equals(items.get(i).getType())) {
                bundleCount++;
            }
        }
        Log.d("OnRefersh", "Alcoholic Drinks: " + drinkAlcoholic);
        // venue must be non-null here; it comes from the "stadium" argument.
        venue.setMixerCount(mixerCount);
        venue.setFoodCount(foodCount);
        venue.setDrinkCount(drinkCount);
        venue.setMerchCount(merchCount);
        venue.setBundleCount(bundleCount);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void setupList() {
        // With null or empty items the list and the category strip are cleared.
        listView = (ListView) view.findViewById(R.id.list);
        if (items != null && items.size() > 0) {

            // The banner logo follows the config flag again on every rebuild.
            if (AppetizeManager.getInstance(getActivity()).getConfig().getShowChaseBanners()) {
                view.findViewById(R.id.banner_logo).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.banner_logo).setVisibility(View.GONE);
            }

            merchItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if ("MERCH".equals(items.get(i).getType())) {
                    merchItems.add(items.get(i));
                }
            }
            categoryList = (RecyclerView) view.findViewById(R.id.category_horizontal_list);
            ArrayList<CategoryGroupLevel> categories = collectCategories();

            // The strip shows only for two or more categories; with one category or a null result
            // it is hidden. Example: Hats, Shirts and Other make three, so it is shown.
            if (categories != null && categories.size() > 1) {
                categoryList.setVisibility(View.VISIBLE);
                LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity());
                categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                categoryList.setLayoutManager(categoryLayoutManager);

                // The category adapter is created once per fragment and reused on later rebuilds
                // from setCartAndItems. Those rebuilds only hand it the new categories before its
                // width and data are refreshed.
                if (categoryAdapter == null) {
                    categoryAdapter = new CategoryAdapter(this, categories);
                    categoryList.setAdapter(categoryAdapter);
                } else {
                    categoryAdapter.updateCategories(categories);
                }
                categoryAdapter.recalculateWidth();
                categoryAdapter.notifyDataSetChanged();
            } else {
                categoryList.setVisibility(View.GONE);
            }


            // A new list adapter is built on every call with the current cartInfo. It is given all
            // MERCH items, not the category-filtered ones.
            adapter = new DrinkListAdapter(context, venue, counter, listener, cartInfo);
            listView.setAdapter(adapter);
            adapter.setItems(merchItems);

            listView.setOnItemClickListener(new MerchItemClickListener(this));
        } else {
            merchItems = new ArrayList<>();
            listView.setAdapter(null);
            view.findViewById(R.id.category_horizontal_list).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces cart and items and rebuilds the whole list, whereas setCartInfo only stores the
     * cart without rebuilding.
     */
    public void setCartAndItems(CartInfo cartInfo, ArrayList<Item> items) {
        this.cartInfo = cartInfo;
        this.items = items;
        setupList();
    }

    // Adds an "Other" category when some items have no category
    private ArrayList<CategoryGroupLevel> collectCategories() {
        // Categories are gathered in first-seen order without duplicates, as judged by contains.
        // Example: A has Hats, B has Hats and Shirts, C has none, giving Hats, Shirts, then Other
        // with id -1. With no merch items at all the result stays null.
        ArrayList<CategoryGroupLevel> categories = null;
        boolean hasNoCategory = false;
        for (Item item : merchItems) {
            ArrayList<CategoryGroupLevel> itemCategories = item.getCategoryGroupsLevel1();
            if (itemCategories != null && itemCategories.size() > 0) {
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                for (CategoryGroupLevel category : itemCategories) {
                    if (!categories.contains(category)) {
                        categories.add(category);
                    }
                }
            } else {
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                hasNoCategory = true;
            }
        }
        // categories is non-null here, since the item without categories created the list; Other
        // is always appended last.
        if (hasNoCategory) {
            categories.add(new CategoryGroupLevel(-1L, otherCategory));
        }
        return categories;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    // Items of the selected category; the "Other" category holds items without level-one category groups
    final ArrayList<Item> filterItems() {
        ArrayList<Item> filteredItems;
        // With no selection, the merch list itself is returned rather than a copy, so changing the
        // result changes merchItems.
        if (selectedCategory != null) {
            filteredItems = new ArrayList<>();
            for (Item item : merchItems) {
                if (!selectedCategory.getName().equalsIgnoreCase(otherCategory)) {
                    // For any other selection, an item is kept when its level-one groups contain
                    // the selected category.
                    if (item.getCategoryGroupsLevel1() != null && item.getCategoryGroupsLevel1().contains(selectedCategory)) {
                        filteredItems.add(item);
                    }
                } else {
                    // This branch looks at getCategoryGroupsLevel1, as collectCategories does.
                    if (item.getCategoryGroupsLevel1() == null || item.getCategoryGroupsLevel1().size() == 0) {
                        filteredItems.add(item);
                    }
                }
            }
        } else {
            filteredItems = merchItems;
        }
        return filteredItems;
    }
}
