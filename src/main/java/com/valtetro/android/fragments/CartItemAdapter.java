/*
 * Binds cart line items to list rows. Each row is inflated once, and its child views are cached in
 * a CartItemViewHolder kept as the view's tag. Binding reads the owning CartFragment's summary
 * text, editing flag and theme colors. In editing mode it wires add and remove buttons whose
 * listeners change the item's sequence and refresh the edit total.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.adapters.ImageLoader2;

import java.util.ArrayList;

class CartItemAdapter extends ArrayAdapter<ItemCart> {
    final CartFragment fragment;
    private Context context;
    private LayoutInflater inflater;

    public CartItemAdapter(CartFragment fragment, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        CartItemViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_cart_item, parent, false);

            holder = new CartItemViewHolder(this, convertView);

            // Every recycled view came through this branch first, so the else branch can always
            // read a holder from its tag.
            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (CartItemViewHolder) convertView.getTag();
        }

        // set client's text color
        holder.nameView.setTextColor(AppetizeManager.getInstance(fragment.context).getStyles().getTheme().getTextColor());

        // bind them
        Item menuItem = this.getItem(position).item;

        // The summary builder gives the main line when passed true and the extra-items line when
        // passed false; null or empty extra text hides that line with GONE.
        holder.nameView.setText(fragment.buildItemSummary(this.getItem(position), true));

        String additionalText = fragment.buildItemSummary(this.getItem(position), false);
        if (additionalText != null && additionalText.length() > 0) {
            holder.additionalView.setVisibility(View.VISIBLE);
            holder.additionalView.setText(additionalText);
        } else {
            holder.additionalView.setVisibility(View.GONE);
        }

        // Per-unit total times quantity, rounded to two decimals: 4.50 times 2 prints "$9.00".
        double total = this.getItem(position).getTotalPrice() * this.getItem(position).quantity;
        holder.costView.setText("$" + String.format("%.2f", total));

        // countView shows quantity, while countLabel below shows the sequence value that the add
        // and remove buttons change.
        holder.countView.setText("" + this.getItem(position).quantity);
        holder.countView.setTextColor(AppetizeManager.getInstance(fragment.context).getStyles().getButtonTheme().getCountColor());
        holder.countLabel.setText("" + this.getItem(position).sequence);

        // A non-mixer with at least one image shows its first image. A mixer shows its mixer icon
        // URL, or the blank bottle drawable when that URL is null or empty. Any other non-mixer
        // falls back to a drawable looked up by its image name. Mixers skip the first branch even
        // when they have images.
        if (menuItem.getImages() != null && menuItem.getImages().size() > 0 &&
                !menuItem.getType().equals("MIXER")) {
            ImageLoader2.displayImage(fragment.context, menuItem.getImages().get(0).getImage(), holder.imageView, 0);
        } else if (menuItem.getType().equals("MIXER"))  {
            if (menuItem.getMixerIconUrl() != null && menuItem.getMixerIconUrl().length() > 0) {
                ImageLoader2.displayImage(fragment.context, menuItem.getMixerIconUrl(), holder.imageView, 0);
            } else {
                holder.imageView.setImageResource(R.drawable.blank_bottle_yellow);
            }
        } else {
            holder.imageView.setImageDrawable(AppHelper.loadDrawableByName(menuItem.getImage(), fragment.context));
        }

        // Both states are set explicitly because a recycled row may still carry the other one; the
        // divider and the buttons appear only while editing.
        if (fragment.editing) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.buttonsLayout.setVisibility(View.GONE);
        }

        final TextView countView = holder.countLabel;

        // Listeners are replaced on every bind because a recycled row may now show a different
        // position.
        holder.addButton.setOnClickListener(new CartItemIncrementListener(this, position, countView));

        holder.removeButton.setOnClickListener(new CartItemDecrementListener(this, position, countView));

        return convertView;
    }
}
