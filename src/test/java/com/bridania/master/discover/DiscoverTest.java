/*
 * Checks the Discover screens over core data that is imported from the shared festival server
 * before each test. Most tests build DiscoverMultiActivity, wait in showSections until its list
 * has an adapter, and then read the SectionListAdapter wrapped inside the list's header adapter.
 * From that adapter they check section order and item counts, render single section views and
 * click through to detail or view-all screens, and build each target activity from the intent that
 * was started. Other tests cover the tabbed screen's Places tab, the list being rebuilt after a
 * detach and attach, and the auto-scroll task.
 */
package com.bridania.master.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.R;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;
import com.bridania.master.discover.adapter.DiscoverSection;
import com.bridania.master.discover.adapter.SectionListAdapter;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.retail.poi.POIDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Discover over the core data the festival server hands out: the sections in the configured
 * order and counts, a section's full list, and the detail screens a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        FestivalTestSetup.initAppData();
        FestivalTestSetup.serverSettings().commit();
        // The import must succeed before any activity is built, because every screen here reads
        // the imported core data.
        assertTrue(FestivalTestSetup.importPackage());
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms between checks, which is
     * about five seconds. It then checks the condition once more, so a condition that is still
     * false fails with timed out.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Sections appear asynchronously, so this waits for an adapter. The ListView wraps its adapter
     * in a HeaderViewListAdapter, and the section adapter is unwrapped from it.
     */
    private SectionListAdapter showSections(DiscoverMultiActivity activity) throws Exception {
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return (SectionListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void sectionsFollowTheConfiguredOrderAndCounts() throws Exception {
        DiscoverMultiActivity activity = Robolectric.buildActivity(DiscoverMultiActivity.class).setup().get();
        SectionListAdapter sections = showSections(activity);

        // counts[i] is the expected item count of order[i], so the two arrays must keep the same
        // length and stay aligned.
        DiscoverType[] order = {DiscoverType.FEATURED_ARTISTS_POIS, DiscoverType.FEATURED_ARTISTS,
                DiscoverType.FEATURED_EVENTS, DiscoverType.FEATURED_POIS, DiscoverType.HIGHEST_RATED_VENDORS,
                DiscoverType.LINEUP, DiscoverType.MOST_LIKED_ARTISTS, DiscoverType.MOST_SCHEDULED_EVENTS,
                DiscoverType.POI_CATEGORIES};
        int[] counts = {3, 2, 2, 1, 2, 4, 3, 3, 2};
        assertEquals(order.length, sections.getCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], sections.getItem(i).getType());
            // The type's name is used as the assertion message, so a wrong count names its
            // section.
            assertEquals(order[i].name(), counts[i], sections.getItem(i).getItems().size());
        }
        // Ranked by the mean of the vendor reviews, most liked by likes.
        assertEquals("Taco Stand", sections.getItem(4).getItems().get(0).getTitle());
        assertEquals("The Cold Stars", sections.getItem(6).getItems().get(0).getTitle());
    }

    @Test
    public void tabbedDiscoverShowsThePlacesTab() throws Exception {
        DiscoverMultiActivityV3 activity = Robolectric.buildActivity(DiscoverMultiActivityV3.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.discover_view_pager);
        // every tab the configuration enables, Places last
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Places", pager.getAdapter().getPageTitle(7).toString());

        // Selecting page 7 and idling lets the pager create the Places fragment.
        // FragmentPagerAdapter tags its pages as android:switcher: followed by the pager's id and
        // the position, which is how the fragment is found.
        pager.setCurrentItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment places = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.discover_view_pager + ":7");
        final RecyclerView grid = (RecyclerView) places.getView().findViewById(R.id.discover_grid);
        // The wait targets the holder at position 2 so that all three rows are bound before any of
        // them is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.findViewHolderForAdapterPosition(2) != null;
            }
        });
        // the header, then the places of the data's category by name
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is the first place after the header.
        assertEquals("Pizza Place", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.discover_item_FestTextView)).getText().toString());
    }

    @Test
    public void sectionsLoadAgainWhenTheListIsShownAgain() throws Exception {
        DiscoverMultiActivity activity = Robolectric.buildActivity(DiscoverMultiActivity.class).setup().get();
        showSections(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment list = fragments.findFragmentById(R.id.content_frame);

        // Detached and attached again (as from the back stack): the same fragment makes a new view.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();

        // After it is attached again, the new view must load all nine sections once more.
        assertEquals(9, showSections(activity).getCount());
    }

    @Test
    public void tappingASectionItemOpensItsDetail() throws Exception {
        DiscoverMultiActivity activity = Robolectric.buildActivity(DiscoverMultiActivity.class).setup().get();
        SectionListAdapter sections = showSections(activity);

        // Featured vendors: the Taco Stand.
        View section = sections.getView(3, null, (ViewGroup) activity.findViewById(android.R.id.list));
        // The section view is built straight from the adapter. Its pager's first page is
        // instantiated from the pager's adapter, and its first child is clicked to open the
        // vendor.
        ViewPager pager = (ViewPager) section.findViewById(R.id.discover_viewPager);
        ViewGroup page = (ViewGroup) pager.getAdapter().instantiateItem(pager, 0);
        page.getChildAt(0).performClick();

        // The detail activity is built only from the started intent, so that intent alone must
        // identify the vendor.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(POIDetailActivity.class.getName(), opened.getComponent().getClassName());
        POIDetailActivity detail = Robolectric.buildActivity(POIDetailActivity.class, opened).setup().get();
        assertEquals("Taco Stand", ((TextView) detail.findViewById(R.id.poi_detail_name)).getText().toString());
        // The rating is shown as a row of star characters.
        assertEquals("\u2605\u2605\u2605\u2605\u2606", ((TextView) detail.findViewById(R.id.poi_detail_rating)).getText().toString());
    }

    @Test
    public void viewAllListsTheSectionSortedAndOpensTheArtist() throws Exception {
        DiscoverMultiActivity activity = Robolectric.buildActivity(DiscoverMultiActivity.class).setup().get();
        SectionListAdapter sections = showSections(activity);

        // Index 5 is the lineup section in the configured order, and its view-all control starts
        // DiscoverViewAllActivity.
        View lineup = sections.getView(5, null, (ViewGroup) activity.findViewById(android.R.id.list));
        lineup.findViewById(R.id.discover_section_view_all).performClick();
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        DiscoverViewAllActivity all = Robolectric.buildActivity(DiscoverViewAllActivity.class, viewAll).setup().get();

        ListView list = (ListView) all.findViewById(android.R.id.list);
        // The Cold Stars sits between Brass Monkeys and Delta Drift, so the expected sort ignores
        // a leading The.
        String[] names = {"Aurora Lights", "Brass Monkeys", "The Cold Stars", "Delta Drift"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getAdapter().getItem(i));
        }
        assertEquals("Lineup", all.getTitle().toString());

        // Clicking position 2, with id 2 and no view, picks The Cold Stars from the sorted list
        // above.
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(all).getNextStartedActivity();
        ArtistDetailActivity artist = Robolectric.buildActivity(ArtistDetailActivity.class, opened).setup().get();
        assertEquals("The Cold Stars", ((TextView) artist.findViewById(R.id.artist_detail_name)).getText().toString());
        // The artist's events text starts with the stage name from the imported data.
        assertTrue(((TextView) artist.findViewById(R.id.artist_detail_events)).getText().toString().startsWith("Main Stage"));
    }

    @Test
    public void autoScrollTurnsOnePagePerTick() throws Exception {
        DiscoverMultiActivity activity = Robolectric.buildActivity(DiscoverMultiActivity.class).setup().get();
        SectionListAdapter sections = showSections(activity);
        DiscoverMultiFragment fragment = (DiscoverMultiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // The lineup as a lone section of one artist a page, as the single-section screen shows it.
        DiscoverSection lineup = new DiscoverSection(DiscoverType.LINEUP, "Lineup", 1, false, sections.getItem(5).getItems(), 0, true);
        // A new adapter over just this section renders a standalone view whose pager holds one
        // artist per page, four pages in all.
        View section = new SectionListAdapter(Collections.singletonList(lineup)).getView(0, null, (ViewGroup) activity.findViewById(android.R.id.list));
        ViewPager pager = (ViewPager) section.findViewById(R.id.discover_viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        // Three ticks of the timer: pages 0, 1, 2.
        AutoScrollTask task = new AutoScrollTask(fragment, pager);
        for (int tick = 0; tick < 3; tick++) {
            // run is called directly, so the page changes are checked without any timer or looper.
            task.run();
        }
        assertEquals(2, pager.getCurrentItem());
    }
}
