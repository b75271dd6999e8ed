package com.valtetro.android;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/**
 * Type reference for reading a list of items from JSON.
 */
final class ItemListTypeReference extends TypeReference<ArrayList<Item>> {

}
