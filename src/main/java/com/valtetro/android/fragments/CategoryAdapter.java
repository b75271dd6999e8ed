/*
 * Feeds a RecyclerView of category rows for MerchFragment, tracking which row is selected and how
 * wide each row should be. bindRow writes the upper-cased name, colors the row by comparing its
 * position with selectedIndex, posts a SetWidthRunnable that applies itemWidth, and attaches a
 * CategoryClickListener that changes the selection. itemWidth starts at 0 and is set by
 * recalculateWidth, so that call has to happen before rows bind for them to get a real width.
 * updateCategories keeps selectedIndex and the fragment's selectedCategory in step.
 */
package com.valtetro.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.data.CategoryGroupLevel;

import java.util.ArrayList;

public class CategoryAdapter
        extends RecyclerView.Adapter {
    int itemWidth;
    final MerchFragment fragment;
    /**
     * -1 means no row is selected; the row whose position equals this value gets the selected
     * colors.
     */
    int selectedIndex = -1;
    ArrayList<CategoryGroupLevel> categories;
    /**
     * 100 dp converted to pixels for the fragment's activity, computed once in the constructor.
     */
    private int minItemWidth;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((MerchCategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CategoryAdapter(MerchFragment fragment1, ArrayList<CategoryGroupLevel> arraylist) {
        super();
        fragment = fragment1;
        categories = arraylist;
        minItemWidth = AppHelper.dpToPxByDensity(100, fragment1.getActivity());
    }

    /**
     * Swaps in the new list and finds selectedIndex again by equals against the fragment's
     * selectedCategory. If that category is null or missing from the new list, both the index and
     * the fragment's selection are cleared. No observer is notified here, so the caller has to
     * refresh the view.
     */
    public void updateCategories(ArrayList<CategoryGroupLevel> newCategories) {
        categories = newCategories;
        if (fragment.selectedCategory != null && categories.contains(fragment.selectedCategory)) {
            for (int ix = 0; ix < categories.size(); ix++) {
                if (categories.get(ix).equals(fragment.selectedCategory)) {
                    selectedIndex = ix;
                    break;
                }
            }
        } else {
            selectedIndex = -1;
            fragment.selectedCategory = null;
        }
    }

    public MerchCategoryHolder createHolder(ViewGroup viewgroup, int i) {
        // Both arguments are ignored; category_row is inflated without a parent view.
        return new MerchCategoryHolder(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.category_row, null));
    }

    void updateRowColors(MerchCategoryHolder holder, int position) {
        if (position == selectedIndex) {
            holder.categoryName.setTextColor(AppetizeManager.getInstance(fragment.getActivity())
                    .getStyles().getColors().getSelectedTextColor());
            holder.categoryView.setBackgroundColor(AppetizeManager.getInstance(fragment.getActivity())
                    .getStyles().getColors().getSelectedBackgroundColor());
        } else {
            holder.categoryName.setTextColor(AppetizeManager.getInstance(fragment.getActivity())
                    .getStyles().getColors().getUnselectedTextColor());
            holder.categoryView.setBackgroundColor(AppetizeManager.getInstance(fragment.getActivity())
                    .getStyles().getColors().getUnselectedBackgroundColor());
        }
    }

    /**
     * Spreads the screen width evenly when every category fits at the minimum width, otherwise
     * uses the minimum. Example: screen 1080 px, minimum 300 px, 3 categories gives 900 < 1080, so
     * each is 360 px; 4 categories gives 1200, which is not below 1080, so each is 300 px. An
     * empty list passes fitsOnScreen and then divides by zero, so at least one category is
     * required.
     */
    public void recalculateWidth() {
        int screenWidth = AppHelper.getScreenWidth(fragment.getActivity());
        if (fitsOnScreen()) {
            itemWidth = screenWidth / categories.size();
        } else {
            itemWidth = minItemWidth;
        }

    }

    private boolean fitsOnScreen() {
        int screenWidth = AppHelper.getScreenWidth(fragment.getActivity());
        // Strict comparison: a total exactly equal to the screen width counts as not fitting.
        return (categories.size() * minItemWidth < screenWidth);
    }

    public void bindRow(MerchCategoryHolder holder, int position) {
        holder.categoryName.setText((categories.get(position)).getName().toUpperCase());
        updateRowColors(holder, position);
        // The width is not set during binding; it is posted to the name view's queue and applied
        // when SetWidthRunnable runs.
        holder.categoryName.post(new SetWidthRunnable(this, holder));
        // A new listener per bind captures the current position and holder, so a recycled holder
        // always clicks through to the category it now shows.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set.
        return (categories != null ? categories.size() :0);
    }

}
