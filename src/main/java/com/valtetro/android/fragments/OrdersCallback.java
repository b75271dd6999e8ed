/*
 * Handles the result of a current-orders request for CurrentOrdersFragment. Both paths first
 * dismiss any loading dialog, and they end the pull-to-refresh spinner and clear silentRefresh
 * when that flag is set. Success stores the list, informs the host activity, keeps or resets the
 * selected order and rebinds details, or shows an empty state when no orders arrive. Failure
 * updates the last-updated text and can offer a retry dialog.
 */
package com.valtetro.android.fragments;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.data.Order;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;
import java.util.Date;

import retrofit.client.Response;

class OrdersCallback extends ErrorCallback {
    final CurrentOrdersFragment fragment;
    /**
     * Whether a failure shows the error dialog; a retry passes it on so the retry behaves the same
     * way.
     */
    final boolean showError;

    OrdersCallback(CurrentOrdersFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showError = showProgress;
    }

    @Override
    public void success(Object o, Response response) {
        // The unchecked cast assumes the request returns a list of Order.
        showOrders((ArrayList<Order>) o, response);
    }

    @Override
    public void handleError(String error, boolean isCancelled) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        if (fragment.silentRefresh) {
            fragment.silentRefresh = false; // reset
            fragment.swipeRefresh.setRefreshing(false);
        }

        // Zero means there has been no successful load since the last reset, so the label is left
        // alone. Otherwise whole minutes pick the text: 30000 ms gives 0, "a moment ago"; 90000 ms
        // gives "1 minute"; 150000 ms gives "2 minutes".
        if (fragment.lastRefreshTime > 0) {
            long timeDifference = (new Date()).getTime()-fragment.lastRefreshTime;
            int minutes = (int)(timeDifference)/(1000*60);

            if (minutes == 1) {
                ((TextView) fragment.contentView.findViewById(R.id.order_last_updated)).setText("Last updated 1 minute ago - Pull down to refresh");
            } else if (minutes >= 1) {
                ((TextView) fragment.contentView.findViewById(R.id.order_last_updated)).setText(String.format("Last updated %s minutes ago - Pull down to refresh", minutes));
            } else {
                // reset
                ((TextView) fragment.contentView.findViewById(R.id.order_last_updated)).setText("Last updated a moment ago - Pull down to refresh");
            }
        }

        if (showError) {
            AppHelper.showErrorDialog("Error", fragment.context, new OrdersDialogListener(this));
        }
    }

    public void showOrders(ArrayList<Order> orders, Response response) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        boolean silentRefreshPerformed = false;

        if (fragment.silentRefresh) {
            fragment.silentRefresh = false; // reset
            fragment.swipeRefresh.setRefreshing(false);
            silentRefreshPerformed = true;
        } else {
            // pendingCount changes only on a non-silent load, so there it equals the list size;
            // after a silent refresh it still holds the earlier count.
            fragment.pendingCount = orders != null ? orders.size() : 0;
        }

        if (orders != null && orders.size() > 0) {
            fragment.orderList = orders;
            fragment.lastRefreshTime = new Date().getTime();

            fragment.activityCallbacks.showOrders(fragment.orderList);

            fragment.contentView.findViewById(R.id.no_orders).setVisibility(View.GONE);
            fragment.contentView.findViewById(R.id.layout).setVisibility(View.VISIBLE);

            RelativeLayout layout = ((RelativeLayout) fragment.contentView.findViewById(R.id.scroll_relative));
            layout.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            // Equal counts keep the selected index, which must be below orders.size(). A silent
            // refresh that changes the count, for example from 3 to 4, resets the view to the
            // first order. The last-updated line is shown only after a silent refresh.
            if (fragment.pendingCount == orders.size()) {
                // this true if this is the first load or up-to-date

                // keep position
                fragment.currentOrder = orders.get(fragment.position);

                if (silentRefreshPerformed) {
                    fragment.contentView.findViewById(R.id.order_last_updated).setVisibility(View.VISIBLE);
                    ((TextView) fragment.contentView.findViewById(R.id.order_last_updated)).setText("Last updated a moment ago - Pull down to refresh");
                }
            } else {
                // reset to top of list
                fragment.position = 0;
                fragment.currentOrder = orders.get(0);
            }

            // update order number
            ((TextView) fragment.contentView.findViewById(R.id.order_number_current)).
                    setText(String.format(fragment.context.getResources().getString(R.string.order_number), fragment.position + 1, orders.size()));

            // The order label above receives position plus one and the count, for example 1 and 3
            // for the first of three orders.
            fragment.buildImageUrlMap();
            fragment.setButtonListeners();
            fragment.bindOrderDetails();
        } else {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // With no orders, the scroll area is set to the screen height less 100 pixels, and the
            // empty message replaces the order layout.
            int height = displaymetrics.heightPixels - 100;

            fragment.contentView.findViewById(R.id.scroll_relative).getLayoutParams().height = height;
            fragment.contentView.findViewById(R.id.no_orders).setVisibility(View.VISIBLE);
            fragment.contentView.findViewById(R.id.layout).setVisibility(View.GONE);
        }
    }
}
