/*
 * Binds the FastOrderActivity's fastItems list to list rows, each showing the item's image, price,
 * in-cart count and add and remove buttons. The constructor prepares tinted button drawables once
 * from the app color scheme. getView reuses rows through a CartItemViewHolder2 stored in the view
 * tag and rebinds the click listeners on each call. The add and remove listeners call
 * updateButtonState after changing a quantity, so the remove button's look follows the item's
 * current in-cart count.
 */
package com.valtetro.android;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.valtetro.android.adapters.ImageLoader2;

import java.util.Locale;

class CartItemAdapter2 extends BaseAdapter {
    private Drawable addBackground;
    final FastOrderActivity activity;
    private Drawable addEnabledBackground;
    private Drawable addIcon;
    private Drawable removeDisabledBackground;
    private Drawable removeDisabledIcon;
    private Drawable removeIcon;

    /**
     * Each drawable comes from its own getDrawable call and gets a color filter. The add icon and
     * background use the add color, the disabled remove pair uses the disabled color, and the
     * enabled remove icon and its background use the remove color.
     */
    public CartItemAdapter2(FastOrderActivity activity)
    {
        this.activity = activity;
        ColorFilter gladeFilter = AppHelper.createTintFilter(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getAddButtonColor());
        // From SDK 22 the two-argument getDrawable with a null theme is used, and older versions
        // fall back to the one-argument form; the same split repeats for each drawable below.
        if(Build.VERSION.SDK_INT >= 22){
            this.addIcon = activity.getResources().getDrawable(R.drawable.ic_list_add, null);
        }
        else{
            this.addIcon = activity.getResources().getDrawable(R.drawable.ic_list_add);
        }
        this.addIcon.setColorFilter(gladeFilter);
        if(Build.VERSION.SDK_INT >= 22){
            this.addBackground = activity.getResources().getDrawable(R.drawable.add_background_fast_beer, null);
        }
        else {
            this.addBackground = activity.getResources().getDrawable(R.drawable.add_background_fast_beer);
        }
        this.addBackground.setColorFilter(gladeFilter);

        ColorFilter greyFilter = AppHelper.createTintFilter(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getDisabledColor());
        if(Build.VERSION.SDK_INT >= 22){
            this.removeDisabledIcon = activity.getResources().getDrawable(R.drawable.minus_red, null);
        }
        else{
            this.removeDisabledIcon = activity.getResources().getDrawable(R.drawable.minus_red);
        }
        this.removeDisabledIcon.setColorFilter(greyFilter);
        ColorFilter greyFilter2 = AppHelper.createTintFilter(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getDisabledColor());
        if(Build.VERSION.SDK_INT >= 22){
            this.removeDisabledBackground = activity.getResources().getDrawable(R.drawable.remove_background_fast_beer, null);
        }
        else {
            this.removeDisabledBackground = activity.getResources().getDrawable(R.drawable.remove_background_fast_beer);
        }
        this.removeDisabledBackground.setColorFilter(greyFilter2);

        ColorFilter yellowFilter = AppHelper.createTintFilter(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getRemoveButtonColor());
        if(Build.VERSION.SDK_INT >= 22){
            this.removeIcon = activity.getResources().getDrawable(R.drawable.minus, null);
        }
        else{
            this.removeIcon = activity.getResources().getDrawable(R.drawable.minus);
        }
        this.removeIcon.setColorFilter(yellowFilter);
        if(Build.VERSION.SDK_INT >= 22){
            this.addEnabledBackground = activity.getResources().getDrawable(R.drawable.add_background_fast_beer, null);
        }
        else{
            this.addEnabledBackground = activity.getResources().getDrawable(R.drawable.add_background_fast_beer);
        }
        this.addEnabledBackground.setColorFilter(yellowFilter);
    }

    /**
     * Reports 0 while fastItems is null, so an adapter attached before the items arrive shows an
     * empty list.
     */
    public int getCount() {
        int i = 0;
        if (this.activity.fastItems != null) {
            i = this.activity.fastItems.size();
        }
        return i;
    }

    public Object getItem(int position) {
        return this.activity.fastItems.get(position);
    }

    /**
     * Row ids are the positions themselves.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        CartItemViewHolder2 holder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.fast_item_row, null);
            view.setBackgroundColor(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getRowBackgroundColor());
            holder = new CartItemViewHolder2(this, view);

            // The add icon is the same for every item, so it is set only when a row is first
            // inflated.
            holder.addButton.setImageDrawable(this.addIcon);

            view.setTag(holder);
        } else {
            holder = (CartItemViewHolder2) view.getTag();
        }

        // Listeners are recreated on every bind because a recycled row keeps its holder but may
        // now show a different position.
        holder.addButton.setOnClickListener(new AddItemClickListener(this, position, holder));
        holder.removeButton.setOnClickListener(new RemoveItemClickListener(this, position, holder));
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; a cost
        // of 4.5 shows as "$4.50".
        holder.priceView.setText(String.format(Locale.ENGLISH, "$%.2f", new Object[]{Double.valueOf(this.activity.fastItems.get(position).getCost())}));
        holder.countView.setText(String.valueOf(this.activity.fastItems.get(position).getInCart()));

        holder.countView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getTextColor());
        holder.priceView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getTextColor());
        holder.divider.setBackgroundColor(AppetizeManager.getInstance(activity).getStyles().getColorScheme().getDividerColor());

        // Only the last row hides its divider; with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        if (position != this.activity.fastItems.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        updateButtonState(position, holder.removeButton);
        String url = null;
        // Uses the first image's URL. A null list, an empty list or a null first image leaves url
        // null, and the default icon resource is passed along for display.
        if (!(this.activity.fastItems.get(position).getImages() == null || this.activity.fastItems.get(position).getImages().size() <= 0 || this.activity.fastItems.get(position).getImages().get(0).getImage() == null)) {
            url = this.activity.fastItems.get(position).getImages().get(0).getImage();
        }

        ImageLoader2.displayImageWithListener(this.activity, url, holder.itemImage, R.drawable.icon_default, new ItemImageLoadListener(this, holder));

        return view;
    }

    /**
     * Both enabled state and look follow getInCart. Above 0 the button is enabled with the
     * remove-colored icon and background; 0 or below disables it with the grey-tinted pair. The
     * click listeners pass the row's own remove button, so it is refreshed right after a quantity
     * change without rebinding the row.
     */
    final void updateButtonState(int position, ImageButton Btnremove) {
        if(this.activity.fastItems.get(position).getInCart() > 0){
            Btnremove.setEnabled(true);
            Btnremove.setImageDrawable(this.removeIcon);
            // setBackground needs SDK 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                Btnremove.setBackgroundDrawable(this.addEnabledBackground);
            } else {
                Btnremove.setBackground(this.addEnabledBackground);
            }
        }
        else{
            Btnremove.setEnabled(false);
            Btnremove.setImageDrawable(this.removeDisabledIcon);
            if (Build.VERSION.SDK_INT < 16) {
                Btnremove.setBackgroundDrawable(this.removeDisabledBackground);
            } else {
                Btnremove.setBackground(this.removeDisabledBackground);
            }
        }
    }
}
