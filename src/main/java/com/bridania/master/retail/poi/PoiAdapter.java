/*
 * Filters the POIs once, in the constructor, and serves list rows from that fixed copy. A POI's
 * category is the name of its SubType, fetched through ModelManager. A POI is dropped when its
 * category is in excludedCategories, and a failed lookup counts as a null category. getView reuses
 * or inflates a row, sets the name, and configures the scan label from the mode and the scavenger
 * progress.
 */
package com.bridania.master.retail.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.BaseListAdapter;
import com.bridania.master.model.POI;
import com.bridania.master.model.SubType;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelManager;
import com.bridania.master.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists POIs by name, leaving out those whose sub type is one of the excluded categories. In
 * poi_explore mode each row has a scan button (tag: the POI id) that calls the activity's
 * onClickExploreScan, marked once the POI is found.
 */
public class PoiAdapter extends BaseListAdapter {

    private final LayoutInflater inflater;
    /**
     * The adapter owns this copy, so later changes to the list passed in do not show.
     */
    private final List<POI> pois = new ArrayList<POI>();
    private final PoiListMode mode;

    public PoiAdapter(Context context, List<POI> items, List<String> excludedCategories, PoiListMode mode) {
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        for (POI poi : items) {
            // A null exclusion list keeps every POI; a POI with a null category is dropped only if
            // the exclusion list contains null.
            if (excludedCategories == null || !excludedCategories.contains(getCategory(poi))) {
                pois.add(poi);
            }
        }
    }

    private static String getCategory(POI poi) {
        try {
            // Only IllegalArgumentException from the lookup is turned into a null category; the
            // cast assumes SUB_TYPE yields a SubType.
            return ((SubType) ModelManager.getInstance().getModel(Model.ModelType.SUB_TYPE, poi.getSubTypeId())).getName();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public POI getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return pois.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.poi_explore_item, parent, false);
        }
        POI poi = getItem(position);
        ((TextView) convertView.findViewById(ViewIds.poi_explore_item_name)).setText(poi.getName());
        TextView scan = (TextView) convertView.findViewById(ViewIds.poi_explore_item_scan);
        // Visibility and text are set on every bind because rows are recycled and would otherwise
        // keep another POI's state.
        scan.setVisibility(mode == PoiListMode.poi_explore ? View.VISIBLE : View.GONE);
        // The id is boxed to Long so a click handler can read it back from the view's tag.
        scan.setTag(Long.valueOf(poi.getId()));
        // The found check runs on each bind, so a POI found since the last scroll shows as found
        // when its row is drawn again.
        scan.setText(AppSettings.getScavengerProgress().isFound(poi.getId()) ? StringIds.poi_explore_found : StringIds.poi_explore_scan);
        return convertView;
    }
}
