/*
 * Binds each cart line on the confirmation screen to a recycled row, showing the name and options
 * text from the activity's summary builder, the line total, the quantity and an image chosen by
 * item type. Rows are reused through a CartItemViewHolder kept in the view tag, and the colors
 * come from the configured header style.
 */
package com.valtetro.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.adapters.ImageLoader2;

import java.util.ArrayList;

class CartItemAdapter extends ArrayAdapter<ItemCart> {

    final ConfirmationActivity activity;
    private LayoutInflater inflater;
    private Context context;

    public CartItemAdapter(ConfirmationActivity confirmationActivity, Context context, int _resource, ArrayList<ItemCart> objects) {
        super(context, _resource, objects);
        activity = confirmationActivity;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // ADAPTER

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        CartItemViewHolder holder;

        // The background color is set only when a row is inflated, since recycled rows keep it;
        // text colors are set again on every bind.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.row_confirm_cart_item, parent, false);
            rowView.setBackgroundColor(AppetizeManager.getInstance(activity).getStyles().getHeaderStyle().getBackgroundColor());

            holder = new CartItemViewHolder(this, rowView);
            rowView.setTag(holder);
        } else {
            holder = (CartItemViewHolder) rowView.getTag();
        }

        holder.nameView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getHeaderStyle().getTextColor());

        Item item = getItem(position).item;
        // The same summary builder gives the name line when passed true and the options line when
        // passed false.
        holder.nameView.setText(activity.buildItemSummary(getItem(position), true));

        String options = activity.buildItemSummary(getItem(position), false);
        // Null or empty options hide the line; VISIBLE must be set again because a recycled row
        // may still be GONE.
        if (options != null && options.length() > 0) {
            holder.additionalView.setVisibility(View.VISIBLE);
            holder.additionalView.setText(options);
            holder.additionalView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getHeaderStyle().getTextColor());
        } else {
            holder.additionalView.setVisibility(View.GONE);
        }

        // The line total is the unit total times quantity, e.g. 4.5 × 3 = 13.5, shown as $13.50.
        double dv = getItem(position).getTotalPrice() * getItem(position).quantity;
        holder.costView.setText("$" + String.format("%.2f", dv));
        holder.costView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getHeaderStyle().getTextColor());

        holder.countView.setText("" + getItem(position).quantity);


        // Non-mixer items with images show the first image URL; mixers use their icon URL or a
        // blank bottle drawable; any other item loads a drawable named by getImage.
        if (item.getImages() != null && item.getImages().size() > 0 && !item.getType().equals("MIXER")) {
            ImageLoader2.displayImage(activity, item.getImages().get(0).getImage(), holder.imageView, 0);
        } else if (item.getType().equals("MIXER")){
            if (item.getMixerIconUrl() != null && item.getMixerIconUrl().length() > 0) {
                ImageLoader2.displayImage(activity, item.getMixerIconUrl(), holder.imageView, 0);
            } else {
                holder.imageView.setImageResource(R.drawable.blank_bottle_yellow);
            }
        } else {
            holder.imageView.setImageDrawable(AppHelper.loadDrawableByName(item.getImage(), activity));
        }

        return rowView;
    }
}
