/*
 * Mutable model for the tag screen: the tags shown, the prefix filter and whether it applies. The
 * fragment rewrites these fields in place, and the adapter reads them on each bind.
 */
package com.bridania.master.push;

import com.bridania.master.model.PushTag;
import com.bridania.master.modelcore.cache.Model2;

import java.util.ArrayList;

public class TagSelectionModel implements Model2{
    final PushTagSelectionFragment fragment;
    public String filter;
    public boolean filtered;
    public ArrayList<PushTag> tags;

    public TagSelectionModel(PushTagSelectionFragment f){
        fragment = f;
        filter = "";
        filtered = false;
        tags = new ArrayList<>();
    }
}
