/*
 * Shows one drink item with its price and image, lets the user add a mixer and garnishes while
 * keeping a running total, then hands the finished cart entry to the hosting activity and pops the
 * back stack. onCreateView reads the item, counter, venue, seat, cart and mixer list from the
 * arguments and binds the hosting activity as callback and cart listener when it implements those
 * interfaces. It then themes and fills the views. The listener objects it creates receive this
 * fragment, and the public methods selectMixer and addGarnish change the mixer and garnish state
 * that computeTotal and addToCart read.
 */
package com.valtetro.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.data.AdditionalItem;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.DialogHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;

public class SelectMixerFragment extends Fragment {

	boolean mixerSelected=false;
	Context context;
	private CartInfo cartInfo;
	private Counter counter;
	private SeatInfo seatInfo;
	ArrayList<Item> mixerItems;
	private Venue venue;
	private ArrayList<Item> items;
	View rootView;
	private Item mixerItem;
	/**
	 * Stays null unless the hosting activity implements CartChangeListener; addToCart calls it
	 * without a check, so the activity must implement it before an item is added.
	 */
	private CartChangeListener cartListener;
	MixerSelectionCallback fragmentListener;
	/**
	 * Garnishes the user has added. addGarnish replaces this list wholesale, computeTotal sums it,
	 * and addToCart copies it into the cart entry.
	 */
	ArrayList<AdditionalItem> addedGarnishes;
	/**
	 * Starts as the list returned by selectedItem.getAdditionalItems(). applyPendingGarnishes
	 * appends to it, and addGarnish replaces it.
	 */
	ArrayList<AdditionalItem> garnishOptions;
	Item selectedItem;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the root is kept so every later method can look up views
		// through it.
		rootView = (ViewGroup) inflater.inflate(
				R.layout.select_mixer_fragment, null);
		context = getActivity();
		// The "selected_item" argument is required, because selectedItem is dereferenced below
		// without a null check.
		Bundle args = getArguments();
		if (args != null) {
			items = args.getParcelableArrayList("item");
			counter = args.getParcelable("counter");
			venue = args.getParcelable("stadium");
			seatInfo = args.getParcelable("seat_info");
			cartInfo=args.getParcelable("cart_info");
            selectedItem=args.getParcelable("selected_item");
            mixerItems=args.getParcelableArrayList("mixer_item");
		}
		// Each interface is checked separately, so the activity may implement either one, both or
		// neither.
		if (getActivity() instanceof MixerSelectionCallback) {
			fragmentListener = (MixerSelectionCallback) getActivity();
		}
		if (getActivity() instanceof CartChangeListener) {
			cartListener = (CartChangeListener) getActivity();
		}
		addedGarnishes=new ArrayList<AdditionalItem>();
		garnishOptions=selectedItem.getAdditionalItems();
        applyTheme();
		bindItemDetails();
		return rootView;
	}

	/**
	 * Colours the background, name, cost, section labels and add-to-cart button from the styles of
	 * the AppetizeManager instance. It looks the instance up afresh for each view.
	 */
	private void applyTheme() {
		rootView.findViewById(R.id.rootSelectMixer)
				.setBackgroundColor(AppetizeManager.getInstance(context).getStyles().getScreenColors().getBackgroundColor());
 		((TextView) rootView.findViewById(R.id.item_name)).setTextColor(AppetizeManager.getInstance(context).getStyles().getTextColors().getPrimaryColor());
 		((TextView) rootView.findViewById(R.id.cost)).setTextColor(AppetizeManager.getInstance(context).getStyles().getTextColors().getPrimaryColor());
 		((TextView) rootView.findViewById(R.id.label_add_mixer))
 				.setTextColor(AppetizeManager.getInstance(context).getStyles().getTextColors().getSecondaryColor());
 		((TextView) rootView.findViewById(R.id.label_add_garnish))
 				.setTextColor(AppetizeManager.getInstance(context).getStyles().getTextColors().getSecondaryColor());
 		((TextView) rootView.findViewById(R.id.label_add_more_garnish))
 				.setTextColor(AppetizeManager.getInstance(context).getStyles().getTextColors().getSecondaryColor());
        AppHelper.setThemedBackground((RelativeLayout) rootView.findViewById(R.id.bt_add_to_cart),context);
 		((Button) rootView.findViewById(R.id.add_to_cart)).setTextColor(AppetizeManager.getInstance(context).getStyles().getScreenColors().getButtonTextColor());
	}

	/**
	 * Prices get a "$" prefix and two decimals, so a cost of 7.5 shows as "$7.50".
	 */
	private void bindItemDetails() {
		((TextView) rootView.findViewById(R.id.item_name)).setText(selectedItem
				.getName());
		( (TextView) rootView.findViewById(R.id.cost)).setText("$"+
                String.format("%.2f", selectedItem.getCost()));
		// With a non-empty mixer icon URL the image loads through ImageLoader2 with a placeholder
		// and a listener. Otherwise the spinner is hidden and the placeholder bottle is shown at
		// once.
		if (selectedItem.getMixerIconUrl() != null
				&& selectedItem.getMixerIconUrl().length() > 0) {
			ImageLoader2.displayImageWithListener(context, selectedItem
					.getMixerIconUrl(), ((ImageView) rootView
					.findViewById(R.id.alcohol_image)),
					R.drawable.blank_bottle_yellow,
					new SelectMixerImageListener(this));
		} else {
			rootView.findViewById(R.id.appetize_item_details_spinner)
					.setVisibility(View.GONE);
			((ImageView) rootView.findViewById(R.id.alcohol_image))
					.setImageResource(R.drawable.blank_bottle_yellow);
		}
		// Sets default visibility first, then the status check below decides the garnish row.
		rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.add_more_garnish_layout).setVisibility(View.GONE);
		rootView.findViewById(R.id.new_garnish_layout).setVisibility(View.GONE);
        // The garnish row stays visible only when status is 1 and the item has at least one
        // additional item. Status 1 with three items shows it, and status 0 hides it whatever the
        // list holds.
        if(selectedItem.getStatus()==1){
        	if(selectedItem.getAdditionalItems()!=null&&selectedItem.getAdditionalItems().size()>0){
        		rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.VISIBLE);
        	}else{
        		rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.GONE);
        	}
        }else{
        	rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.alcohol_image).setOnClickListener(new SelectMixerSwitchListener(this));
        rootView.findViewById(R.id.add_mixer_layout).setOnClickListener(new SelectMixerSubmitListener(this));
        rootView.findViewById(R.id.add_garnish_layout).setOnClickListener(new SelectMixerCheckoutListener(this));
        ((TextView)rootView.findViewById(R.id.total_cost)).setText("$"+String.format("%.2f", computeTotal()));
        rootView.findViewById(R.id.bt_add_to_cart).setOnClickListener(new SelectMixerActionListener(this));
	}

    /**
     * Returns added garnishes to the option list and clears the selected flag on each of
     * selectedItem's additional items. addAll appends without checking for entries already
     * present.
     */
    private void applyPendingGarnishes() {
        //reset all selection.
        if(addedGarnishes!=null&&addedGarnishes.size()>0){
            garnishOptions.addAll(addedGarnishes);
        }
        if(selectedItem.getAdditionalItems()!=null&&selectedItem.getAdditionalItems().size()>0){
            for(int i=0;i<selectedItem.getAdditionalItems().size();i++){
                selectedItem.getAdditionalItems().get(i).setSelected(false);
            }
        }
    }


	/**
	 * Nothing is added when the alcohol warning is unaccepted or the order-limit check returns
	 * true; the matching dialog is shown instead.
	 */
	final void onAddToCartClicked() {
		if (AppHelper.isAlcoholWarningAccepted(getActivity())) {
			if(AppHelper.checkOrderLimits(context, counter, cartInfo))
				DialogHelper.showDrinkLimitDialog(context, counter, cartInfo);
			else
				addToCart();
		} else {
			DialogHelper.showWarningDialog(getContext(), new SelectMixerGpsDialogListener(this));
		}
	}
	
	/**
	 * Builds a quantity-1 cart entry. The garnish and mixer lists stay null when nothing was
	 * chosen, while their id tables are always created, possibly empty.
	 */
	public void addToCart(){
	    ArrayList<AdditionalItem> selectedAdditionalItems = null;
        Hashtable<Long,Boolean> selectedAdditionItemsTable=new Hashtable<Long, Boolean>();
        if(addedGarnishes!=null&&addedGarnishes.size()>0){
            selectedAdditionalItems = new ArrayList<AdditionalItem>();
            selectedAdditionalItems.addAll(addedGarnishes);
        }
        // Each id maps to true. Garnishes with ids 4, 9 and 4 give the table {4=true, 9=true},
        // because duplicates collapse to one key.
        if(selectedAdditionalItems!=null&&selectedAdditionalItems.size()>0){
            for(int i=0;i<selectedAdditionalItems.size();i++){
                selectedAdditionItemsTable.put(selectedAdditionalItems.get(i).getId(),true);
            }
        }
        Hashtable<Long,Boolean> selectedItemsTable=new Hashtable<Long, Boolean>();
        ArrayList<Item> selectedItems = null;
        if(mixerItem!=null){
            selectedItems = new ArrayList<Item>();
            selectedItems.add(mixerItem);
        }
        if(selectedItems!=null&&selectedItems.size()>0){
            for(int i=0;i<selectedItems.size();i++)
                selectedItemsTable.put(selectedItems.get(i).getId(), true);
        }


        cartListener.onCartItemUpdated(new ItemCart(selectedItem, 1, selectedAdditionItemsTable,
                selectedAdditionalItems, selectedItemsTable,
                selectedItems));

        // Selections are reset only after the listener has received the entry, and then the
        // fragment leaves the screen.
        applyPendingGarnishes();
	    popBackStack();
	}
	
	/**
	 * Stores the mixer that computeTotal and addToCart read, swaps the add button for the minus
	 * button, and refreshes the total.
	 */
	public void selectMixer(Item item){
		mixerItem=item;
		mixerSelected=true;
		rootView.findViewById(R.id.btn_add).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_minus).setVisibility(View.VISIBLE);
		String price = String.format("%.2f", computeTotal());
		((TextView)rootView.findViewById(R.id.total_cost)).setText("$"+price);
		rootView.findViewById(R.id.mixer_image).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.label_mixer_cost).setVisibility(View.VISIBLE);
		// Uses the first image's URL when it is present and non-empty. Otherwise it falls back to
		// a drawable looked up by the mixer's image name.
		if (item.getImages() != null && item.getImages().size() > 0
				&& item.getImages().get(0).getImage().length() > 0) {
			ImageLoader2.displayImage(context, item.getImages().get(0)
					.getImage(), (ImageView) rootView
					.findViewById(R.id.mixer_image), 0);
	    } else {
			((ImageView) rootView.findViewById(R.id.mixer_image))
					.setImageDrawable(AppHelper.loadDrawableByName(
							mixerItem.getImage(), context));
		}
        ((TextView) rootView.findViewById(R.id.label_add_mixer)).setText(item.getName());
        ((TextView) rootView.findViewById(R.id.label_mixer_cost)).setText("$"+String.format("%.2f", item.getCost()));
	}

    /**
     * Sums item, mixer and garnish costs as BigDecimal. An item at 8.00 with a mixer at 1.50 and
     * garnishes at 0.50 and 0.25 gives 10.25, shown as "$10.25".
     */
    public BigDecimal computeTotal() {
        BigDecimal total = new BigDecimal(selectedItem.getCost());
        if (mixerItem != null) {
            // Rebuilds the base and adds the mixer instead of adding to total; the result is the
            // same.
            total = new BigDecimal(selectedItem.getCost())
                    .add(new BigDecimal(mixerItem.getCost()));
        }
        if (addedGarnishes != null){
            for (int i=0;i<addedGarnishes.size();i++){
                total=total.add(new BigDecimal(addedGarnishes.get(i).getCost()));
            }
        }
        return total;
    }
	
	/**
	 * Takes the caller's lists as the fragment's own, so later changes the caller makes to them
	 * show up in the total and visibility. It then appends one row for the given garnish.
	 */
	public void addGarnish(AdditionalItem item,ArrayList<AdditionalItem> garnishOptions,ArrayList<AdditionalItem> addedGarnishes){
        this.garnishOptions=garnishOptions;
        this.addedGarnishes=addedGarnishes;
        // Recomputed from the new addedGarnishes, so the given item counts only if the caller has
        // already placed it in that list.
        BigDecimal total=computeTotal();
        String price = String.format("$%.2f", total);
        ((TextView)rootView.findViewById(R.id.total_cost)).setText(price);
        final LinearLayout garnish_layout=(LinearLayout)rootView.findViewById(R.id.new_garnish_layout);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_garnish_layout, null);
        ((ImageView) view.findViewById(R.id.new_garnish_image)).setImageDrawable(AppHelper
                .loadDrawableByName(item.getImage(), context));
        ((TextView)view.findViewById(R.id.label_new_garnish)).setText(item.getName());
        ((TextView)view.findViewById(R.id.label_new_garnish_cost)).setText("$"+String.format("%.2f", item.getCost()));
        // Each row's delete listener holds the garnish, the container and the row itself, so the
        // matching row can be removed.
        view.findViewById(R.id.btn_delete_garnish).setOnClickListener(new AdditionalItemRemoveListener(this,item,garnish_layout,view));
        // Rebound on every call, so each new listener replaces the previous one.
        rootView.findViewById(R.id.add_more_garnish_layout).setOnClickListener(new SelectMixerConfirmListener(this));
        garnish_layout.addView(view);
        updateGarnishVisibility(view);
    }

    /**
     * "Add more" is shown only when options remain and at least one garnish is added, and the
     * given row's divider follows the same rule. The initial garnish row and the list of added
     * garnishes are never shown together.
     */
    protected void updateGarnishVisibility(View view) {
        if(garnishOptions.size()==0){
            rootView.findViewById(R.id.add_more_garnish_layout).setVisibility(View.GONE);
        }else{
            if(addedGarnishes.size()==0){
                view.findViewById(R.id.viewxx).setVisibility(View.GONE);
                rootView.findViewById(R.id.add_more_garnish_layout).setVisibility(View.GONE);
            }else{
                rootView.findViewById(R.id.add_more_garnish_layout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.viewxx).setVisibility(View.VISIBLE);
            }

        }
        if(addedGarnishes.size()==0){
            rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.new_garnish_layout).setVisibility(View.GONE);
        }else{
            rootView.findViewById(R.id.add_garnish_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.new_garnish_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * With an empty back stack nothing is popped and the fragment stays on screen.
     */
    private void popBackStack(){
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0){
            getActivity().getSupportFragmentManager().popBackStack();
            Log.d("SelectMixerFragment", "No of fragments on Stack:after popback"+ getActivity().getSupportFragmentManager().getBackStackEntryCount());
        }
    }
	
	/**
	 * The message text comes from the app config. Both buttons get listeners bound to this
	 * fragment.
	 */
	final void showWarning() {
		new AlertDialog.Builder(context).setTitle(R.string.warning)
				.setMessage(AppetizeManager.getInstance(context).getConfig().getLocationServicesMessage())
				.setPositiveButton(R.string.okay,new SelectMixerLocationDialogListener(this))
				.setNegativeButton(R.string.cancel,new DialogCancelListener(this)).show();
	}

	/**
	 * Runs the same selection reset that addToCart performs after sending an entry.
	 */
	public void refreshGarnishes() {
		applyPendingGarnishes();
	}
}
