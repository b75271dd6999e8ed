/*
 * Shows one of the user's current orders at a time: the venue image, order number and times, seat,
 * grouped item rows with prices, the price breakdown and a three-step delivery status. Orders come
 * from the fragment arguments or, when none are passed, from a current-orders API request whose
 * callback is handed this fragment. currentOrder is the entry of orderList at position, and
 * bindOrderDetails redraws every section from it, so position and currentOrder must be set before
 * rebinding. A Handler posts a refresh runnable 30 seconds after the first view creation and
 * onDestroy removes it. Swipe-to-refresh and four buttons are wired to listener classes that each
 * receive this fragment.
 */
package com.valtetro.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.Order;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.rest.ApiServices;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CurrentOrdersFragment extends Fragment {

    int pendingCount;
    Context context;
    /**
     * Set by fetchCurrentOrders only when silentRefresh is false; otherwise it keeps whatever it
     * last held.
     */
    Dialog loadingDialog;
    View contentView;
    /**
     * Filled from the "current_order_list" argument; position indexes into it and currentOrder is
     * the entry at that index.
     */
    ArrayList<Order> orderList;
    /**
     * Created once per fragment instance in onCreateView, so recreating the view does not post the
     * refresh runnable a second time.
     */
    Handler refreshHandler;
    Runnable refreshRunnable = new OrdersRefreshRunnable(this);
    /**
     * When true, fetchCurrentOrders skips the loading dialog; nothing in this class sets it to
     * true.
     */
    boolean silentRefresh = false;
    /**
     * Zero-based index of the displayed order; the header shows it plus one.
     */
    int position = 0;
    Order currentOrder;
    OrderListener activityCallbacks;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Maps venue id to image URL, built from orderList by buildImageUrlMap; the first order seen
     * for a venue supplies its URL.
     */
    private HashMap<Long, String> imageUrls;
    /**
     * Taken from the "stadium" argument; when present, its id is sent with the fetch and its image
     * is used instead of the per-order venue image.
     */
    private Venue venue;
    /**
     * Pattern used to parse the order's date string in bindMultipleOrderInfo.
     */
    private String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Uses a 12-hour clock with an AM/PM marker, so 19:05 is shown as 07:05 PM.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

    long lastRefreshTime = 0l;


    /**
     * Reads the arguments and applies theme colors. It then either binds the passed order at
     * position or, with no orders, requests them with errors shown. The header gets position plus
     * one and the list size, so position 0 of 3 orders is formatted through order_number with 1
     * and 3. A position outside the list makes orderList.get throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(R.layout.current_orders_fragment, null);

        this.context = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.venue = bundle.getParcelable("stadium");
            this.orderList = bundle.getParcelableArrayList("current_order_list");
            position = bundle.getInt("position");
        }

        // Stays null when the host activity does not implement OrderListener.
        if (getActivity() instanceof OrderListener) {
            this.activityCallbacks = (OrderListener) getActivity();
        }

        swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.rootView);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        applyThemeColors();

        // This path makes no network request. imageUrls must be built before bindOrderDetails,
        // because loadVenueImage reads it when no venue was passed.
        if (this.orderList != null && this.orderList.size() > 0) {
            imageUrls = new HashMap<>();
            currentOrder = this.orderList.get(position);
            contentView.findViewById(R.id.no_orders).setVisibility(View.GONE);
            contentView.findViewById(R.id.layout).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.order_number_current)).setText(String.format(getString(R.string.order_number), position + 1, orderList.size()));
            buildImageUrlMap();
            setButtonListeners();
            bindOrderDetails();

        } else {
            // showErrors true is passed on to OrdersCallback for this first load.
            fetchCurrentOrders(true);
        }

        swipeRefresh.setOnRefreshListener(new OrdersRefreshListener(this));


        if (refreshHandler == null) {
            refreshHandler = new Handler();
            // 30 * 1000 ms gives a 30-second delay before the runnable first runs.
            refreshHandler.postDelayed(refreshRunnable, 30 * 1000);
        }
        return contentView;
    }

    /**
     * Each color comes from the styles held by AppetizeManager. The status texts and connecting
     * lines start in the first and third status colors until updateStatusIndicators repaints them.
     */
    private void applyThemeColors() {

        contentView.findViewById(R.id.rootCurrent).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getTheme().getBackgroundColor());

        ((TextView) contentView.findViewById(R.id.first_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
        ((TextView) contentView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor());

        contentView.findViewById(R.id.line01).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
        contentView.findViewById(R.id.line02).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor());

        ((TextView) contentView.findViewById(R.id.order_number_current)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getOrderNumberColor());
        contentView.findViewById(R.id.table_layout).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getTableBackgroundColor());
        contentView.findViewById(R.id.current_orders_status).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getTableBackgroundColor());

    }


    /**
     * Rebuilds the map from scratch on each call. For orders at venues 7, 7 and 9, the map gets
     * two keys, and venue 7 keeps the first order's URL because containsKey blocks the second put.
     */
    final void buildImageUrlMap() {
        imageUrls = new HashMap<>();
        for (int i = 0; i < this.orderList.size(); i++) {
            if (!imageUrls.containsKey(orderList.get(i).getVenue().getVenueId())) {
                imageUrls.put(orderList.get(i).getVenue().getVenueId(), this.orderList.get(i).getVenue().getImageUrl());
            }
        }
    }

    /**
     * A venue passed as an argument takes precedence over the per-order lookup. A null or empty
     * URL still calls displayImage, with null, so only the event_stub placeholder is requested.
     * When the order's venue id is not in imageUrls, the image view is left as it was.
     */
    private void loadVenueImage() {
        if (venue != null) {
            if (venue.getImageUrl() != null) {
                ImageLoader2.displayImage(context, venue.getImageUrl(), (ImageView) contentView.findViewById(R.id.venue_image), R.drawable.event_stub);
            } else {
                ImageLoader2.displayImage(context, null, (ImageView) contentView.findViewById(R.id.venue_image), R.drawable.event_stub);
            }
        } else {
            if (imageUrls != null && imageUrls.containsKey(orderList.get(position).getVenue().getVenueId())) {
                String url = imageUrls.get(orderList.get(position).getVenue().getVenueId());
                if (url != null && url.length() > 0) {
                    ImageLoader2.displayImage(context, url, (ImageView) contentView.findViewById(R.id.venue_image), R.drawable.event_stub);
                } else {
                    ImageLoader2.displayImage(context, null, (ImageView) contentView.findViewById(R.id.venue_image), R.drawable.event_stub);
                }
            }
        }
    }

    /**
     * Asks the user API for orders with status "current" since a yyyy-MM-dd date 120 days before
     * now on the device calendar. The result goes to OrdersCallback together with showErrors.
     * Without a logged-in user, no request is made and an alert is shown whose OK button gets
     * OrdersExitDialogListener.
     */
    void fetchCurrentOrders(final boolean showErrors) {
        final User user = new User(context);

        Calendar calendar = Calendar.getInstance();
        // A negative amount moves the calendar back 120 days, carrying across month and year
        // boundaries.
        calendar.add(Calendar.DATE, -120);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Log.d("DATE", "Date before 120 Days: " + dateFormat.format(new Date(calendar.getTimeInMillis())));

        String dateBefore120Days = dateFormat.format(new Date(calendar.getTimeInMillis()));


        if (!silentRefresh) {
            loadingDialog = ProgressDialogs.showProgressDialog(context, getString(R.string.loading));
        }

        // Without a venue, the venue id parameter is sent as null.
        String venueId = null;
        if (venue != null) {
            venueId = String.valueOf(venue.getId());
        }
        if (User.isLoggedIn(context)) {
            ApiServices.getUserApi(context).getCurrentOrders(String.valueOf(user.getUserId()), venueId, "current", dateBefore120Days, AppetizeManager.getInstance(getActivity()).getConfig().getApiToken(), new OrdersCallback(this, showErrors));
        } else {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity());
            alert.setTitle(R.string.error);
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setMessage("No user logged in. Please log in.");
            alert.setPositiveButton(R.string.okay, new OrdersExitDialogListener(this));
            alert.show();
        }

    }

    /**
     * Each of the four listeners is constructed with this fragment, so it can reach the fragment's
     * fields and methods.
     */
    final void setButtonListeners() {
        contentView.findViewById(R.id.btn_left).setOnClickListener(new OrdersPreviousClickListener(this));
        contentView.findViewById(R.id.btn_right).setOnClickListener(new OrdersNextClickListener(this));
        contentView.findViewById(R.id.btn_left_detail).setOnClickListener(new OrdersRefreshClickListener(this));

        this.contentView.findViewById(R.id.btn_right_detail).setOnClickListener(new OrdersRetryClickListener(this));
    }


    /**
     * Redraws every section from currentOrder, so currentOrder must be set first. renderItemList
     * clears its rows before filling them, so calling this again after a change of position
     * replaces the rows instead of appending to them.
     */
    final void bindOrderDetails() {
        loadVenueImage();

        showMultipleDetail();
        renderItemList();
        bindPriceBreakdown();

        updateDeliveryStatus();


    }

    // Compares the target delivery time with the current time in the order's time zone.
    private void updateDeliveryStatus() {
        // Formats the current time in the order's time zone and parses it back with the same zone,
        // which yields the current instant to the second.
        SimpleDateFormat sdfEst = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfEst.setTimeZone(TimeZone.getTimeZone(currentOrder.getOrderDateTz()));
        String format = sdfEst.format(new Date());

        Date currentDate = null;
        try {
            currentDate = sdfEst.parse(format);
        } catch (Exception ex) {

            ex.printStackTrace();

        }

        // The target time is the order time plus waitTime minutes; a waitTime of 20 adds 20 * 60 *
        // 1000 = 1,200,000 ms. A target still ahead of now passes pending true. With no order
        // time, the indicators keep their theme colors.
        if (currentOrder.getOrderDateTime() != null) {
            Date d1 = new Date(currentOrder.getOrderDateTime().getTime() + (currentOrder.getWaitTime() * 60 * 1000));
            Log.d("", "******" + d1 + "  " + currentDate);
            Log.d("", "******" + d1.getTime() + "  " + currentDate.getTime());

            if (d1.getTime() > currentDate.getTime()) {
                updateStatusIndicators(true);
            } else {
                updateStatusIndicators(false);
            }

        }

    }

    /**
     * Removing the callback stops a posted refresh from running after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }


    /**
     * Builds an oval 30 dp on each side, converted to pixels for the screen density and filled
     * with the given color, to sit behind a status tick.
     */
    private Drawable createCircleDrawable(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppHelper.dpToPxByDensity(30, CurrentOrdersFragment.this.getActivity()), AppHelper.dpToPxByDensity(30, CurrentOrdersFragment.this.getActivity()));
        shape.setColor(color);

        return shape;
    }

    /**
     * With pending true, step two gets black_status text, its circle and the second line take the
     * third-status color, and only step one stays in the first color. With pending false, steps
     * one and two and both lines use the first color. Step three uses the third-status color in
     * both cases.
     */
    private void updateStatusIndicators(boolean pending) {
        Drawable drawable = null;
        // On API 22 and above, getDrawable takes a theme argument (null here); the one-argument
        // form covers older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            drawable = getResources().getDrawable(R.drawable.tick, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.tick);
        }
        // One drawable instance is set on all three image views, so this single tint applies to
        // each of them.
        drawable.setColorFilter(AppHelper.createTintFilter(AppetizeManager.getInstance(this.context).getStyles().getColors().getTintColor()));
        ((ImageView) contentView.findViewById(R.id.first_image)).setImageDrawable(drawable);
        ((ImageView) contentView.findViewById(R.id.second_image)).setImageDrawable(drawable);
        ((ImageView) contentView.findViewById(R.id.third_image)).setImageDrawable(drawable);

        if (!pending) {
            ((TextView) contentView.findViewById(R.id.first_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
            ((TextView) contentView.findViewById(R.id.second_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
            ((TextView) contentView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor());

            contentView.findViewById(R.id.line01).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
            contentView.findViewById(R.id.line02).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());


            contentView.findViewById(R.id.first_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor()));
            contentView.findViewById(R.id.second_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor()));
            contentView.findViewById(R.id.third_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor()));
        } else {

            ((TextView) contentView.findViewById(R.id.first_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
            ((TextView) contentView.findViewById(R.id.second_status)).setTextColor(getResources().getColor(R.color.black_status));
            ((TextView) contentView.findViewById(R.id.third_status)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor());

            contentView.findViewById(R.id.line01).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor());
            contentView.findViewById(R.id.line02).setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor());

            contentView.findViewById(R.id.first_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getFirstStatusColor()));
            contentView.findViewById(R.id.second_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor()));
            contentView.findViewById(R.id.third_image).setBackgroundDrawable(createCircleDrawable(AppetizeManager.getInstance(context).getStyles().getColors().getThirdStatusColor()));

        }

    }

    /**
     * Each amount is formatted with two decimals after a dollar sign, so 12.5 becomes $12.50. The
     * tax, fee and tip rows show only when their value is above zero. The grand total is the
     * order's own total, not a sum computed here.
     */
    private void bindPriceBreakdown() {
        ((TextView) contentView.findViewById(R.id.subtotal)).setText("$" + String.format("%.2f", currentOrder.getOrderSubtotal()));

        if (currentOrder.getOrderTax() > 0) {
            contentView.findViewById(R.id.tax_layout).setVisibility(View.VISIBLE);

            ((TextView) contentView.findViewById(R.id.tax)).setText("$" + String.format("%.2f", currentOrder.getOrderTax()));
            ((TextView) contentView.findViewById(R.id.label_tax)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) contentView.findViewById(R.id.tax)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());

        } else {
            contentView.findViewById(R.id.tax_layout).setVisibility(View.GONE);
        }

        if (currentOrder.getOrderFee() > 0) {
            contentView.findViewById(R.id.fee_layout).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.fee)).setText("$" + String.format("%.2f", currentOrder.getOrderFee()));
            ((TextView) contentView.findViewById(R.id.label_fee)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) contentView.findViewById(R.id.fee)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());

        } else {
            contentView.findViewById(R.id.fee_layout).setVisibility(View.GONE);
        }

        if (currentOrder.getOrderTip() > 0) {
            contentView.findViewById(R.id.tip_layout).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tip)).setText("$" + String.format("%.2f", currentOrder.getOrderTip()));
            ((TextView) contentView.findViewById(R.id.label_tip)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) contentView.findViewById(R.id.tip)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
        } else {
            contentView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
        }

        ((TextView) contentView.findViewById(R.id.label_subtotal)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
        ((TextView) contentView.findViewById(R.id.subtotal)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
        ((TextView) contentView.findViewById(R.id.label_grand_total)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
        ((TextView) contentView.findViewById(R.id.grand_total)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
        ((TextView) contentView.findViewById(R.id.grand_total)).setText("$" + String.format("%.2f", currentOrder.getOrderTotal()));
    }


    /**
     * Swaps the order-detail and delivery-detail panels; the header text names the panel that is
     * now shown.
     */
    final void toggleDetailView() {
        LinearLayout detail = (LinearLayout) contentView.findViewById(R.id.layout_multiple_order_detail);
        if (detail.getVisibility() == View.VISIBLE) {
            contentView.findViewById(R.id.layout_multiple_order_detail).setVisibility(View.GONE);
            contentView.findViewById(R.id.layout_multiple_delivery_detail).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.label_order_info)).setText(getString(R.string.delivery_status));
        } else {
            contentView.findViewById(R.id.layout_multiple_order_detail).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.layout_multiple_delivery_detail).setVisibility(View.GONE);
            ((TextView) contentView.findViewById(R.id.label_order_info)).setText(getString(R.string.order_details));
        }
    }

    /**
     * Always uses the multiple-detail layout and hides the single one.
     */
    private void showMultipleDetail() {
        contentView.findViewById(R.id.layout_single_detail).setVisibility(View.GONE);
        contentView.findViewById(R.id.layout_multiple_detail).setVisibility(View.VISIBLE);
        bindMultipleOrderInfo();
    }

    private void bindMultipleOrderInfo() {
        ((TextView) contentView.findViewById(R.id.multiple_confirmation_code)).setText(currentOrder.getConfirmationCode());
        ((TextView) contentView.findViewById(R.id.multiple_order_number)).setText(currentOrder.getOrderId() + "");
        // The order date is parsed with the yyyy-MM-dd HH:mm:ss pattern in the device time zone.
        // An order at 18:40:00 with a waitTime of 25 shows 06:40 PM placed and 07:05 PM target. A
        // parse failure leaves both texts unchanged.
        SimpleDateFormat orderFormat = new SimpleDateFormat(dateTimeFormat);
        try {
            Date orderTime = orderFormat.parse(currentOrder.getOrderDate());
            String orderDisplay = timeFormat.format(orderTime);
            ((TextView) contentView.findViewById(R.id.multiple_order_placed)).setText(orderDisplay);

            Date targetTime = addMinutes(orderTime, currentOrder.getWaitTime());
            String targetDisplay = timeFormat.format(targetTime);
            ((TextView) contentView.findViewById(R.id.multiple_target_delivery_time)).setText(targetDisplay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The seat is shown only when the section name is non-empty. Section and row are joined
        // with no separator, so section A, row 12, seat 5 reads A12/5/ followed by the seat id.
        if (currentOrder.getSeatInfo() != null && currentOrder.getSeatInfo().getSectionName() != null && currentOrder.getSeatInfo().getSectionName().length() > 0) {
            String seat = currentOrder.getSeatInfo().getSectionName() + currentOrder.getSeatInfo().getRowName() + "/" + currentOrder.getSeatInfo().getSeatName() + "/" + currentOrder.getSeatInfo().getSeatId();
            ((TextView) contentView.findViewById(R.id.multiple_seat)).setText(seat);
            contentView.findViewById(R.id.multiple_seat).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.label_multiple_seat).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.multiple_seat).setVisibility(View.GONE);
            contentView.findViewById(R.id.label_multiple_seat).setVisibility(View.GONE);
        }
    }

    /**
     * Calendar carries past the hour and midnight, so 23:50 plus 20 minutes gives 00:10 on the
     * next day; negative minutes move the time back.
     */
    private Date addMinutes(Date time, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * Groups the cart, then inflates one row per group with its quantity, name, extras text and
     * line cost. The line cost is the unit price from computeItemPrice times the entry's item
     * quantity, which holds the summed count for merged plain items.
     */
    private void renderItemList() {
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout_item_list);
        layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<CartSelection> items = groupCartItems();

        for (int i = 0; i < items.size(); i++) {
            View itemLayout = inflater.inflate(R.layout.row_past_order_list_item, null);


            ((TextView) itemLayout.findViewById(R.id.item_count)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) itemLayout.findViewById(R.id.additional_items)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) itemLayout.findViewById(R.id.item_cost)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getTextColor());
            ((TextView) itemLayout.findViewById(R.id.item_name)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColors().getItemNameColor());

            // With no image URL, the blank icon is set as the row image's background instead of
            // being loaded.
            if (items.get(i).item.item.imageUrl != null && items.get(i).item.item.imageUrl.length() > 0) {
                ImageLoader2.displayImage(context, items.get(i).item.item.imageUrl, (ImageView) itemLayout.findViewById(R.id.item_image), R.drawable.icon_blank);
            } else {
                itemLayout.findViewById(R.id.item_image).setBackgroundResource(R.drawable.icon_blank);
            }
            ((TextView) itemLayout.findViewById(R.id.item_count)).setText("" + items.get(i).item.quantity);
            ((TextView) itemLayout.findViewById(R.id.item_name)).setText(items.get(i).item.item.getName());

            String additionalText = buildAdditionalItemsText(items.get(i).item);
            if (additionalText != null) {
                itemLayout.findViewById(R.id.additional_items).setVisibility(View.VISIBLE);
                ((TextView) itemLayout.findViewById(R.id.additional_items)).setText(additionalText);
            } else {
                itemLayout.findViewById(R.id.additional_items).setVisibility(View.GONE);
            }

            double itemPrice = computeItemPrice(items.get(i).item, items.get(i).item.item.getCost());
            ((TextView) itemLayout.findViewById(R.id.item_cost)).setText("$" + String.format("%.2f", itemPrice * items.get(i).item.quantity));
            layout.addView(itemLayout);

        }
    }

    /**
     * When the item's add-price override is 1 and it has extras, the base price is dropped and
     * only the extras count; otherwise the extras add to the base price. A cost of 5.00 with
     * extras of 1.00 and 0.50 gives 1.50 with the override and 6.50 without. A quantity of 2 then
     * shows $3.00 or $13.00.
     */
    private double computeItemPrice(ItemCart item, double originalPrice) {
        double basePrice = originalPrice;
        if (item.item.getAddPriceOverride() == 1 && item.additionalItems != null && item.additionalItems.size() > 0) {
            basePrice = 0;
        }

        // add the prices of any additional items
        if (item.additionalItems != null && item.additionalItems.size() > 0) {
            for (int i = 0; i < item.additionalItems.size(); i++) {
                basePrice += item.additionalItems.get(i).getCost();
            }
        }

        return basePrice;
    }

    /**
     * Joins the extra names with commas and adds a "with " prefix, giving "with Cheese, Bacon". It
     * returns null when there are no extras, which hides the row's extras text.
     */
    private String buildAdditionalItemsText(ItemCart item) {
        StringBuilder builder = new StringBuilder();
        String additionalText = null;
        if (item.additionalItems != null && item.additionalItems.size() > 0) {
            for (int i = 0; i < item.additionalItems.size(); i++) {
                builder.append(item.additionalItems.get(i).getName());
                if (i < item.additionalItems.size() - 1) {
                    builder.append(", ");
                }
            }
            additionalText = builder.toString();
        }
        if (additionalText != null) {
            additionalText = "with " + additionalText;
        }
        return additionalText;
    }


    // Variants of the same item are merged into one entry; identical plain items are counted together.
    private ArrayList<CartSelection> groupCartItems() {
        ArrayList<CartSelection> items = new ArrayList<>();

        List<ItemCart> cart = currentOrder.getCart();
        for (int i = 0; i < cart.size(); i++) {
            // Items with no group id, or with -1, merge only into an entry of the same item id
            // whose extras list has the same size and the same ids in the same order. A null
            // extras list on either side never merges.
            if (cart.get(i).item.getGroupId() == null || cart.get(i).item.getGroupId() == -1) {
                boolean updatedSelection = false;
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).item.item.getId() == cart.get(i).item.getId() && cart.get(i).additionalItems != null && items.get(j).item.additionalItems != null) {
                        boolean mismatch = false;
                        if (items.get(j).item.additionalItems.size() != cart.get(i).additionalItems.size()) {
                            mismatch = true;
                        } else {
                            for (int x = 0; x < items.get(j).item.additionalItems.size(); x++) {
                                if (items.get(j).item.additionalItems.get(x).getId() != cart.get(i).additionalItems.get(x).getId()) {
                                    mismatch = true;
                                }
                            }
                        }

                        if (!mismatch) {
                            // This counts merged entries; their quantities add up in item.quantity,
                            // which rendering reads.
                            items.get(j).quantity++;
                            items.get(j).item.quantity += cart.get(i).quantity;
                            updatedSelection = true;
                            break;
                        }
                    }
                }

                // A new entry wraps the cart's item object and extras list directly but keeps its
                // own quantity, so adding to that quantity leaves the cart line unchanged.
                if (!updatedSelection) {
                    CartSelection selection = new CartSelection();
                    ItemCart item = new ItemCart();
                    item.item = cart.get(i).item;
                    item.additionalItems = cart.get(i).additionalItems;
                    item.quantity = cart.get(i).quantity;
                    selection.item = item;
                    selection.quantity = 1;
                    items.add(selection);
                }
            } else {
                boolean updatedSelection = false;
                for (int j = 0; j < items.size(); j++) {
                    // Grouped items join the first entry with the same group id. The names are
                    // joined, and the costs are summed through BigDecimal, so 4.50 and 2.25 give
                    // 6.75. The extras are appended, and the entry keeps the first item's
                    // quantity.
                    if (items.get(j).item.item.getGroupId() != null && cart.get(i).item.getGroupId() != null && items.get(j).item.item.getGroupId().equals(cart.get(i).item.getGroupId())) {

                        BigDecimal bd1 = CurrencyMath.fromDouble(items.get(j).item.item.getCost());
                        BigDecimal bd2 = CurrencyMath.fromDouble(cart.get(i).item.getCost());
                        BigDecimal bd3 = CurrencyMath.add(bd1, bd2);
                        // These setters change the entry's own copy of the first item, so the
                        // order's cart keeps its names and prices. For example, "Burger" and
                        // "Fries" become "Burger and Fries".
                        items.get(j).item.item.setName(items.get(j).item.item.getName() + " and " + cart.get(i).item.getName());
                        items.get(j).item.item.setCost(bd3.doubleValue());

                        // combine the additional items
                        if (cart.get(i).additionalItems != null && items.get(j).item.additionalItems != null) {
                            // Copying the list before appending keeps the earlier cart line's
                            // extras list from growing.
                            items.get(j).item.additionalItems = new ArrayList<>(items.get(j).item.additionalItems);
                            for (int x = 0; x < cart.get(i).additionalItems.size(); x++) {
                                items.get(j).item.additionalItems.add(cart.get(i).additionalItems.get(x));
                            }
                        } else if (cart.get(i).additionalItems != null) {
                            // The entry now shares this cart line's list. A later merge into the
                            // entry copies it before adding to it.
                            items.get(j).item.additionalItems = cart.get(i).additionalItems;
                        }

                        updatedSelection = true;
                        break;
                    }
                }

                if (!updatedSelection) {
                    CartSelection selection = new CartSelection();
                    ItemCart item = new ItemCart();
                    // Unlike the plain branch, the item is copied, because later members of the
                    // group rename it and change its cost.
                    item.item = cart.get(i).item.copy();
                    item.additionalItems = cart.get(i).additionalItems;
                    item.quantity = cart.get(i).quantity;
                    selection.item = item;
                    selection.quantity = 1;
                    items.add(selection);
                }
            }
        }
        return items;
    }
}
