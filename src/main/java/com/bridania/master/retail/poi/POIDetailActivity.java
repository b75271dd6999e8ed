/*
 * Shows a single POI looked up from POI.dao by the id in the intent extra. newIntent builds that
 * intent. onCreate fills the name, description, rating and image, and closes the screen when the
 * lookup finds nothing.
 */
package com.bridania.master.retail.poi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.model.POI;
import com.bridania.master.retail.RatingHolder;
import com.bridania.master.util.ImageLoader2;

/**
 * A POI's page: image, name, mean review rating and description. The POI id comes in the "poi_id"
 * extra.
 */
public class POIDetailActivity extends BaseActivity {

    public static final String EXTRA_POI_ID = "poi_id";

    public static Intent newIntent(Context context, long poiId) {
        return new Intent(context, POIDetailActivity.class).putExtra(EXTRA_POI_ID, poiId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.poi_detail_activity);

        // The -1 default covers a launch without the extra; only a null lookup result ends the
        // screen.
        POI poi = POI.dao.get(getIntent().getLongExtra(EXTRA_POI_ID, -1));
        if (poi == null) {
            finish();
            // finish does not stop onCreate, so the return keeps the code below from reading a
            // null POI.
            return;
        }
        setTitle(poi.getName());
        ((TextView) findViewById(ViewIds.poi_detail_name)).setText(poi.getName());
        ((TextView) findViewById(ViewIds.poi_detail_description)).setText(poi.getDescription());
        ((RatingHolder) findViewById(ViewIds.poi_detail_rating)).setRating((int) poi.getRating());
        ImageView image = (ImageView) findViewById(ViewIds.poi_detail_image);
        // The drawable stays visible until ImageLoader2 replaces it with the image at the POI's
        // subtitle.
        image.setImageResource(DrawableIds.news_bg);
        new ImageLoader2().displayImage(poi.getSubtitle(), image);
    }
}
