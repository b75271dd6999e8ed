/*
 * Binds menu items to rows that show name, price, image, a details indicator, and plus/minus
 * buttons with the cart count. setItems stores one list as both items (what is shown) and
 * filteredItems (what DrinkFilter reads), and the filter later replaces items with a subset. A
 * plus click runs addItem, which rejects sold-out items and, for alcohol or MIXER_BUILT items,
 * requires accepted warnings and open order limits before calling updateQuantity. A minus click
 * calls updateQuantity directly. updateQuantity changes item.inCart, reports a one-unit ItemCart
 * to the CartChangeListener and redraws.
 */
package com.valtetro.android.adapters;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.fragments.CartChangeListener;

import java.util.ArrayList;

public class DrinkListAdapter extends BaseAdapter implements android.widget.Filterable {
    /**
     * items is the displayed list and can be replaced by DrinkFilter; filteredItems stays the full
     * list the filter reads.
     */
    ArrayList<Item> items, filteredItems;
    private LayoutInflater inflater;
    /**
     * Package-visible because DrinkConfirmListener reads it to mark the warning as accepted.
     */
    Context context;
    private Filter filter;

    private Venue venue;
    /**
     * counter and cartInfo are passed to the order-limit check and to the limit dialog in addItem.
     */
    private Counter counter;
    private CartInfo cartInfo;

    private CartChangeListener cartCallback;


    @Override
    public Object getItem(int location) {
        return getItemAt(location);
    }

    public DrinkListAdapter(Context context, Venue venue, Counter counter, CartChangeListener cartCallback, CartInfo cartInfo) {
        this.context = context;
        this.items = new ArrayList<Item>();
        this.filteredItems = new ArrayList<Item>();
        this.inflater = LayoutInflater.from(this.context);
        this.venue = venue;
        this.counter = counter;
        this.cartCallback = cartCallback;
        this.cartInfo = cartInfo;
    }

    /**
     * The list is not copied: both fields point at the caller's list until a filter publishes a
     * new one.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
        this.filteredItems = items;
    }

    @Override
    public int getCount() {
        // Guards against items being null; getItemAt has no such guard.
        return items != null ? items.size() : 0;
    }

    /**
     * Indexes the current, possibly filtered list, so the same position can mean a different item
     * after filtering.
     */
    public Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across filtering.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        DrinkViewHolder holder = null;

