/*
 * Lists an item's additional options in a dialog, with one row per entry showing its name. Each
 * row gets a click listener that carries the row's name and position, so a tap can close the
 * dialog and update the item details screen.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtetro.android.data.AdditionalItem;

import java.util.ArrayList;

public class AdditionalItemAdapter extends ArrayAdapter<AdditionalItem> {
    final ItemDetailsActivity activity;
    private LayoutInflater inflater;
    Dialog dialog;
    private int selectedIndex=-1;

    public AdditionalItemAdapter(ItemDetailsActivity activity,Context context, int resourceId, ArrayList<AdditionalItem> aitem, Dialog dialog) {
        super(context, resourceId, aitem);
        this.activity = activity;
        inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        this.dialog = dialog;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {

        // Rows are recycled, so an existing convertView is reused as is. Its text and click
        // listener are replaced on every bind, which keeps the captured name and position matched
        // to the row now shown.
        if(convertView==null) {
            convertView = inflater.inflate (R.layout.dialog_more_item, null);
        }

        ((TextView)convertView.findViewById(R.id.option_name)).setText(getItem(position).getName());

        final String option = getItem(position).getName();

        convertView.setOnClickListener(new AdditionalItemClickListener(this, option, position));

        return convertView;
    }
}
