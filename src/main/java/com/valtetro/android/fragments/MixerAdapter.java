/*
 * List adapter for mixer choices. Each row shows an image, a name and a price, and its click
 * listener holds that row's item. When the item has remote images, the first one is loaded and a
 * spinner is shown until the loading listener hides it. Otherwise a drawable is looked up by the
 * item's image name and the spinner is hidden.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.Item;

import java.util.ArrayList;

public class MixerAdapter extends ArrayAdapter<Item> {
	final PickMixerFragment fragment;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public MixerAdapter(PickMixerFragment fragment, Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.fragment = fragment;
		this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; only a null convertView is inflated.
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.dialog_mixer_item, (ViewGroup)null);
		}

		ProgressBar spinner = (ProgressBar)convertView.findViewById(R.id.appetize_item_image_spinner);
		if(this.getItem(position).getImages() != null && this.getItem(position).getImages().size() > 0) {
			// The spinner is made visible here because a recycled row may still have it hidden
			// from an earlier bind.
			spinner.setVisibility(View.VISIBLE);
			ImageLoader2.displayImageWithListener(this.fragment.context, this.getItem(position).getImages().get(0).getImage(), (ImageView)convertView.findViewById(R.id.mixer_image), 0, new MixerImageLoadingListener(this, spinner));
		} else {
			spinner.setVisibility(View.GONE);
			((ImageView)convertView.findViewById(R.id.mixer_image)).setImageDrawable(AppHelper.loadDrawableByName(this.getItem(position).getImage(), this.fragment.context));
		}

		((TextView)convertView.findViewById(R.id.mixer_name)).setText(this.getItem(position).getName());
		((TextView)convertView.findViewById(R.id.mixer_cost)).setText("$" + String.format("%.2f", new Object[]{Double.valueOf(this.getItem(position).getCost())}));
		Item item = this.getItem(position);
		// The listener holds the item itself rather than the position, and a new one replaces the
		// recycled row's listener on each bind.
		convertView.setOnClickListener(new MixerItemClickListener(this, item));
		return convertView;
	}
}
