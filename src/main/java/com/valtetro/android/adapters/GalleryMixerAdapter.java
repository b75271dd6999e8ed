/*
 * Shows each item's mixer icon in a gallery_item cell. When the icon URL is non-empty, the spinner
 * is shown and ImageLoader2 loads the URL with the blank bottle drawable as its placeholder and
 * failure image, and GalleryImageListener hides the spinner at the end. Without a URL the blank
 * bottle is set directly and the spinner hidden. Views are looked up on every call, with no
 * holder.
 */
package com.valtetro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtetro.android.R;
import com.valtetro.android.data.Item;

import java.util.ArrayList;

public class GalleryMixerAdapter extends ArrayAdapter<Item> {

    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public GalleryMixerAdapter(Context ctx, int resourceId, ArrayList<Item> items) {
        // The item list goes to ArrayAdapter, which getItem reads from.
        super(ctx, resourceId, items);
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Recycled cells are reused as they are; the branches below reset both the image and the
        // spinner.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.gallery_item, null);
        }

        ProgressBar imageSpinner = (ProgressBar) rowView.findViewById(R.id.appetize_item_details_spinner);

        // A null URL and an empty URL both take the blank-bottle branch.
        if (getItem(position).getMixerIconUrl() != null && getItem(position).getMixerIconUrl().length() > 0) {
            imageSpinner.setVisibility(View.VISIBLE);
            ImageLoader2.displayImageWithListener(context, getItem(position).getMixerIconUrl(), (ImageView) rowView.findViewById(R.id.cover_page), R.drawable.blank_bottle_yellow, new GalleryImageListener(this, imageSpinner));
        } else {
            ImageView image = (ImageView) rowView.findViewById(R.id.cover_page);
            image.setImageResource(R.drawable.blank_bottle_yellow);
            imageSpinner.setVisibility(View.GONE);
        }

        return rowView;
    }
}
