/*
 * List adapter that renders each garnish option as a row with an image, name and price. It gives
 * every row a click listener that holds the row's position, so a tap can move that garnish into
 * the picker fragment's selected list.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.data.AdditionalItem;

import java.util.ArrayList;

public class GarnishAdapter extends ArrayAdapter<AdditionalItem> {
	final PickGarnishFragment fragment;
	private Context context;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public GarnishAdapter(PickGarnishFragment fragment, Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.fragment = fragment;
		this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Rows are recycled: only a null convertView is inflated, otherwise the old view is
			// refilled. Inflating with a null parent means the row root's layout params are not
			// applied.
			convertView = this.inflater.inflate(R.layout.dialog_garnish_item, (ViewGroup)null);
		}

		// The cost is shown with two decimals, so 0.5 becomes $0.50.
		String cost = String.format("$%.2f", new Object[]{this.getItem(position).getCost()});
		String name = this.getItem(position).getName();
		String image = this.getItem(position).getImage();
		((ImageView)convertView.findViewById(R.id.garnish_image)).setImageDrawable(AppHelper.loadDrawableByName(image, this.context));
		((TextView)convertView.findViewById(R.id.garnish_name)).setText(name);
		((TextView)convertView.findViewById(R.id.garnish_cost)).setText(cost);
		// A new listener is set on every bind, replacing the recycled view's old one so that a tap
		// matches the position now shown.
		convertView.setOnClickListener(new GarnishItemClickListener(this, position));
		return convertView;
	}
}
