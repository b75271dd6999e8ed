/*
 * Jackson type reference that keeps the generic type ArrayList<Item> at runtime for list
 * deserialization.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

class ItemListCallback extends org.codehaus.jackson.type.TypeReference<ArrayList<Item>> {

    final AppetizeManager owner;

    ItemListCallback(AppetizeManager appetizeManager) {
        owner = appetizeManager;
    }

}
