/*
 * Builds each counter-list row from a Counter. Recycled rows are reused through a CounterRowHolder
 * stored as the view tag. Each bind colours the text from the configured styles, then fills in the
 * name, image, delivery type and wait time. The activity's selectedCounter and venue are read
 * during binding, so venue must be set before rows are drawn. Rows are always inflated from
 * R.layout.row_counter, so the rowResourceId given to the constructor reaches only the superclass.
 */
package com.valtetro.android;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.Counter;

import java.util.List;

class CounterListAdapter extends ArrayAdapter<Counter> {

    final CountersActivity activity;
    private LayoutInflater inflater;

    public CounterListAdapter(CountersActivity activity, Context context, int rowResourceId,
            List<Counter> items) {
        super(context, rowResourceId, items);
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        CounterRowHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and
        // given its holder. Otherwise the tag is cast back to a holder, which relies on every
        // recycled row having come from this method.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.row_counter, parent, false);
            holder = new CounterRowHolder(this, rowView);
            rowView.setTag(holder);
        } else {
            holder = (CounterRowHolder) rowView.getTag();
        }
        // Colours are set on every bind, not only on inflation, so recycled rows pick up the
        // current style as well.
        holder.nameView.setTextColor(AppetizeManager.getInstance(activity).getStyles().getColors()
                .getPrimaryColor());
        holder.deliveryTypeView.setTextColor(AppetizeManager.getInstance(activity).getStyles()
                .getColors()
                .getSecondaryColor());
        holder.waitTimeView.setTextColor(AppetizeManager.getInstance(activity).getStyles()
                .getColors()
                .getSecondaryColor());

        Counter counter = getItem(position);

        if (counter != null) {
            holder.nameView.setText(counter.getName());

            // With no selected counter, the divider and label keep whatever visibility the layout
            // or an earlier bind left on a recycled row.
            if (activity.selectedCounter != null) {
                if (counter.getId() == activity.selectedCounter.getId()) {
                    holder.featuredDividerView.setVisibility(View.VISIBLE);
                    holder.availableLabelView.setVisibility(View.VISIBLE);
                } else {
                    holder.featuredDividerView.setVisibility(View.GONE);
                    holder.availableLabelView.setVisibility(View.GONE);
                }
            }

            String imgUrl;
            // A null or empty counter image URL falls back to the venue's image.
            if (TextUtils.isEmpty(counter.getImageUrl())) {
                imgUrl = activity.venue.getImageUrl();
            } else {
                imgUrl = counter.getImageUrl();
            }

            ImageLoader2.displayImage(activity, imgUrl, holder.imageView, R.drawable.event_stub);

            // Lane values 0 and 2 show in-seat delivery, and any other value, for example 1, shows
            // pickup.
            if (counter.getFastPassLane() != 0 && counter.getFastPassLane() != 2) {
                holder.deliveryTypeView.setText(activity.getString(R.string.pickup));
            } else {
                holder.deliveryTypeView.setText(activity.getString(R.string.in_seat_delivery));
            }

            String displayWait = counter.describeWait(activity);

            // A null or empty description hides the view with INVISIBLE, which keeps its space in
            // the row layout.
            if (displayWait != null && displayWait.length() > 0) {
                holder.waitTimeView.setVisibility(View.VISIBLE);
                holder.waitTimeView.setText("Wait time: " + displayWait);
            } else {
                holder.waitTimeView.setVisibility(View.INVISIBLE);
            }

        }
        return rowView;
    }
}
