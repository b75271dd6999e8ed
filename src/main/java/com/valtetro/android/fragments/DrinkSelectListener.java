package com.valtetro.android.fragments;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

/**
 * Receives the chosen item together with the full list it came from.
 */
public interface DrinkSelectListener {
    /**
     * Called when an item in the menu is selected
     */
    void onDrinkSelected(Item item, ArrayList<Item> drinks);
}
