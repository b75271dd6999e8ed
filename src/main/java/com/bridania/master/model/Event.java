package com.bridania.master.model;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.modelcore.Model;

/**
 * A performance of the line-up: an artist (its parent) on a stage at a time. Times are in
 * seconds. On Discover the subtitle is the event's image URL.
 */
public class Event extends Model implements DiscoverItem {

    public static final EventTable table = new EventTable();
    public static final EventTable dao = table;

    long id;
    long artistId;
    long stageId;
    String name;
    String imageUrl;
    long startTime;
    long endTime;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.EVENT;
    }

    public long getParentId() {
        return artistId;
    }

    public long getStageId() {
        return stageId;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return imageUrl;
    }
}
