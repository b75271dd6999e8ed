/*
 * Shows a user's past orders grouped into one card per run of consecutive orders from the same
 * venue, with a date heading inside the card whenever the date changes. onCreateView renders
 * orders passed in the "past_order_list" argument at once; when there are none, it requests them
 * through fetchPastOrders, whose PastOrdersCallback is handed this fragment. bindOrderHeader reads
 * each card's image and name from venueInfo, so buildVenueMap must fill it before renderOrders
 * runs. Pull-to-refresh goes to PastOrdersRefreshListener, and each row click goes to
 * PastOrderClickListener with that row's index in the sorted orders list.
 */
package com.valtetro.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.data.Order;
import com.valtetro.android.data.User;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ApiServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class PastOrdersFragment extends Fragment {
    View view;
    /**
     * When true, fetchPastOrders opens no progress dialog, and loadingDialog keeps its previous
     * value.
     */
    boolean loading = false;
    SwipeRefreshLayout swipeRefresh;
    Context context;
    Dialog loadingDialog;
    ArrayList<Order> orders;
    /**
     * Maps a venue id to "imageUrl,name"; buildVenueMap fills it and bindOrderHeader reads it.
     */
    HashMap<Long, String> venueInfo;
    private Venue venue;
    OrderListener listener;
    OrderSelectionCallback ordersListener;

    public PastOrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.past_orders_fragment, null);
        context = getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            venue = bundle.getParcelable("stadium");
            orders = bundle.getParcelableArrayList("past_order_list");
        }
        // Both activity callbacks are optional and stay null when the activity lacks the
        // interface.
        if (getActivity() instanceof OrderListener) {
            listener = (OrderListener) getActivity();
        }
        if (getActivity() instanceof OrderSelectionCallback) {
            ordersListener = (OrderSelectionCallback) getActivity();
        }
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.rootView);
        // Setting the progress colors
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        // Orders that came with the arguments are rendered without any request.
        if (orders != null) {
            venueInfo = new HashMap<>();
            buildVenueMap();
            renderOrders();
        } else {
            fetchPastOrders();
        }
        // Setting the listener to on refresh listener
        swipeRefresh.setOnRefreshListener(new PastOrdersRefreshListener(this));
        return view;
    }

    // Requests the past orders of the last 120 days
    final void fetchPastOrders() {
        User user = new User(context);
        final Calendar calendar = Calendar.getInstance();

        // The start of the window is 120 days before now, formatted as yyyy-MM-dd and sent as the
        // earliest order date.
        calendar.add(Calendar.DATE, -120);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String earliest = dateFormatter.format(new Date(calendar.getTimeInMillis()));

        if (!loading) {
            loadingDialog = ProgressDialogs.showProgressDialog(context, getString(R.string.loading));
        }

        // Without a venue, the stadium id is sent as null.
        String stadiumId = null;
        if (venue != null) {
            stadiumId = String.valueOf(venue.getId());
        }
        // The result is not stored here; it is delivered to PastOrdersCallback, which holds this
        // fragment.
        ApiServices.getUserApi(context).getCurrentOrders(String.valueOf(user.getUserId()),
                stadiumId, "past", earliest
                , AppetizeManager.getInstance(getActivity()).getConfig().getApiToken(), new PastOrdersCallback(this));
    }

    // Maps each venue id to "imageUrl,name"
    final void buildVenueMap() {

        // Only the first order seen for each venue sets its entry, and later orders from that
        // venue reuse it. Example: orders at venues 7, 7 and 9 give two entries.
        venueInfo = new HashMap<>();

        for (int i = 0; i < orders.size(); i++) {
            if (!venueInfo.containsKey(orders.get(i).getVenue().getVenueId())) {
                venueInfo.put(orders.get(i).getVenue().getVenueId(), orders.get(i).getVenue().getImageUrl()
                        + "," + orders.get(i).getVenue().getName());
            }
        }
    }

    final void renderOrders() {
        // Sorted by OrderDateComparator and then reversed, so rows appear opposite to the
        // comparator's order. The grouping below merges only adjacent orders.
        Collections.sort(orders, new OrderDateComparator(this));
        Collections.reverse(orders);

        LinearLayout root = (LinearLayout) view.findViewById(R.id.past_order_layout);
        // Cleared first so that rendering again after a refresh does not append a second set of
        // cards.
        root.removeAllViews();
        root.setBackgroundColor(AppetizeManager.getInstance(getActivity()).getStyles().getPastOrderColors().getBackgroundColor());
        LinearLayout orderLayout = null;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Order order = null;
        for (int i = 0; i < orders.size(); i++) {
            // order holds the previous order, so the first order always opens a card.
            if (order == null) {
                order = orders.get(i);
                View v = inflater.inflate(R.layout.row_past_order_item, null);
                orderLayout = (LinearLayout) v.findViewById(R.id.orders_layout);
                orderLayout.removeAllViews();
                bindOrderHeader(order, v, orderLayout, inflater, i);
                // The divider is hidden only on a card that starts with the last order.
                if (i == orders.size() - 1) {
                    v.findViewById(R.id.divider).setVisibility(View.GONE);
                }

                root.addView(v);
            } else {
                // Same venue as the previous order, so the order stays in the current card.
                if (orders.get(i).getVenue().getVenueId() == order.getVenue().getVenueId()) {
                    //same stadium
                    if (orders.get(i).getFormattedDate().equals(order.getFormattedDate())) {
                        // Same formatted date, so only a row is added under the current heading.
                        order = orders.get(i);
                        addOrderRow(orderLayout, order, inflater, i);
                    } else {
                        // New date at the same venue, so a date heading goes in before the row.
                        // Example: venue 7 on two dates gives one card with the header date and
                        // its rows, then a heading and rows for the second date.
                        order = orders.get(i);
                        View dateView = inflater.inflate(R.layout.row_text, null);
                        TextView txtDate = (TextView) dateView.findViewById(R.id.date);
                        txtDate.setText(order.getFormattedDate());
                        ((TextView) dateView.findViewById(R.id.date))
                                .setTextColor(AppetizeManager.getInstance(context)
                                        .getStyles().getPastOrderColors().getDateTextColor());
                        orderLayout.addView(dateView);
                        addOrderRow(orderLayout, order, inflater, i);
                    }

                } else {
                    // A different venue opens a new card even if that venue appeared earlier, so a
                    // venue gets several cards when its orders are not adjacent.
                    order = orders.get(i);
                    View v = inflater.inflate(R.layout.row_past_order_item, null);
                    orderLayout = (LinearLayout) v.findViewById(R.id.orders_layout);
                    orderLayout.removeAllViews();
                    bindOrderHeader(order, v, orderLayout, inflater, i);
                    if (i == orders.size() - 1) {
                        v.findViewById(R.id.divider).setVisibility(View.GONE);
                    }

                    root.addView(v);

                }
            }
        }
    }

    private void bindOrderHeader(Order order, View v, LinearLayout orderLayout,
                                 LayoutInflater inflater, int i) {
        // The entry is "imageUrl,name" as built by buildVenueMap, split at the first comma into
        // those two parts.
        String imageAndName = venueInfo.get(order.getVenue().getVenueId());
        String[] imageInfo = imageAndName.split(",", 2);
        String imageUrl = imageInfo[0];
        String stadiumName = imageInfo[1];

        // An empty image URL passes null, so the stub drawable is shown instead.
        if (imageUrl != null && imageUrl.length() > 0) {
            ImageLoader2.displayImage(context, imageUrl, (ImageView) v.findViewById(R.id.venue_image), R.drawable.event_stub);
        } else {
            ImageLoader2.displayImage(context, null, (ImageView) v.findViewById(R.id.venue_image), R.drawable.event_stub);
        }

        ((TextView) v.findViewById(R.id.venue_name))
                .setTextColor(AppetizeManager.getInstance(context)
                        .getStyles().getPastOrderColors().getVenueNameColor());
        ((TextView) v.findViewById(R.id.top_order_date))
                .setTextColor(AppetizeManager.getInstance(context)
                        .getStyles().getPastOrderColors().getDateTextColor());
        // An empty name leaves the layout's default text in place.
        if (stadiumName != null && stadiumName.length() > 0) {
            ((TextView) v.findViewById(R.id.venue_name)).setText(stadiumName);
        }
        ((TextView) v.findViewById(R.id.top_order_date)).setText(order.getFormattedDate());
        // The order that opens the card also gets a row, so every order has exactly one row.
        addOrderRow(orderLayout, order, inflater, i);
    }

    private void addOrderRow(LinearLayout orderLayout, Order order,
                             LayoutInflater inflater, int i) {
        View row = inflater.inflate(R.layout.row_past_orders, null);

        ((TextView) row.findViewById(R.id.time))
                .setTextColor(AppetizeManager
                        .getInstance(context).getStyles().getPastOrderColors().getDateTextColor());
        ((TextView) row.findViewById(R.id.refunded))
                .setTextColor(AppetizeManager
                        .getInstance(context).getStyles().getPastOrderColors().getRefundedTextColor());
        ((TextView) row.findViewById(R.id.item_name))
                .setTextColor(AppetizeManager
                        .getInstance(context).getStyles().getPastOrderColors().getItemNameColor());
        ((TextView) row.findViewById(R.id.cost))
                .setTextColor(AppetizeManager
                        .getInstance(context).getStyles().getPastOrderColors().getCostColor());

        ((TextView) row.findViewById(R.id.time)).setText(order.getFormattedTime());
        ((TextView) row.findViewById(R.id.cost)).setText("$" + String.format("%.2f", order.getOrderTotal()));
        // A refunded order shows the refunded label in place of its item names.
        if (order.getOrderStatus().equals("REFUNDED")) {
            row.findViewById(R.id.refunded).setVisibility(View.VISIBLE);
            row.findViewById(R.id.item_name).setVisibility(View.GONE);
        } else {
            row.findViewById(R.id.refunded).setVisibility(View.GONE);
            row.findViewById(R.id.item_name).setVisibility(View.VISIBLE);
        }
        ((TextView) row.findViewById(R.id.item_name)).setText("" + joinItemNames(order));

        // i is the order's position in the sorted list, so a click can be traced back to its
        // order.
        row.findViewById(R.id.list_item_layout).setOnClickListener(new PastOrderClickListener(this, i));
        orderLayout.addView(row);

    }

    private String joinItemNames(Order order) {
        StringBuilder b = new StringBuilder();
        // Names are joined with a comma and a space between them; an empty cart gives an empty
        // string.
        for (int i = 0; i < order.getCart().size(); i++) {
            b.append(order.getCart().get(i).item.getName());
            if (i < order.getCart().size() - 1) {
                b.append(", ");
            }
        }
        return b.toString();
    }
}
