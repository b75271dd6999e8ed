/*
 * Builds a tabbed discover screen in which each category enabled in the config becomes a
 * BaseDiscoverFragment tab, whose "category_code" argument selects its content. setupTabs orders
 * the tabs by integer sort-order resources through a TreeMap and hands them to a TabsPagerAdapter
 * wired to the ViewPager and TabLayout. It also widens the header image for each extra tab,
 * installs a ParallaxPageListener and applies selected and unselected tab fonts from a styled
 * attribute set. The activity receives OnTrackSelectedListener callbacks to show or hide the
 * toolbar radio icon, and it records analytics when a page is selected and on resume.
 */
package com.bridania.master.discover;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridania.master.ConfigResourceIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.ResourceIds;
import com.bridania.master.StringIds;
import com.bridania.master.StyleIds;
import com.bridania.master.StyleableIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.TabInfo;
import com.bridania.master.adapter.TabsPagerAdapter;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.radio.RadioManager;
import com.bridania.master.util.AppContext;
import com.bridania.master.util.AppFont;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.view.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DiscoverMultiActivityV3 extends BaseActivity implements OnPositionSelectedListener, OnTrackSelectedListener {

    HorizontalScrollView tabBackgroundScroll;
    private Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout imageHeader;
    private AspectRatioImageView headerImage;
    private ImageView radioIcon;
    ImageView tabImage;
    /**
     * Holds the last station name from onTrackSelected and is set only while radio is enabled; it
     * is null after a null callback.
     */
    String currentStation;
    /**
     * Both fonts are assigned in setupTabs; applyTabFonts dereferences them, so it must not run
     * before they are set.
     */
    private AppFont unselectedFont, selectedFont;
    private TabsPagerAdapter tabAdapter;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * The width in pixels is read before setupTabs, which sizes the header image from it.
     */
    int screenWidth;

    public static Intent createIntent(Context context) {
        return new Intent(context, DiscoverMultiActivityV3.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("");

        setContentView(LayoutIds.discover_tab_activity);
        tabBackgroundScroll = (HorizontalScrollView) findViewById(ViewIds.tab_background_scroll);
        tabImage = (ImageView) findViewById(ViewIds.scrollable_tab_image);
        toolbar = (Toolbar) findViewById(ViewIds.discover_toolbar);
        tabLayout = (TabLayout) findViewById(ViewIds.discover_tab_layout);
        viewPager = (ViewPager) findViewById(ViewIds.discover_view_pager);
        radioIcon = (ImageView) findViewById(ViewIds.radio_toolbar_icon);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar only after setSupportActionBar, so the two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabBackgroundScroll.setOnTouchListener(new TouchBlockListener(this));

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Pages up to two positions away on each side of the current one keep their views instead
        // of being torn down.
        viewPager.setOffscreenPageLimit(2);

        // The icon is made visible at start only when radio is enabled and already playing;
        // otherwise it keeps the layout's visibility until onTrackSelected changes it.
        if (AppSettings.getConfig().isRadioEnabled()) {
            if(RadioManager.getInstance(AppContext.getContext()).isPlaying()){
                radioIcon.setVisibility(View.VISIBLE);
            }

            radioIcon.setOnClickListener(new SoundcloudClickListener(this));
        }else{
            radioIcon.setVisibility(View.GONE);
        }

        // setupTabs runs last because it needs screenWidth, tabLayout and viewPager from above.
        setupTabs();
    }

    @Override
    public void onTrackSelected(String stationName) {
        // With radio disabled the callback changes nothing, and the icon stays hidden as set in
        // onCreate.
        if(AppSettings.getConfig().isRadioEnabled()) {
            currentStation = stationName;
            if(stationName != null) {
                radioIcon.setVisibility(View.VISIBLE);
            } else {
                radioIcon.setVisibility(View.GONE);
            }
        }
    }

    private void setupTabs() {
        List<TabInfo> mTabs = new ArrayList<>();
        ConfigReader config = AppSettings.getConfig();


        // A TreeMap keyed by sort order yields its tabs in ascending key order. Tabs with equal
        // sort orders collide, and the later put wins: if featured and lineup are both configured
        // as 2, only lineup remains.
        TreeMap<Integer, TabInfo> tempListHack = new TreeMap<>();

        // Show the Most Scheduled Tab
        if (config.isDiscoverMostScheduledEnabled()) {
            String tabTitle = getString(StringIds.discover_most_scheduled);
            String categoryCode = "MOST_SCHEDULED_EVENTS";

            Bundle args = new Bundle();
            // Every tab uses BaseDiscoverFragment; only this code string in the arguments sets
            // which content that fragment requests.
            args.putString("category_code", categoryCode);

            Log.d("here",""+getResources().getInteger(ConfigResourceIds.discover_sort_order_most_scheduled));
            getResources().getInteger(ConfigResourceIds.discover_sort_order_most_scheduled);
        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_most_scheduled), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Featured Tab
        if (config.isDiscoverFeaturedEnabled()) {

            String tabTitle = getString(StringIds.discover_featured);
            String categoryCode = "FEATURED_EVENTS";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_featured_events), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Featured Artists Tab
        if (config.isDiscoverFeaturedArtistsEnabled()) {

            String tabTitle = getString(StringIds.discover_featured_artists);
            String categoryCode = "FEATURED_ARTISTS";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            getResources().getInteger(ConfigResourceIds.discover_sort_order_featured_artists);
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_featured_artists), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the POI Categories Tab
        if (config.isDiscoverPoiCategoriesEnabled()) {

            String tabTitle = getString(StringIds.discover_poi_categories);
            String categoryCode = "POI_CATEGORIES";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_poi_categories), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Most Likes tab
        if (config.isDiscoverMostLikedEnabled()) {

            String tabTitle = getString(StringIds.discover_most_liked);
            String categoryCode = "MOST_LIKED_ARTISTS";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_most_liked), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Highest Rated Vendors Tab
        if (config.isDiscoverHighestRatedVendorsEnabled()) {

            String tabTitle = getString(StringIds.discover_highest_rated_vendors);
            String categoryCode = "HIGHEST_RATED_VENDORS";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_highest_rated_vendors), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Lineup Tab
        if (config.isDiscoverLineupEnabled()) {

            String tabTitle = getString(StringIds.discover_lineup);
            String categoryCode = "LINEUP";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        *
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_lineup), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Show the Featured Vendors Tab
        if (config.isDiscoverFeaturedVendorsEnabled()) {

            String tabTitle = getString(StringIds.discover_featured_vendors);
            // This tab is titled as vendors and requests the "FEATURED_POIS" code.
            String categoryCode = "FEATURED_POIS";

            Bundle args = new Bundle();
            args.putString("category_code", categoryCode);

        /*
        *
        * We have to put the new mTab inside the TreeMap
        * with the N position defined in its correspond Config Integer
        *
        * */
            tempListHack.put(getResources().getInteger(ConfigResourceIds.discover_sort_order_featured_pois), new TabInfo(BaseDiscoverFragment.class, tabTitle, tabTitle, args));
        }

        // Tabs are added in ascending sort order; the orders need not be contiguous or start at 0.
        for (TabInfo tab : tempListHack.values()) {


            if (tab != null) {
                mTabs.add(tab);
            }
        }


        // A single tab fills the width in fixed mode. Two or more tabs, and also zero, use
        // scrollable mode so any number of tabs fits.
        if (mTabs.size() == 1) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // m Tabs : Fragment Classes
        tabAdapter = new TabsPagerAdapter(this, mTabs);
        // Set the Tabs Adapter
        setTabAdapter(tabAdapter);

        imageHeader = (LinearLayout) findViewById(ViewIds.discover_image_header);
        headerImage = (AspectRatioImageView) findViewById(ViewIds.discover_image);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(headerImage.getLayoutParams());
        // The width is the screen width plus 80 px for each tab after the first, e.g. a 1080 px
        // screen with 4 tabs gives 1080 + 80 × 3 = 1320 px.
        lp.width = screenWidth;
        if (tabAdapter.getCount() > 1) {
            lp.width = lp.width + (80 * (tabAdapter.getCount() - 1));
        }

        headerImage.setLayoutParams(lp);
        // The listener is built into the field first, because the next line registers whatever the
        // field holds.
        createPageListener();
        viewPager.addOnPageChangeListener(pageListener);


        // Both default to 1, which is used when the style does not set the typeface attribute.
        int unselectedFontLocation = 1, selectedFontLocation = 1;

        TypedArray a = obtainStyledAttributes(StyleIds.discover_header, StyleableIds.DiscoverTabStrip);

        // Only attributes present in the style are walked. The selected typeface is read only when
        // the plain typeface is present, so a style with just typeface_selected leaves both at 1.
        int n = a.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);

            if (attr == StyleableIds.DiscoverTabStrip_typeface) {
                unselectedFontLocation = a.getInt(StyleableIds.DiscoverTabStrip_typeface, 1);
                selectedFontLocation = a.getInt(StyleableIds.DiscoverTabStrip_typeface_selected, 1);
            }
        }

        unselectedFont = AppFont.fromValue(unselectedFontLocation);


        selectedFont = AppFont.fromValue(selectedFontLocation);
        // The TypedArray is returned to the system here and must not be read afterwards.
        a.recycle();
        // The first page starts out selected, so tab 0 gets the selected font. This call must
        // follow setTabAdapter, because the tab views exist only after setupWithViewPager.
        applyTabFonts(0);
    }

    /**
     * Called when a tab's page is selected: that tab gets the selected font and the view is
     * tracked.
     */
    void setupAnalytics(int position) {
        applyTabFonts(position);
        // The event label is the page's title, so views are counted per tab under its localized
        // title.
        AnalyticsTracker.trackEvent(this, getString(StringIds.analytics_category_discover),
                getString(StringIds.analytics_action_view), String.valueOf(tabAdapter.getPageTitle(position)));
    }

    private void createPageListener() {


        pageListener = new ParallaxPageListener(this);
    }

    private void applyTabFonts(int position) {
        // This relies on TabLayout's internal structure: its first child is the tab strip, each
        // tab is a ViewGroup, and only TextView children are styled.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {

                    ((TextView) tabViewChild).setTypeface(unselectedFont.getTypeface(this));
                    // Index j matches the pager position because the tabs are created from the
                    // adapter in order.
                    if (j == position) {

                        ((TextView) tabViewChild).setTypeface(selectedFont.getTypeface(vgTab.getContext()));
                    } else ((TextView) tabViewChild).setTypeface(unselectedFont.getTypeface(vgTab.getContext()));

                    ((TextView) tabViewChild).setAllCaps(getResources().getBoolean(ResourceIds.discover_tab_text_all_caps));

                    // The padding integer is applied as raw pixels on the left and right only,
                    // while the text size set next is in dp; both are reapplied on every call.
                    int padding = getResources().getInteger(ConfigResourceIds.discover_tab_text_padding);
                    tabViewChild.setPadding(padding, 0, padding, 0);

                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(ConfigResourceIds.discover_tab_text_size));
                }
            }
        }
    }

    public void setTabAdapter(PagerAdapter adapter) {
        // setupWithViewPager must come after setAdapter, because TabLayout builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(adapter);

        // Hook the Pager with the Tabs
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPositionSelected(int dy) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is handled the same way as in DiscoverMultiActivity; getIntent() is not
        // replaced.
        BluetoothUtils.processIntent(intent, this);
        BluetoothUtils.processIntentExtras(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is tracked on every resume, while page views are tracked separately through
        // setupAnalytics.
        AnalyticsTracker.trackScreen(this, getString(StringIds.analytics_screen_discover));
    }
}
