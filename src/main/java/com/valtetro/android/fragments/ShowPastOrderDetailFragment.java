/*
 * Shows one past order, chosen from a list passed in the fragment arguments, and lets the user
 * page through the orders from the same venue. onCreateView reads the list and the selected index,
 * keeps only the orders whose venue id matches the selected order's, finds the selected order's
 * index again inside that filtered list, builds a venue-image map, wires the four buttons and
 * calls refreshViews. refreshViews redraws the venue image, times, grouped item rows, price rows
 * and status icons. loadVenueImage reads orders.get(position) while every other step reads the
 * field o, so both must refer to the same order before refreshViews runs.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.Order;
import com.valtetro.android.dialogs.CurrencyMath;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShowPastOrderDetailFragment extends Fragment {

    /**
     * Full order list from the arguments; orders below holds only the subset sharing the selected
     * order's venue.
     */
    private ArrayList<Order> pastOrders;
    View rootView;
    /**
     * Starts as the index into pastOrders taken from "pos", then is rewritten as the index of the
     * same order inside orders.
     */
    int position = 0;
    /**
     * The order whose details, prices and status are drawn by refreshViews.
     */
    Order o;
    ArrayList<Order> orders;
    /**
     * Pattern used to parse the order date string; timeFormat renders a 12-hour clock with an
     * AM/PM marker.
     */
    private String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

    private Context context;

    /**
     * Venue id to venue image URL, filled by buildImageUrlMap and read by loadVenueImage.
     */
    private HashMap<Long,String> imageUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the fragment manager
        // adds it to its container.
        rootView = (ViewGroup) inflater.inflate(R.layout.past_orders_detail_fragment, null);

        context = getActivity();


        orders = new ArrayList<Order>();

        // Without arguments pastOrders stays null, the populating block below is skipped and only
        // the colours from bindStatusColors are applied.
        Bundle data = getArguments();
        if (data != null) {
            pastOrders = data.getParcelableArrayList("past_order_list");
            position = data.getInt("pos");
        }

        // Runs before the order check because it only colours fixed views; updateStatusIcons later
        // overrides some of these colours per order status.
        bindStatusColors();

        if (pastOrders != null && pastOrders.size() > 0) {
            imageUrls = new HashMap<Long,String>();
            // "pos" must be a valid index into pastOrders, otherwise get throws
            // IndexOutOfBoundsException.
            o = pastOrders.get(position);
            rootView.findViewById(R.id.no_orders).setVisibility(View.GONE);


            // keep only the orders from the same venue as the selected one
            for (int i = 0; i < pastOrders.size(); i++) {
                // The filter keeps the original order of pastOrders and always includes the
                // selected order itself.
                if (o.getVenue().getVenueId() == pastOrders.get(i).getVenue().getVenueId()) {
                    orders.add(pastOrders.get(i));
                }
            }
            // Example: pastOrders [A at venue 1, B at venue 2, C at venue 1] with pos 2 gives
            // orders [A, C], and position becomes 1, so the label gets 2 and 2.
            for (int i = 0; i < orders.size(); i++) {
                if (o.getOrderId() == orders.get(i).getOrderId()) {
                    position = i;
                    break;
                }
            }


            ((TextView) rootView.findViewById(R.id.order_number)).setText(String.format(getString(R.string.order_number), position + 1, orders.size()));

            // Replaces the map created a few lines above with one built from the filtered orders.
            buildImageUrlMap();

            setButtonListeners();
            refreshViews();
        }

        return rootView;
    }

    /**
     * Fills an oval sized 30 dp by 30 dp with the given colour; used as the background behind each
     * status tick.
     */
    private Drawable createCircleDrawable(int color) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppHelper.dpToPxByDensity(30, getActivity()), AppHelper.dpToPxByDensity(30, getActivity()));
        shape.setColor(color);

        return shape;
    }

    /**
     * Sets the starting state: first status and first connector highlighted, third status
     * inactive.
     */
    private void bindStatusColors() {
        ((TextView) rootView.findViewById(R.id.first_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
        ((TextView) rootView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getInactiveColor());
        rootView.findViewById(R.id.line01).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
        ((TextView) rootView.findViewById(R.id.order_number)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHeaderColor());
        rootView.findViewById(R.id.table_layout).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getBackgroundColor());
        rootView.findViewById(R.id.current_orders_status).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getBackgroundColor());
    }


    /**
     * Only the first image URL seen for each venue id is kept; later orders with the same venue do
     * not overwrite it.
     */
    private void buildImageUrlMap()
    {
        imageUrls = new HashMap<Long, String>();
        for (int i = 0; i < orders.size(); i++) {
            if (!imageUrls.containsKey(orders.get(i).getVenue().getVenueId())) {
                imageUrls.put(orders.get(i).getVenue().getVenueId(), orders.get(i).getVenue().getImageUrl());
            }
        }
    }

    /**
     * Nothing is loaded when the map is missing or lacks the venue id; a null or empty URL passes
     * null so the loader shows the event_stub placeholder.
     */
    private void loadVenueImage() {


        if (imageUrls != null) {
            if (imageUrls.containsKey(orders.get(position).getVenue().getVenueId())) {
                String imgUrl = imageUrls.get(orders.get(position).getVenue().getVenueId());
                if (imgUrl != null && imgUrl.length() > 0) {
                    ImageLoader2.displayImage(context, imgUrl, (ImageView) rootView.findViewById(R.id.venue_image), R.drawable.event_stub);
                } else {
                    ImageLoader2.displayImage(context, null, (ImageView) rootView.findViewById(R.id.venue_image), R.drawable.event_stub);
                }
            }
        }
    }

    /**
     * Each listener is given this fragment so a click can act on its state.
     */
    private void setButtonListeners() {
        rootView.findViewById(R.id.btn_left).setOnClickListener(new PreviousOrderListener(this));

        rootView.findViewById(R.id.btn_right).setOnClickListener(new NextOrderListener(this));

        rootView.findViewById(R.id.btn_left_detail).setOnClickListener(new OrderDetailRefreshListener(this));

        rootView.findViewById(R.id.btn_right_detail).setOnClickListener(new OrderDetailRetryListener(this));
    }

    /**
     * Every step reads o (and loadVenueImage reads orders.get(position)), so callers that change
     * position must update o first.
     */
    final void refreshViews() {
        loadVenueImage();

        showSingleDetail();

        populateItemList();

        updatePriceLabels();

        updateStatusIcons();
    }

    /**
     * One tinted tick drawable is shared by all three status images, so its colour filter applies
     * to all of them.
     */
    private void updateStatusIcons() {

        Drawable d;
        // The two-argument getDrawable is used on newer releases and the deprecated one-argument
        // form on older ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            d = getResources().getDrawable(R.drawable.tick, null);
        } else {
            d = getResources().getDrawable(R.drawable.tick);
        }
        d.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(context).getStyles().getThemeColors().getIconColor()));

        ((ImageView) rootView.findViewById(R.id.first_image)).setImageDrawable(d);

        ((ImageView) rootView.findViewById(R.id.second_image)).setImageDrawable(d);
        ((ImageView) rootView.findViewById(R.id.third_image)).setImageDrawable(d);
        // Each image gets its own circle drawable, all in the highlight colour, regardless of
        // status.
        rootView.findViewById(R.id.first_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor()));
        rootView.findViewById(R.id.second_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor()));
        rootView.findViewById(R.id.third_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor()));

        // getOrderStatus must not be null here. COMPLETED highlights all three labels and both
        // connectors; any other status dims the second and third labels and the second connector,
        // leaving the first stage as bindStatusColors set it.
        if (o.getOrderStatus().equals("COMPLETED")) {
            ((TextView) rootView.findViewById(R.id.first_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
            ((TextView) rootView.findViewById(R.id.second_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
            ((TextView) rootView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
            rootView.findViewById(R.id.line01).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
            rootView.findViewById(R.id.line02).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getHighlightColor());
        } else {
            ((TextView) rootView.findViewById(R.id.second_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getInactiveColor());
            ((TextView) rootView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getInactiveColor());
            rootView.findViewById(R.id.line02).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getInactiveColor());
        }

         // A REFUNDED order replaces the whole status strip with the refunded text; any other
         // status shows the strip.
         if (o.getOrderStatus().equals("REFUNDED"))
         {
             rootView.findViewById(R.id.current_orders_status).setVisibility(View.GONE);
             rootView.findViewById(R.id.refunded_text).setVisibility(View.VISIBLE);
         }
        else
         {
             rootView.findViewById(R.id.current_orders_status).setVisibility(View.VISIBLE);
             rootView.findViewById(R.id.refunded_text).setVisibility(View.GONE);
         }
    }

    /**
     * Amounts use "%.2f" with a leading "$", so 3.5 shows as "$3.50"; the format follows the
     * default locale.
     */
    private void updatePriceLabels() {
        ((TextView) rootView.findViewById(R.id.subtotal)).setText("$" + String.format("%.2f", o.getOrderSubtotal()));

        // Tax, fee and tip rows are hidden when their amount is zero or negative.
        if (o.getOrderTax() > 0) {
            rootView.findViewById(R.id.tax_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tax)).setText("$" + String.format("%.2f", o.getOrderTax()));
            ((TextView) rootView.findViewById(R.id.label_tax)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) rootView.findViewById(R.id.tax)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        } else {
            rootView.findViewById(R.id.tax_layout).setVisibility(View.GONE);
        }

        if (o.getOrderFee() > 0) {
            rootView.findViewById(R.id.fee_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.fee)).setText("$" + String.format("%.2f", o.getOrderFee()));
            ((TextView) rootView.findViewById(R.id.label_fee)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) rootView.findViewById(R.id.fee)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        } else {
            rootView.findViewById(R.id.fee_layout).setVisibility(View.GONE);
        }

        if (o.getOrderTip() > 0) {
            rootView.findViewById(R.id.tip_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tip)).setText("$" + String.format("%.2f", o.getOrderTip()));
            ((TextView) rootView.findViewById(R.id.label_tip)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) rootView.findViewById(R.id.tip)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        } else {
            rootView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.label_subtotal)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        ((TextView) rootView.findViewById(R.id.subtotal)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());

        ((TextView) rootView.findViewById(R.id.label_grand_total)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
        ((TextView) rootView.findViewById(R.id.grand_total)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());

        ((TextView) rootView.findViewById(R.id.grand_total)).setText("$" + String.format("%.2f", o.getOrderTotal()));
    }

    //--------------- Order detail view related calls

    final void toggleDetailLayout() {
        // Switches between the order detail pane and the delivery detail pane, relabelling the
        // header to match.
        if (rootView.findViewById(R.id.layout_multiple_order_detail).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.layout_multiple_order_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_multiple_delivery_detail).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.label_order_info)).setText(getString(R.string.delivery_status));
        } else {
            rootView.findViewById(R.id.layout_multiple_order_detail).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_multiple_delivery_detail).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.label_order_info)).setText(getString(R.string.order_details));
        }
    }

    /**
     * The single-order pane is always the one shown; the multiple-order pane is hidden.
     */
    private void showSingleDetail()
    {
        rootView.findViewById(R.id.layout_single_detail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layout_multiple_detail).setVisibility(View.GONE);

        bindSingleDetail();
    }

    private void bindSingleDetail() {
        ((TextView) rootView.findViewById(R.id.single_confirmation_code)).setText(o.getConfirmationCode());

       // A new formatter is built per call from dateFormatPattern.
       SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormatPattern);

            try {

                // Example: an order date at 14:05 with a wait time of 20 shows "02:05 PM" placed
                // and "02:25 PM" as the target time.
                Date d2 = sdf2.parse(o.getOrderDate());
                String orderPlacedString = timeFormat.format(d2);
                ((TextView) rootView.findViewById(R.id.single_order_placed)).setText(orderPlacedString);
                Date targetTime = addMinutes(d2, o.getWaitTime());
                String targetTimeString = timeFormat.format(targetTime);
                ((TextView) rootView.findViewById(R.id.single_target_delivery_time)).setText(targetTimeString);
                ((TextView) rootView.findViewById(R.id.label_single_wait_time)).setText(String.format(getString(R.string.wait_time_for_past_order), o.getWaitTime()));

            } catch (Exception ex) {
                // On a parse failure the three labels keep whatever text they held before this
                // call.
                ex.printStackTrace();
            }
      }


    /**
     * Calendar carries overflow into the hour and day, so 23:50 plus 20 minutes gives 00:10 of the
     * next day; negative minutes subtract.
     */
    private java.util.Date addMinutes(java.util.Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.MINUTE, minutes);

        return calendar.getTime();
    }

    //--------------- Item list related calls


    private void populateItemList() {

        // Cleared first so repeated refreshViews calls replace the rows instead of appending to
        // them.
        LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.layout_item_list);
        parentLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are built from the grouped list, not from the raw cart, so merged groups and
        // repeated items appear once.
        final ArrayList<CartInfo2> groupedCartItems = groupCartItems();

        for (int i = 0; i < groupedCartItems.size(); i++) {
            View itemView = inflater.inflate(R.layout.row_past_order_list_item, null);

            ((TextView) itemView.findViewById(R.id.item_count)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) itemView.findViewById(R.id.additional_items)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) itemView.findViewById(R.id.item_cost)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTextColor());
            ((TextView) itemView.findViewById(R.id.item_name)).setTextColor(AppetizeManager.getInstance(context).getStyles().getThemeColors().getTitleColor());

            // A missing or empty item image URL leaves the view with the icon_blank background
            // instead of calling the loader.
            if (groupedCartItems.get(i).cart.item.imageUrl != null && groupedCartItems.get(i).cart.item.imageUrl.length() > 0) {
                ImageLoader2.displayImage(context, groupedCartItems.get(i).cart.item.imageUrl, (ImageView) itemView.findViewById(R.id.item_image), R.drawable.icon_blank);
            } else {
                itemView.findViewById(R.id.item_image).setBackgroundResource(R.drawable.icon_blank);
            }

            ((TextView) itemView.findViewById(R.id.item_count)).setText(groupedCartItems.get(i).cart.quantity + "");
            ((TextView) itemView.findViewById(R.id.item_name)).setText(groupedCartItems.get(i).cart.item.getName());

            // describeAddons returns null when there are no add-ons, which hides the extra line.
            String sides = describeAddons(groupedCartItems.get(i).cart);
            if (sides != null) {
                itemView.findViewById(R.id.additional_items).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.additional_items)).setText(sides);
            } else {
                itemView.findViewById(R.id.additional_items).setVisibility(View.GONE);
            }

            ((TextView) itemView.findViewById(R.id.item_cost)).setText("$" + String.format("%.2f", computeItemPrice(groupedCartItems.get(i).cart, groupedCartItems.get(i).cart.item.getCost()) * groupedCartItems.get(i).cart.quantity));
            // The cost set just above is the per-unit price from computeItemPrice times the row
            // quantity; base 5.00 with add-ons 1.00 and 0.50 and quantity 2 shows "$13.00".
            parentLayout.addView(itemView);
        }
    }

    // the base price is dropped when the item's add-ons override it
    private double computeItemPrice(ItemCart cart, double basePrice) {
        // Example with the override flag 1 and add-ons 1.00 and 0.50: the base is dropped and the
        // price is 1.50; without add-ons the base is kept even when the flag is set.
        double price = basePrice;

        if (cart.item.getAddPriceOverride() == 1 && cart.additionalItems != null && cart.additionalItems.size() > 0) {
            price = 0;
        }

        if (cart.additionalItems != null && cart.additionalItems.size() > 0) {
            for (int i = 0; i < cart.additionalItems.size(); i++) {
                price += cart.additionalItems.get(i).getCost();
            }
        }

        return price;
    }

    /**
     * Add-ons named Fries and Slaw give "with Fries, Slaw"; a null or empty list gives null.
     */
    private String describeAddons(ItemCart cart) {
        String sides = null;

        StringBuilder sb = new StringBuilder();
        if (cart.additionalItems != null && cart.additionalItems.size() > 0) {

            for (int i = 0; i < cart.additionalItems.size(); i++) {
                sb.append(cart.additionalItems.get(i).getName());

                if (i < cart.additionalItems.size() - 1) {
                    sb.append(", ");
                }
            }

            sides = sb.toString();
        }

        if (sides != null) {
            sides = "with " + sides;
        }


        return sides;
    }

    /**
     * Builds display rows from o's cart: items sharing a group id merge into one renamed entry
     * with summed cost, and other items merge only when their id and add-on ids match in order.
     */
    private ArrayList<CartInfo2> groupCartItems() {
        final ArrayList<CartInfo2> groupedCartItems = new ArrayList<CartInfo2>();

        final List<ItemCart> originalCartItems = o.getCart();

        for (int i = 0; i < originalCartItems.size(); i++) {
            // A null group id or -1 sends the item to the id-matching branch below.
            if (originalCartItems.get(i).item.getGroupId() != null && originalCartItems.get(i).item.getGroupId() != -1) {
                // items of the same group are merged into one entry
                boolean itemSetExists = false;

                for (int j = 0; j < groupedCartItems.size(); j++) {
                    if (groupedCartItems.get(j).cart.item.getGroupId() != null && originalCartItems.get(i).item.getGroupId() != null && groupedCartItems.get(j).cart.item.getGroupId().equals(originalCartItems.get(i).item.getGroupId())) {
                        itemSetExists = true;

                        // Costs are summed through BigDecimal, so 4.50 and 2.25 give 6.75 and the
                        // names become "Burger and Fries"; the later item's quantity is not added
                        // and count stays 1.
                        BigDecimal total = CurrencyMath.add(CurrencyMath.fromDouble(groupedCartItems.get(j).cart.item.getCost()), CurrencyMath.fromDouble(originalCartItems.get(i).item.getCost()));
                        // new_cart holds a copy of the original item, so renaming and re-costing
                        // here leaves the item held in the order's cart as it was.
                        groupedCartItems.get(j).cart.item.setName(groupedCartItems.get(j).cart.item.getName() + " and " + originalCartItems.get(i).item.getName());
                        groupedCartItems.get(j).cart.item.setCost(total.doubleValue());

                        // When both lists exist, the add-ons are appended to a copy of the grouped
                        // list, since it may be the first item's own list assigned by reference.
                        // If only the grouped list is null, the grouped entry takes the incoming
                        // list as it is.
                        if (originalCartItems.get(i).additionalItems != null && groupedCartItems.get(j).cart.additionalItems != null) {
                            groupedCartItems.get(j).cart.additionalItems = new ArrayList<>(groupedCartItems.get(j).cart.additionalItems);
                            for (int k = 0; k < originalCartItems.get(i).additionalItems.size(); k++) {
                                groupedCartItems.get(j).cart.additionalItems.add(originalCartItems.get(i).additionalItems.get(k));
                            }
                        } else if (originalCartItems.get(i).additionalItems != null) {
                            groupedCartItems.get(j).cart.additionalItems = originalCartItems.get(i).additionalItems;
                        }

                        // A group id appears at most once in the grouped list, so the first match
                        // ends the search.
                        break;
                    }
                }

                // The item is copied so the renaming above never reaches the order's item, while
                // the add-on list is still shared by reference until a later merge copies it.
                if (!itemSetExists) {
                    //add to grouped list
                    CartInfo2 info = new CartInfo2();

                    ItemCart new_cart = new ItemCart();
                    new_cart.item = originalCartItems.get(i).item.copy();
                    new_cart.additionalItems = originalCartItems.get(i).additionalItems;
                    new_cart.quantity = originalCartItems.get(i).quantity;
                    info.cart = new_cart;
                    info.count = 1;

                    groupedCartItems.add(info);
                }
            } else {
                //check if item with same id exists and it's additionalItems are same
                boolean matchExists = false;

                // Both add-on lists must be non-null to match, so repeated items without add-ons
                // each get their own row.
                for (int j = 0; j < groupedCartItems.size(); j++) {
                    if (groupedCartItems.get(j).cart.item.getId() == originalCartItems.get(i).item.getId() && originalCartItems.get(i).additionalItems != null && groupedCartItems.get(j).cart.additionalItems != null) {

                        boolean badID = false;
                        // Different add-on counts never merge, even when the item id matches.
                        if (groupedCartItems.get(j).cart.additionalItems.size() != originalCartItems.get(i).additionalItems.size()) {
                            badID = true;
                        } else {
                            for (int k = 0; k < groupedCartItems.get(j).cart.additionalItems.size(); k++) {
                                // The comparison is positional, so the same add-ons in a different
                                // order count as different.
                                if (groupedCartItems.get(j).cart.additionalItems.get(k).getId() != originalCartItems.get(i).additionalItems.get(k).getId()) {
                                    badID = true;
                                }
                            }
                        }

                        if (!badID) {
                            // A repeat raises count and adds its quantity to the shown one.
                            groupedCartItems.get(j).count++;
                            // Example: two entries of item 7 with add-on 3, quantities 1 and 2,
                            // become one row with count 2 and quantity 3.
                            groupedCartItems.get(j).cart.quantity += originalCartItems.get(i).quantity;
                            matchExists = true;
                            break;
                        }
                    }
                }

                if (!matchExists) {
                    //add to grouped list
                    CartInfo2 info = new CartInfo2();

                    ItemCart new_cart = new ItemCart();
                    // The item is shared rather than copied here, since this branch never renames
                    // or re-costs it.
                    new_cart.item = originalCartItems.get(i).item;
                    new_cart.additionalItems = originalCartItems.get(i).additionalItems;
                    new_cart.quantity = originalCartItems.get(i).quantity;
                    info.cart = new_cart;
                    info.count = 1;

                    groupedCartItems.add(info);
                }
            }
        }

        return groupedCartItems;
    }


}
