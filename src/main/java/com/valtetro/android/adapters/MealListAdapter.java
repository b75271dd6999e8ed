/*
 * Binds items to meal rows showing an image: the first image from the item's list, loaded through
 * ImageLoader2, or else a drawable found by the item's image name. Only the last row shows the
 * terms footer text from the app config, and tapping it opens the configured URL through openLink.
 * As in DrinkListAdapter, setItems stores one list as both items and filteredItems, and MealFilter
 * replaces items with its result.
 */
package com.valtetro.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ProgressBar;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public class MealListAdapter extends BaseAdapter implements android.widget.Filterable {
    private LayoutInflater inflater;
    private Context context;
    private Venue venue;
    private Counter counter;
    private Filter filter;

    /**
     * items is what is shown and can be replaced by MealFilter; filteredItems stays the full list
     * the filter reads.
     */
    ArrayList<Item> items, filteredItems;

    @Override
    public Object getItem(int location) {
        return getItemAt(location);
    }

    public MealListAdapter(Context context, Venue venue, Counter counter) {
        this.context = context;
        this.items = new ArrayList<Item>();
        this.filteredItems = new ArrayList<Item>();
        this.inflater = LayoutInflater.from(this.context);
        this.venue = venue;
        this.counter = counter;
    }

    /**
     * No copy is made; both fields share the caller's list until a filter publishes a new one.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
        this.filteredItems = items;
    }

    @Override
    public int getCount() {
        // getCount allows items to be null; getItemAt and getView do not check.
        return items != null ? items.size() : 0;
    }

    public Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        MealViewHolder holder = null;

        // Inflates only when there is nothing to recycle and keeps the holder in the tag for later
        // reuse.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.row_meals_item, null);
            holder = new MealViewHolder(this, rowView);
            rowView.setTag(holder);
        } else {
            holder = (MealViewHolder) rowView.getTag();
        }

        Item item = getItemAt(position);

        ProgressBar imageSpinner = holder.progressBar;

        if (item.getImages() != null && item.getImages().size() > 0) {
            // Loads with placeholder resource 0, and MealImageListener hides the spinner when the
            // load ends.
            ImageLoader2.displayImageWithListener(context, item.getImages().get(0).getImage(), holder.image, 0, new MealImageListener(this, imageSpinner));
        } else {
            holder.image.setImageDrawable(AppHelper.loadDrawableByName(item.getImage(), context));
        }

        // The footer needs both the last position (4 of 5 items) and non-empty footer text;
        // otherwise it is hidden.
        if (position == items.size() - 1 && AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceFooterTextForBundlesOffer() != null && AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceFooterTextForBundlesOffer().length() > 0) {
            holder.termsText.setVisibility(View.VISIBLE);
            // Keeps the text view from taking focus away from the list row.
            holder.termsText.setFocusable(false);
            holder.termsText.setFocusableInTouchMode(false);
            holder.termsText.setText(AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceFooterTextForBundlesOffer());

            // A click listener is set only when a URL is configured; otherwise it is cleared so a
            // recycled row does not keep an old one.
            if (AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceUrlStringForBundlesOffer() != null && AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceUrlStringForBundlesOffer().length() > 0) {
                holder.termsText.setOnClickListener(new MealLinkListener(this));
            } else {
                holder.termsText.setOnClickListener(null);
            }
        } else {
            // Hidden explicitly because a recycled last row may still have it visible.
            holder.termsText.setVisibility(View.GONE);
        }

        return rowView;
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            filter = new MealFilter(this);
        }

        return filter;
    }

    /**
     * Reads the URL again at click time and does nothing when it is null or empty.
     */
    final void openLink() {
        String url = AppetizeManager.getInstance(context).getConfig().getSponsorTermsOfServiceUrlStringForBundlesOffer();

        if (url != null && url.length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed to start an activity from a context that may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
