/*
 * Shows a counter's menu items from the arguments in two ListViews that share one item list:
 * DrinkListAdapter serves food, soft drinks and alcohol, and MealListAdapter serves bundles.
 * selectedCategory is the shared state. The category buttons, the default-choice logic and cart
 * refreshes all set it, highlight the matching button, swap which list container is visible, and
 * push the category into the right adapter's filter. New items arrive through refreshItems or
 * updateCart, which reapply the current filter; refreshItems also re-derives button visibility and
 * re-picks the category if it is now empty. onCreateView must run first, because every other
 * method reads views it looks up.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.ItemDetailsActivity;
import com.valtetro.android.ItemsView;
import com.valtetro.android.ChaseMealDialog;
import com.valtetro.android.R;
import com.valtetro.android.adapters.DrinkListAdapter;
import com.valtetro.android.adapters.MealListAdapter;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class MenuFragment extends Fragment {

    private View rootView;

    Context context;
    /**
     * The venue's food, drink and bundle counts decide which category buttons show;
     * updateVenueCounts rewrites them.
     */
    Venue venue;
    private Counter counter;
    private SeatInfo seatInfo;
    /**
     * One list is shared by both adapters, and each adapter's filter decides what it shows.
     */
    ArrayList<Item> items;
    /**
     * Either null or one of FOOD, DRINK, ALCOHOL, BUNDLE; null means no category has been chosen
     * yet.
     */
    private String selectedCategory;
    private ListView itemList;
    /**
     * Null unless the host activity implements CartChangeListener; it is passed into the item
     * adapter.
     */
    private CartChangeListener listener;
    private CartInfo cartInfo;
    /**
     * Null unless the host activity implements ItemsView, in which case bindCartCallback does
     * nothing.
     */
    ItemsView itemsView;


    private SwipeRefreshLayout swipeRefresh;

    private ListView mealsList;

    /**
     * Built at field initialisation with this fragment, so both list click listeners exist before
     * setupAdapters attaches them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
    private SwipeRefreshLayout mealsSwipeRefresh;

    private AdapterView.OnItemClickListener mealsClickListener = new MenuItemDetailListener(this);
    DrinkListAdapter itemAdapter;
    MealListAdapter mealsAdapter;

    public MenuFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.menu_fragment, null);
        context = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            items = args.getParcelableArrayList("item");
            counter = args.getParcelable("counter");
            venue = args.getParcelable("stadium");
            seatInfo = args.getParcelable("seat_info");
            cartInfo = args.getParcelable("cart_info");
        }

        if (getActivity() instanceof CartChangeListener) {
            listener = (CartChangeListener) getActivity();
        }

        if (getActivity() instanceof ItemsView) {
            itemsView = (ItemsView) getActivity();
        }

        // setupAdapters must come before styleButtons, which colours the itemList that
        // setupAdapters looks up.
        setupAdapters();
        styleButtons();

        // Looked up after setupAdapters, which does not touch these fields; refreshItems relies on
        // them.
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        mealsSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.meals_swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new MenuRefreshListener(this));
        mealsSwipeRefresh.setOnRefreshListener(new MenuPullRefreshListener(this));
        return rootView;
    }

    /**
     * Hands a MenuLoadCallback to the host's load only when the host implements ItemsView.
     */
    final void bindCartCallback() {
        if (itemsView != null) {

            itemsView.load(new MenuLoadCallback(this));

        }
    }

    /**
     * Does nothing when items is null, so any refresh indicators keep spinning. Otherwise it
     * recounts the drinks, updates the buttons, keeps the current category if it still has items
     * or else picks a default, and refilters both adapters.
     */
    final void refreshItems() {
        if (items != null) {
            int[] result = new int[2];
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                // Alcoholic means a DRINK with isAlcohol 1 or any MIXER_BUILT item, because &&
                // binds before ||. Null items and null types are skipped, and types match
                // case-insensitively here.
                if (item != null && item.getType() != null && (item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 1 || item.getType()
                        .equalsIgnoreCase("MIXER_BUILT"))) {
                    result[0]++;
                } else if (item != null && item.getType() != null && item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 0) {
                    result[1]++;
                }
            }
            updateButtonVisibility(result[0], result[1]);
            if (!hasItemsForSelection()) {
                selectDefaultCategory();
            } else {
                highlightCategory(selectedCategory);
            }
            itemAdapter.setItems(items);
            itemAdapter.notifyDataSetChanged();
            itemAdapter.getFilter().filter(selectedCategory);

            mealsAdapter.setItems(items);
            mealsAdapter.notifyDataSetChanged();
            mealsAdapter.getFilter().filter(selectedCategory);


            // Both indicators are stopped, since either list may have started the refresh.
            mealsSwipeRefresh.setRefreshing(false);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Sets each item's cartPosition to its additional-item count (0 when there are none) and
     * stores type counts on the venue, matching types case-sensitively. The alcoholic count is
     * only logged, never stored. A DRINK counts as a drink for any isAlcohol value other than 1.
     * Example: FOOD, DRINK with alcohol 0 and DRINK with alcohol 1 give food 1, drinks 1,
     * alcoholic 1.
     */
    void updateVenueCounts(ArrayList<Item> items) {
        int mixers = 0, food = 0, drinks = 0, alcoholic = 0, bundles = 0, merch = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAdditionalItems() != null) {
                items.get(i).setCartPosition(items.get(i).getAdditionalItems().size());
            } else {
                items.get(i).setCartPosition(0);
            }

            if (items.get(i).getIsAlcohol() == 1) {
                alcoholic++;
            }
            if ("MIXER".equals(items.get(i).getType())) {
                mixers++;
            }
            if ("FOOD".equals(items.get(i).getType())) {
                food++;
            }
            if ("DRINK".equals(items.get(i).getType()) && items.get(i).getIsAlcohol() != 1) {
                drinks++;
            }
            if ("MERCH".equals(items.get(i).getType())) merch++;
            if ("BUNDLE".equals(items.get(i).getType())) bundles++;
        }

        Log.d("OnRefersh", "Alcoholic Drinks: " + alcoholic);

        venue.setMixerCount(mixers);
        venue.setFoodCount(food);
        venue.setDrinkCount(drinks);
        venue.setMerchCount(merch);
        venue.setBundleCount(bundles);
    }


    /**
     * Colours come from the style config: the header theme for the item list, the button theme for
     * the normal and selected text and backgrounds of the four category buttons, and the root
     * theme for the layout with id rootView.
     */
    private void styleButtons() {
        itemList.setBackgroundColor(AppetizeManager.getInstance(getActivity()).getStyles().getHeaderTheme().getColor());

        // Button text styles
        int textColor = AppetizeManager.getInstance(context).getStyles().getButtonTheme().getTextColor();
        int selectedColor = AppetizeManager.getInstance(context).getStyles().getButtonTheme().getSelectedTextColor();
        AppHelper.setTextColors((Button) rootView.findViewById(R.id.food_btn), textColor, selectedColor);
        AppHelper.setTextColors((Button) rootView.findViewById(R.id.drinks_btn), textColor, selectedColor);
        AppHelper.setTextColors((Button) rootView.findViewById(R.id.alcohol_btn), textColor, selectedColor);
        AppHelper.setTextColors((Button) rootView.findViewById(R.id.meals_btn), textColor, selectedColor);

        // Button background styles
        int backgroundColor = AppetizeManager.getInstance(context).getStyles().getButtonTheme().getBackgroundColor();
        int selectedBackgroundColor = AppetizeManager.getInstance(context).getStyles().getButtonTheme()
                .getSelectedBackgroundColor();
        AppHelper.setButtonBackground((Button) rootView.findViewById(R.id.food_btn), backgroundColor, selectedBackgroundColor);
        AppHelper.setButtonBackground((Button) rootView.findViewById(R.id.drinks_btn), backgroundColor, selectedBackgroundColor);
        AppHelper.setButtonBackground((Button) rootView.findViewById(R.id.alcohol_btn),
                backgroundColor,
                selectedBackgroundColor);
        AppHelper.setButtonBackground((Button) rootView.findViewById(R.id.meals_btn), backgroundColor, selectedBackgroundColor);

        // region background
        RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(R.id.rootView);
        rlRoot.setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getRootTheme().getColor());
    }

    /**
     * Both adapters are created and given items even when items is null; button visibility and the
     * first category are settled only when items exist.
     */
    private void setupAdapters() {
        itemList = (ListView) rootView.findViewById(R.id.list);

        itemAdapter = new DrinkListAdapter(context, venue, counter, listener, cartInfo);
        itemList.setAdapter(itemAdapter);
        itemList.setOnItemClickListener(itemClickListener);
        itemAdapter.setItems(items);

        mealsList = (ListView) rootView.findViewById(R.id.meals_list);

        mealsAdapter = new MealListAdapter(context, venue, counter);
        mealsList.setAdapter(mealsAdapter);
        mealsList.setOnItemClickListener(mealsClickListener);
        mealsAdapter.setItems(items);


        bindCategoryClicks();

        if (items != null) {

            int alcohol = 0;
            int softDrinks = 0;

            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                // Same counting rule as refreshItems; the two counts feed updateButtonVisibility.
                if (item != null && item.getType() != null && (item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 1 || item.getType()
                        .equalsIgnoreCase("MIXER_BUILT"))) {
                    alcohol++;
                } else if (item != null && item.getType() != null && item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 0) {
                    softDrinks++;
                }
            }
            updateButtonVisibility(alcohol, softDrinks);
            // If the current category has no items, a fallback is picked; otherwise the counter's
            // preferred first screen decides.
            if (!hasItemsForSelection()) {
                selectDefaultCategory();
            } else {
                applyDefaultCategory();
            }
        }
    }

    /**
     * Null, FOOD and ALL map to food. An unrecognised category gives false, which makes callers
     * pick a default.
     */
    private boolean hasItemsForSelection() {
        boolean result = false;
        if (selectedCategory == null || selectedCategory.equalsIgnoreCase("FOOD") || selectedCategory.equalsIgnoreCase("ALL")) {
            result = hasFood();
        } else if (selectedCategory.equalsIgnoreCase("DRINK")) {
            result = hasSoftDrinks();
        } else if (selectedCategory.equalsIgnoreCase("ALCOHOL")) {
            result = hasAlcoholicDrinks();
        } else if (selectedCategory.equalsIgnoreCase("BUNDLE")) {
            result = hasBundles();
        }

        return result;
    }

    /**
     * Priority is food, soft drinks, alcohol, then bundles. If none exist, selectedCategory stays
     * null and nothing is highlighted or filtered. BUNDLE filters the meals adapter; the other
     * categories filter the item adapter.
     */
    private void selectDefaultCategory() {

        selectedCategory = null;

        if (hasFood()) {
            selectedCategory = "FOOD";
        } else if (hasSoftDrinks()) {
            selectedCategory = "DRINK";
        } else if (hasAlcoholicDrinks()) {
            selectedCategory = "ALCOHOL";
        } else if (hasBundles()) {
            selectedCategory = "BUNDLE";
        }

        if (selectedCategory != null && selectedCategory != "BUNDLE") {
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        } else if (selectedCategory != null && selectedCategory == "BUNDLE") {
            highlightCategory(selectedCategory);
            mealsAdapter.getFilter().filter(selectedCategory);
        }

    }


    /**
     * The food, drinks and bundle buttons follow the venue counts, while alcohol follows the count
     * passed in. Each hidden button takes 1 from a weight sum of 4 so the visible buttons fill the
     * row; with only food and alcohol shown, the sum is 2. A sum of 1 or less hides the whole bar.
     * A null venue leaves every button as it was.
     */
    private void updateButtonVisibility(int alcoholicCount, int softDrinksCount) {
        float weightSum = 4.0f;


        if (venue != null) {
            if (venue.getFoodCount() > 0) {
                // Show food button
                rootView.findViewById(R.id.food_btn).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.food_btn).setVisibility(View.GONE);
                weightSum -=
                        1.0f;
            }
            if (venue.getDrinkCount() > 0) {
                // Show drinks button
                rootView.findViewById(R.id.drinks_btn).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.drinks_btn).setVisibility(View.GONE);
                weightSum -= 1.0f;
            }
            if (alcoholicCount > 0) {
                // Show alcohol button
                rootView.findViewById(R.id.alcohol_btn).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.alcohol_btn).setVisibility(View.GONE);
                weightSum -= 1.0f;
            }
            if (venue.getBundleCount() > 0) {
                // Show meals button
                rootView.findViewById(R.id.meals_btn).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.meals_btn).setVisibility(View.GONE);
                weightSum -= 1.0f;
            }
            // Adjust the weight sum of the linear layout so buttons will fill out the entire width
            LinearLayout drinksButtons = ((LinearLayout) rootView.findViewById(R.id.drinks_buttons));
            drinksButtons.setWeightSum(weightSum);

            if ((int) weightSum <= 1) {
                rootView.findViewById(R.id.drinks_buttons).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.drinks_buttons).setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Both dialog listeners receive this fragment; the option listener also receives the tapped
     * item.
     */
    void showItemOptions(Item item) {
        // Show dialog
        ChaseMealDialog mealOptions = new ChaseMealDialog(context, new ChaseCardDialogListener(this, item), new DialogDismissListener(this));

        mealOptions.show();
    }


    /**
     * Sends the full item list alongside the clicked item, plus the counter, venue, seat and cart,
     * so the details screen has the whole menu.
     */
    void openItemDetails(Item item) {
        Intent itemDetailsIntent = new Intent(context, ItemDetailsActivity.class);
        itemDetailsIntent.putExtra("counter", counter);
        itemDetailsIntent.putExtra("stadium", venue);
        itemDetailsIntent.putExtra("seat_info", seatInfo);
        itemDetailsIntent.putParcelableArrayListExtra("item", items); // this will keep a copy of all the menu items

        itemDetailsIntent.putExtra("clicked_item", item); // this is the clicked item
        itemDetailsIntent.putExtra("cart_info", cartInfo);

        // Started from the activity, so the 1023 result goes to the activity's onActivityResult
        // rather than this fragment's.
        getActivity().startActivityForResult(itemDetailsIntent, 1023);
        // Supress screen transition
        getActivity().overridePendingTransition(0, 0);
    }



    /**
     * Each of the four buttons gets its own listener instance holding this fragment.
     */
    private void bindCategoryClicks() {
        rootView.findViewById(R.id.food_btn).setOnClickListener(new MenuButtonClickListener(this));

        rootView.findViewById(R.id.drinks_btn).setOnClickListener(new MenuOtherButtonClickListener(this));

        rootView.findViewById(R.id.alcohol_btn).setOnClickListener(new MenuFirstClickListener(this));

        rootView.findViewById(R.id.meals_btn).setOnClickListener(new MenuSecondClickListener(this));
    }

    /**
     * No counter counts as no first screen. A first screen wins only when that category has items.
     * Otherwise the venue counts pick food, then drinks, then alcohol.
     */
    public void applyDefaultCategory() {
        // show food first unless the counter asks for another first screen.
        if (counter == null || counter.getFirstScreen() == null || counter.getFirstScreen().equals("FOOD")) {
            // show food.
            if (hasFood()) {
                showFood(null);

            } else if (venue.getFoodCount() == 0) {
                // Reached when no FOOD item exists and the venue food count is 0: drinks are shown
                // if the venue has any, otherwise alcohol, even if no alcoholic items exist. When
                // the items hold no food but the venue count is not zero, food is shown anyway.
                if (venue.getDrinkCount() > 0) {
                    showDrinks(null);
                } else {
                    showAlcohol(null);
                }
            } else {
                showFood(null);
            }
        } else if (counter.getFirstScreen().equals("ALCOHOL") && hasAlcoholicDrinks()) {

            // A preferred ALCOHOL screen without alcoholic items falls through to the venue-count
            // fallback below; for example, food is shown when the food count is nonzero.
            showAlcohol(null);
        } else if (counter.getFirstScreen().equals("DRINK")) {
            // show drinks
            if (venue.getDrinkCount() > 0) {
                // DRINK trusts the venue's drink count rather than the item list, then tries
                // alcohol and finally food.
                showDrinks(null);
            } else if (hasAlcoholicDrinks()) {
                // show alcohol
                showAlcohol(null);
            } else {
                showFood(null);
            }
        } else if (counter.getFirstScreen().equals("BUNDLE") && hasBundles()) {
            showBundle(null);
        } else if (venue.getFoodCount() != 0) {
            showFood(null);
        } else if (venue.getDrinkCount() > 0) {
            showDrinks(null);
        } else {
            showAlcohol(null);
        }
    }

    /**
     * Does nothing when FOOD is already selected, so repeat taps do not refilter. The View
     * argument is not read, and the calls here pass null.
     */
    public void showFood(View view) {
        if (selectedCategory == null || !selectedCategory.equals("FOOD")) {
            selectedCategory = "FOOD";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        }
    }

    public void showDrinks(View view) {
        if (selectedCategory == null || !selectedCategory.equals("DRINK")) {
            selectedCategory = "DRINK";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        }
    }

    public void showAlcohol(View view) {
        if (selectedCategory == null || !selectedCategory.equals("ALCOHOL")) {
            selectedCategory = "ALCOHOL";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);

        }
    }

    public void showBundle(View view) {
        if (selectedCategory == null || !selectedCategory.equals("BUNDLE")) {
            selectedCategory = "BUNDLE";
            highlightCategory(selectedCategory);
            // Bundles live in the meals list, so this filters mealsAdapter rather than
            // itemAdapter.
            mealsAdapter.getFilter().filter(selectedCategory);
        }
    }

    /**
     * Exactly one button is marked selected, and the visible container follows it: the meals
     * layout for BUNDLE, the item layout for the rest. A null or unknown category changes nothing.
     */
    private void highlightCategory(String category) {
        // Selected button should be highlighter and the rest unhighlighted

        if ("FOOD".equals(category)) {
            rootView.findViewById(R.id.food_btn).setSelected(true);
            rootView.findViewById(R.id.drinks_btn).setSelected(false);
            rootView.findViewById(R.id.alcohol_btn).setSelected(false);
            rootView.findViewById(R.id.meals_btn).setSelected(false);

            rootView.findViewById(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.meals_swipe_refresh_layout).setVisibility(View.GONE);
        } else if ("DRINK".equals(category)) {
            rootView.findViewById(R.id.food_btn).setSelected(false);
            rootView.findViewById(R.id.drinks_btn).setSelected(true);
            rootView.findViewById(R.id.alcohol_btn).setSelected(false);
            rootView.findViewById(R.id.meals_btn).setSelected(false);
            rootView.findViewById(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.meals_swipe_refresh_layout).setVisibility(View.GONE);


        } else if ("ALCOHOL".equals(category)) {
            rootView.findViewById(R.id.food_btn).setSelected(false);
            rootView.findViewById(R.id.drinks_btn).setSelected(false);
            rootView.findViewById(R.id.alcohol_btn).setSelected(true);
            rootView.findViewById(R.id.meals_btn).setSelected(false);
            rootView.findViewById(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.meals_swipe_refresh_layout).setVisibility(View.GONE);
        } else if ("BUNDLE".equals(category)) {
            rootView.findViewById(R.id.food_btn).setSelected(false);
            rootView.findViewById(R.id.drinks_btn).setSelected(false);
            rootView.findViewById(R.id.alcohol_btn).setSelected(false);
            rootView.findViewById(R.id.meals_btn).setSelected(true);
            rootView.findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.meals_swipe_refresh_layout).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the cart and the item list, pushes the items into both adapters, then reapplies the
     * current filter so the new data is filtered too.
     */
    public void updateCart(CartInfo cartInfo, ArrayList<Item> items) {
        this.cartInfo = cartInfo;
        this.items = items;
        itemAdapter.setItems(items);
        itemAdapter.notifyDataSetChanged();
        mealsAdapter.setItems(items);
        mealsAdapter.notifyDataSetChanged();


        refreshCategory();
    }

    public void setCartInfo(CartInfo info) {
        this.cartInfo = info;
    }

    /**
     * Only one block takes effect. Null becomes FOOD in the first block, and the later blocks then
     * see a non-null, different value and skip. Example: DRINK skips the first block, refilters in
     * the second and skips the rest. An unknown value matches no block, so nothing is refiltered.
     */
    private void refreshCategory() {


        if (selectedCategory == null || selectedCategory.equals("FOOD")) {
            selectedCategory = "FOOD";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        }

        if (selectedCategory == null || selectedCategory.equals("DRINK")) {
            selectedCategory = "DRINK";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        }

        if (selectedCategory == null || selectedCategory.equals("ALCOHOL")) {
            selectedCategory = "ALCOHOL";
            highlightCategory(selectedCategory);
            itemAdapter.getFilter().filter(selectedCategory);
        }

        if (selectedCategory == null || selectedCategory.equals("BUNDLE")) {
            selectedCategory = "BUNDLE";
            highlightCategory(selectedCategory);
            mealsAdapter.getFilter().filter(selectedCategory);
        }
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    /**
     * These scans match types case-sensitively, unlike the equalsIgnoreCase counting in
     * refreshItems and setupAdapters. The first match ends the loop, and a null items list gives
     * false.
     */
    private boolean hasSoftDrinks() {
        boolean result = false;
        if (items != null) {
            for (Item item : items) {
                if (item.getType().equals("DRINK") && item.getIsAlcohol() == 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private boolean hasAlcoholicDrinks() {
        boolean result = false;
        if (items != null) {
            for (Item item : items) {
                // MIXER_BUILT counts as alcoholic whatever its isAlcohol flag, matching the
                // counting elsewhere.
                if (item.getType().equals("DRINK") && item.getIsAlcohol() == 1 || item.getType().equals("MIXER_BUILT")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private boolean hasFood() {
        boolean result = false;
        if (items != null) {
            for (Item item : items) {
                if (item.getType().equals("FOOD")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    private boolean hasBundles() {
        boolean result = false;
        if (items != null) {
            for (Item item : items) {
                if (item.getType().equals("BUNDLE")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
