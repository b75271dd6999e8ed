package com.valtetro.android;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

import org.c.a.g.b_2;

/**
 * Type reference for reading a list of items from JSON.
 */
final class ItemListTypeReference extends b_2<ArrayList<Item>> {

}
