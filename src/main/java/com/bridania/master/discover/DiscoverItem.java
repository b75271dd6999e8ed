/*
 * Contract for entries shown in discover lists: an id and model type, which are used to route
 * clicks, plus title and subtitle text.
 */
package com.bridania.master.discover;

import com.bridania.master.discover.entry.DiscoverEntry;
import com.bridania.master.modelcore.Model.ModelType;

public abstract interface DiscoverItem extends DiscoverEntry
{
    public abstract long getId();

    public abstract ModelType getModelType();

    public abstract String getTitle();

    public abstract String getSubtitle();
}
