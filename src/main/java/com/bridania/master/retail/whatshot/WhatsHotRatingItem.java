package com.bridania.master.retail.whatshot;

import com.bridania.master.model.POI;

/**
 * A row of the what's-hot list: a POI with its rating.
 */
public class WhatsHotRatingItem {

    public final POI model;

    public WhatsHotRatingItem(POI model) {
        this.model = model;
    }
}
