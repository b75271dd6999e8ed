/*
 * Shows discover sections in a list. onViewCreated finds the containers, may add a splash image as
 * the list's empty view, adds a header and a footer, starts a DiscoverSectionsTask and logs a view
 * event. showDiscoverItems builds a SectionListAdapter from the sections. When the config allows
 * single-section mode and exactly one section exists, that section's view goes straight into
 * discover_container instead of the list, optionally with a timer that auto-scrolls its ViewPager.
 * onDestroyView cancels the task and the timer; the host is looked up in onAttach as a
 * DiscoverActionListener.
 */
package com.bridania.master.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseListFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.discover.adapter.DiscoverSection;
import com.bridania.master.discover.adapter.SectionListAdapter;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.ImageDownloadTask;
import com.bridania.master.view.ViewAnimations;

import java.util.List;
import java.util.Timer;

/**
 * Fragment that shows the discover list items
 */
public class DiscoverMultiFragment extends BaseListFragment implements SectionsLoadCallback {

    final static String TAG = DiscoverMultiFragment.class.getSimpleName();

    /**
     * The task is kept so onDestroyView can cancel a load that is still running.
     */
    protected BaseSectionsTask loader;

    private ViewGroup discoverContainer;
    private ViewGroup listWrapper;
    /**
     * Set only when single-section auto-scroll starts; otherwise it stays null.
     */
    private Timer timer;

    DiscoverActionListener activityCallbacks;

    /**
     * Constructs a new instance of DiscoverMultiFragment.
     *
     * @return A new Instance of DiscoverMultiFragment
     */
    public static DiscoverMultiFragment newInstance() {
        final DiscoverMultiFragment fragment = new DiscoverMultiFragment();

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityCallbacks = getActivityCallback(DiscoverActionListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View layout = inflater.inflate(LayoutIds.discover_list, container, false);

        return layout;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // discoverContainer stays null if the lookup throws or the view is absent;
        // showDiscoverItems checks for null before using it.
        try{

            discoverContainer = (ViewGroup) view.findViewById(ViewIds.discover_container);
        }catch(Exception e){

            e.printStackTrace();
        }

        listWrapper = (ViewGroup) view.findViewById(ViewIds.listContainer);

        // The splash image is added to the wrapper and set as the list's empty view, so it shows
        // only while the list has no items; its image is downloaded from the URL in the config.
        if(AppSettings.getConfig().isSplashImageEnabled()){

            Log.d(TAG,"Splash Image Enabled");

            ImageView splash = new ImageView(getActivity());
            splash.setOnClickListener(new SplashClickListener(this));
            listWrapper.addView(splash);
            getListView().setEmptyView(splash);

            ImageDownloadTask splashListener = new ImageDownloadTask(splash);

            BluetoothUtils.executeTask(splashListener,new String[]{AppSettings.getConfig().getSplashImageUrl()});
        }

        // The header is added only when the layout lacks a discover_logos view. It is given that
        // id so the click registration below covers either case.
        if (view.findViewById(ViewIds.discover_logos) == null) {
            View header = getActivity().getLayoutInflater().inflate(LayoutIds.discover_fragment_list_header, null);

            header.setId(ViewIds.discover_logos);
            getListView().addHeaderView(header);
        }

        final int[] ids = {ViewIds.discover_logos};

        registerClickIds(ids);

        View footer = getActivity().getLayoutInflater().inflate(LayoutIds.discover_fragment_list_footer, null);
        // The header and footer are added here, before showDiscoverItems sets the list adapter.
        getListView().addFooterView(footer);


        // A task runs only once, so every new view gets its own.
        loader = new DiscoverSectionsTask(DiscoverMultiFragment.this, this);

        // The task is started with an empty argument array.
        BluetoothUtils.executeTask(loader, new Object[0]);

        AnalyticsTracker.trackEvent(getActivity(),
                getResources().getString(StringIds.analytics_category_discover),
                getResources().getString(StringIds.analytics_action_view),
                getResources().getString(StringIds.analytics_label_discover_view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This processes the activity's current getIntent() on every resume, so the same intent is
        // handled again each time the fragment resumes.
        BluetoothUtils.processIntent(getActivity().getIntent(),getActivity());
        BluetoothUtils.processIntentExtras(getActivity().getIntent(), getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling with interrupt stops a load still in progress, and cancelling the timer stops
        // the auto-scroll task from touching a destroyed pager.
        if (loader != null) {
            loader.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        if(clickedId == ViewIds.discover_logos) {
        }
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    public void showDiscoverItems(List<DiscoverSection> sectionList) {

        SectionListAdapter adapter =
                new SectionListAdapter(sectionList);
        adapter.setItemClickListener(new DiscoverItemClickListener(this));

        // All three conditions must hold for single-section mode; e.g. two sections, or a missing
        // container, fall back to the list.
        if (discoverContainer != null && adapter.getCount() == 1 && AppSettings.getConfig().isDiscoverSingleSectionEnabled()) {

            // The section's view is created fresh, with a null convertView, and is added directly
            // rather than through the list.
            discoverContainer.addView(adapter.getView(0, null, discoverContainer));
            listWrapper.setVisibility(View.GONE);
            discoverContainer.startAnimation(ViewAnimations.create(400));

            // The ViewPager is searched for inside the single section's view.
            ViewPager viewPager = (ViewPager) discoverContainer.findViewById(ViewIds.discover_viewPager);

            if (viewPager != null && AppSettings.getConfig().isDiscoverAutoScrollEnabled()) {

                startAutoScroll(viewPager);
            }
        } else {
            // In list mode the container is hidden so only the list shows.
            setListAdapter(adapter);
            if (discoverContainer != null) {
                discoverContainer.setVisibility(View.GONE);
            }
        }

    }

    private void startAutoScroll(ViewPager viewPager) {
        // First run happens at once, then every 2000 ms, until the view is destroyed.
        timer = new Timer();

        // java.util.Timer runs this task on its own background thread, not on the UI thread.
        AutoScrollTask autoScrollTask = new AutoScrollTask(this, viewPager);

        timer.scheduleAtFixedRate(autoScrollTask, 0L, 2000L);


    }
}