        // Rows are inflated only when there is nothing to recycle; the holder kept in the tag
        // spares later findViewById calls. Because recycled rows keep old state, each visibility
        // below is set in both branches.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.row_menu_list_item, null);
            holder = new DrinkViewHolder(this, rowView);
            rowView.setTag(holder);
        } else {
            holder = (DrinkViewHolder) rowView.getTag();
        }

        holder.title.setTextColor(AppetizeManager.getInstance(context).getStyles().getTheme().getTextColor());

        Item item = getItemAt(position);
        holder.title.setText(item.getName());

        String priceString = context.getString(R.string.list_cost, CurrencyMath.currencyFormat.format(item.getCost()));
        holder.price.setText(priceString);

        ProgressBar imageSpinner = holder.imageSpinner;

        if (item.getImages() != null && item.getImages().size() > 0) {
            // The first image of the list is loaded with placeholder resource 0, and
            // DrinkImageListener hides the spinner when the load ends; without images a drawable
            // is looked up by the item's image name.
            ImageLoader2.displayImageWithListener(context, item.getImages().get(0).getImage(), holder.icon, 0, new DrinkImageListener(this, imageSpinner));
        } else {
            holder.icon.setImageDrawable(AppHelper.loadDrawableByName(item.getImage(), context));
        }

        boolean canShowDesc = false;

        // The indicator shows when showDesc is 1, or when status is 1 and the item has additional
        // items.
        if (item.getShowDesc() == 1 || (item.getStatus() == 1 && item.hasAdditionalItems() == true)) {
            canShowDesc = true;
        }

        holder.indicator.setVisibility(canShowDesc == true ? ImageView.VISIBLE : ImageView.INVISIBLE);

        // Items with additional items hide plus, minus and count. INVISIBLE keeps the buttons'
        // space, while GONE removes the count's.
        if (item.getAdditionalItems() != null && item.getAdditionalItems().size() > 0) {
            holder.addButton.setVisibility(ImageButton.INVISIBLE);
            holder.removeButton.setVisibility(ImageButton.INVISIBLE);
            holder.total.setVisibility(TextView.GONE);
        } else {
            holder.addButton.setVisibility(ImageButton.VISIBLE);
            holder.removeButton.setVisibility(ImageButton.VISIBLE);
            holder.total.setVisibility(TextView.VISIBLE);
        }

        // Both buttons get transparent colors for the first two states and the theme button color
        // for the third.
        AppHelper.setButtonStateColors(context, holder.addButton, context.getResources().getColor(android.R.color.transparent), context.getResources().getColor(android.R.color.transparent), AppetizeManager.getInstance(context).getStyles().getTheme().getButtonColor());
        AppHelper.setButtonStateColors(context, holder.removeButton, context.getResources().getColor(android.R.color.transparent), context.getResources().getColor(android.R.color.transparent), AppetizeManager.getInstance(context).getStyles().getTheme().getButtonColor());

        ColorFilter colorFilter = null;
        colorFilter = AppHelper.createTintFilter(AppetizeManager.getInstance(context).getStyles().getTheme().getTintColor());

        Drawable drPlus = context.getResources().getDrawable(R.drawable.plus);
        Drawable drMinus = context.getResources().getDrawable(R.drawable.minus_selected);

        drPlus.setColorFilter(colorFilter);
        drMinus.setColorFilter(colorFilter);

        holder.addButton.setImageDrawable(drPlus);
        holder.removeButton.setImageDrawable(drMinus);

        holder.separator.setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getTheme().getBackgroundColor());

        // The last row hides its separator; with 5 items only position 4 does.
        if (position == getCount() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        int total = getItemAt(position).getInCart();

        // Only a zero or positive count sets the text.
        if (total == 0) {
            holder.total.setText("0");
        } else if (total > 0) {
            holder.total.setText("" + total);
        }

        holder.total.setTextColor(AppetizeManager.getInstance(context).getStyles().getTheme().getCountColor());

        TextView totalView = holder.total;

        // New listeners are bound on every call, so a recycled row acts on the position it now
        // shows.
        holder.addButton.setOnClickListener(new DrinkAddListener(this, position));
        holder.removeButton.setOnClickListener(new DrinkRemoveListener(this, position));

        return rowView;
    }

    /**
     * Checks run in a fixed order: sold out first (toast and stop), then, for MIXER_BUILT or
     * alcohol items, warning acceptance, then order limits. When the warning is not yet accepted,
     * a dialog opens and DrinkConfirmListener calls this method again after acceptance is marked.
     * checkOrderLimits returning false means the change may go ahead; true opens the limit dialog.
     */
    final void addItem(boolean isPlus, Item item) {
        if (item.getSoldOut() == 1) {
            Toast.makeText(context, R.string.item_soldout, Toast.LENGTH_SHORT).show();
            return;
        }

        if ("MIXER_BUILT".equals(item.getType())
            || item.getIsAlcohol() == 1) {

            if (AppHelper.isAlcoholWarningAccepted(context) == true) {
                if (AppHelper.checkOrderLimits(context, counter, cartInfo) == false) {
                    updateQuantity(isPlus, item);
                } else {
                    DialogHelper.showDrinkLimitDialog(context, counter, cartInfo);
                }
            } else {
                DialogHelper.showWarningDialog(context, new DrinkConfirmListener(this, isPlus, item));
            }
        } else {
            updateQuantity(isPlus, item);
        }
    }

    /**
     * Adds only when status is 1 and otherwise shows a toast. Removing clamps the count at 0 but
     * always reports a removal. With inCart 0, a minus gives quantity -1, stores 0, and still
     * calls onCartItemRemoved.
     */
    final void updateQuantity(boolean isPlus, Item item) {
        int quantity = item.inCart;

        if (isPlus) {
            if (item.getStatus() == 1) {
                item.inCart = ++quantity;

                cartCallback.onCartItemAdded(new ItemCart(item, 1, null, null, null, null));
            } else {
                Toast.makeText(context, R.string.item_unavailable, Toast.LENGTH_SHORT).show();
            }
        } else {
            quantity--;

            if (quantity <= 0) {
                item.inCart = 0;
            } else {
                item.inCart = quantity;
            }

            cartCallback.onCartItemRemoved(new ItemCart(item, 1, null, null, null, null));
        }

        // Redraws every row so the count text follows inCart.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every caller shares one DrinkFilter.
        if(filter == null) {
            filter = new DrinkFilter(this);
        }

        return filter;
    }
}
