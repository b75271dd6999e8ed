/*
 * Shows one discover category as a grid. Once the view exists it reads the "category_code"
 * argument and starts a FeaturedItemsTask, passing this fragment both as the fragment and as the
 * ItemsLoadCallback. showItems takes a loaded list and builds the header, the adapter and the
 * column layout, then hides the spinner. In onAttach the host activity is looked up as a position
 * listener, which the scroll listener feeds with vertical deltas, and as a track listener. When
 * radio is enabled in the config, the list passes through RadioManager before it is shown.
 */
package com.bridania.master.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.discover.adapter.DiscoverAdapter;
import com.bridania.master.radio.RadioManager;
import com.bridania.master.util.ArgumentUtils;

import java.util.List;

public class BaseDiscoverFragment extends BaseFragment implements ItemsLoadCallback {

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    DiscoverAdapter adapter;
    protected ProgressBar progressBar;
    private String categoryCode;
    OnPositionSelectedListener listener;
    OnTrackSelectedListener callback;
    private View headerSponsor;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // DiscoverScrollListener calls listener on every scroll without a null check, so the host
        // activity is expected to implement OnPositionSelectedListener.
        listener = getActivityListener(OnPositionSelectedListener.class);
        callback = getActivityListener(OnTrackSelectedListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(LayoutIds.discover_base_layout, container, false);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(ViewIds.discover_grid);
        // The grid starts with two columns; showItems may drop it to one.
        layoutManager =  new DiscoverGridLayoutManager(this, getActivity(), 2);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progress_spinner);

        recyclerView.setLayoutManager(layoutManager);
        // Every scroll reports its vertical delta to the host through listener.
        recyclerView.setOnScrollListener(new DiscoverScrollListener(this));

        Bundle bundle = getArguments();
        // The value is null when the argument is absent, and it goes to the task unchanged.
        categoryCode = ArgumentUtils.getArgument("category_code", (String) null, bundle);

        // Loading starts only after the views are found, because showItems uses recyclerView,
        // layoutManager and progressBar.
        loadData();
    }

    @Override
    public boolean hasMoreItems() {
        // Always reports that no more items exist.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        fetchData();
    }

    private void fetchData() {
        new FeaturedItemsTask(this, categoryCode, this).execute();
    }

    public void showItems(List<DiscoverItem> list) {

        // A list that arrives after the fragment has detached is dropped, because inflating the
        // header needs the activity.
        if (getActivity() != null) {

            // The header is inflated against recyclerView only to get layout params and is not
            // attached; the adapter receives it instead.
            View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.discover_header_view, recyclerView, false);

            if(AppSettings.getConfig().isRadioEnabled()){

                RadioManager.processItems(list);
            }

            /*
            * Hide the sponsor image; its resource
            * may be missing from the layout
            * */

            try {

                headerSponsor = view.findViewById(ViewIds.discover_header_sponsor);

                if (headerSponsor != null) {

                    // Alpha 0 keeps the sponsor view in the layout, still taking its space, but
                    // invisible.
                    headerSponsor.setAlpha(0);
                }
            } catch (Error e) {

                Log.d(BaseDiscoverFragment.class.getSimpleName(),"No discover sponsor image");
            }

            // The third argument is true only when the list holds more than five items, e.g. 6
            // items gives true and 5 gives false.
            adapter = new DiscoverAdapter(view, list, list.size() > 5, new RadioPlayListener(this));

            recyclerView.setAdapter(adapter);

            // Below six adapter items the grid switches to one column; otherwise it keeps the two
            // set in onViewCreated.
            if (adapter.getItemCount() < 6) {
                layoutManager.setSpanCount(1);
            }

            layoutManager.setSpanSizeLookup(new DiscoverSpanSizeLookup(this));

            // The spinner is hidden only on this path, so it keeps showing if the activity was
            // gone.
            progressBar.setVisibility(View.GONE);
        }

    }
}
