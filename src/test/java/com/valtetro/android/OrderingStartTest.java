/*
 * Drives the module's start and venue screens with Robolectric. One local OrderingServer is
 * started for the whole class and its URL is set as the module's API address. After each test the
 * module is reset, so every test starts cold and configures itself. Screens are built from the
 * intents that earlier screens start, read through nextStarted, and seats are chosen by dragging
 * the picker wheels in chooseSeat. Each screen reached is passed to the onScreen hook, which does
 * nothing here. Asynchronous loads are awaited by polling a condition with
 * OrderingTestSupport.await, not by fixed delays.
 */
package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.JacksonConverter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import orderingserver.OrderingServer;
import retrofit.mime.TypedByteArray;
import widgets.wheel.picker.PickerView;

/**
 * The ordering module's start and venue screens against the replacement server: events near the
 * device, venues, a venue's info, the vendors for a seat and the seat wheels. Each test is a cold
 * start: the app configures the module itself, against the server the setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingStartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Static, so the class-level start and stop share it. retryAfterAFailedEventLoad replaces it
     * with a new server on the same port, and stopServer then stops that one.
     */
    private static OrderingServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OrderingServer(0);
        // Set before freshModule, so the address is already in place when the module is reset.
        System.setProperty("valtetro.api.url", server.url());
        OrderingTestSupport.freshModule();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Grants location permissions and enables the GPS provider for every test. The retry test
        // turns GPS off again for itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrderingTestSupport.parcelStarts();
        OrderingTestSupport.awaitConfigured(context);
    }

    @After
    public void tearDown() throws Exception {
        // Resets the module after each test, so the next one starts cold.
        OrderingTestSupport.freshModule();
    }

    @Test
    public void launcherLoadsTheEventsNearTheLocationGiven() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The fix is given after the launcher is set up. The events the launcher starts
        // HomeActivity with are the ones loaded for that fix.
        onScreen(launcher);
        locateNearRiverside();
        Intent home = nextStarted(launcher);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The events travel as a parcelable list under the "event" extra. For this fix, Autumn
        // Match is expected before Summer Concert.
        ArrayList<Event> events = home.getParcelableArrayListExtra("event");
        assertEquals("Autumn Match", events.get(0).getEventName());
        assertEquals("Summer Concert", events.get(1).getEventName());

        // HomeActivity is built from the launcher's own intent, so its list is expected to show
        // the same two events in the same order.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ListView list = (ListView) homeActivity.findViewById(R.id.event_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Autumn Match", ((Event) list.getAdapter().getItem(0)).getEventName());
        onScreen(homeActivity);
    }

    @Test
    public void retryAfterAFailedEventLoadAsksWithoutALocationWhenNoneWasFound() throws Exception {
        // With GPS off, no fix arrives, so the launcher loads its events without a location.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The port is kept so the server can come back at the same address the module was
        // configured with.
        int port = java.net.URI.create(server.url()).getPort();
        // With the server stopped, the event load fails, and the launcher reports the failure with
        // a dialog.
        server.stop();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });

        // the server is back and the user retries
        server = new OrderingServer(port);
        // The positive button retries the load, which now reaches the new server on the old port.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ArrayList<Event> events = nextStarted(launcher).getParcelableArrayListExtra("event");
        assertEquals("Summer Concert", events.get(0).getEventName());
        // Without a location, the event carries a distance of -1.0. A delta of 0 makes the
        // comparison exact.
        assertEquals(-1.0, events.get(0).getDistance(), 0);
    }

    @Test
    public void venueListAndAVenuesInfo() throws Exception {
        VenuesActivity venues = Robolectric.buildActivity(VenuesActivity.class).setup().get();
        // The location comes after setup. The wait below passes only once the list's adapter holds
        // both venues.
        locateNearRiverside();
        final ListView list = (ListView) venues.findViewById(R.id.venue_list);
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        // This is the order expected for a fix near Riverside Arena: Riverside Arena first,
        // Lakeside Stadium second.
        assertEquals("Riverside Arena", ((Venue) list.getAdapter().getItem(0)).getName());
        onScreen(venues);
        Venue lakeside = (Venue) list.getAdapter().getItem(1);
        assertEquals("Lakeside Stadium", lakeside.getName());

        Intent info = new Intent(context, VenueInfoActivity.class).putExtra("stadium", lakeside);
        VenueInfoActivity infoActivity = Robolectric.buildActivity(VenueInfoActivity.class, info).setup().get();
        assertEquals("Lakeside Stadium", ((TextView) infoActivity.findViewById(R.id.stadium_name)).getText().toString());
        assertEquals("Gates open two hours before the show.", ((TextView) infoActivity.findViewById(R.id.description)).getText().toString());
        onScreen(infoActivity);
    }

    @Test
    public void venueListKeepsItsVenuesWhenTheScreenIsResumed() throws Exception {
        ActivityController<VenuesActivity> screen = Robolectric.buildActivity(VenuesActivity.class).setup();
        locateNearRiverside();
        final ListView list = (ListView) screen.get().findViewById(R.id.venue_list);
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });

        // the user leaves for another screen and comes back
        screen.pause().resume();
        // After the pause and resume, the list still reports both venues, with Lakeside Stadium
        // second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Lakeside Stadium", ((Venue) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void eventRowShowsAnAfternoonTimeAsPm() throws Exception {
        // an event starting at half past noon, as the events reply gives it
        String reply = "[{\"event_id\":3,\"event_name\":\"Noon Show\",\"venue_id\":1,\"venue_name\":\"Lakeside Stadium\","
                + "\"date\":\"2026-08-01\",\"time\":\"12:30:00\",\"image_url\":[]}]";
        // Parses the reply into events with JacksonConverter, so the date and time are set as a
        // parsed reply sets them.
        Event[] events = (Event[]) new JacksonConverter().fromBody(new TypedByteArray("application/json", reply.getBytes("UTF-8")), Event[].class);
        Intent home = new Intent(context, HomeActivity.class).putParcelableArrayListExtra("event", new ArrayList<Event>(Arrays.asList(events)));
        // HomeActivity gets the intent from OrderingTestSupport.parcelled and reads the event list
        // out of it.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, OrderingTestSupport.parcelled(home)).setup().get();

        ListView list = (ListView) homeActivity.findViewById(R.id.event_list);
        // Builds the first row straight from the adapter, with no view to reuse, so the check does
        // not depend on the list having laid out its rows.
        View row = list.getAdapter().getView(0, null, list);
        // The 12:30:00 start is shown in 12-hour form as 12:30 PM, followed by the date as Aug 01,
        // 2026.
        assertEquals("12:30 PM, Aug 01, 2026", ((TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void vendorListForAChosenSeat() throws Exception {
        Venue lakeside = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        // Wheel positions level 0, section 0, row 1 and seat 2 give the seat handed to the vendor
        // list.
        SeatInfo seat = chooseSeat(lakeside, 0, 0, 1, 2);
        Intent intent = new Intent(context, CountersActivity.class).putExtra("stadium", lakeside).putExtra("seat_info", seat);
        CountersActivity counters = Robolectric.buildActivity(CountersActivity.class, intent).setup().get();
        final ListView list = (ListView) counters.findViewById(R.id.counter_list);
        // Waits for any vendors and then asserts a count of exactly 2, so an unexpected count
        // shows up in the assertion rather than in the wait.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Burger Stand", ((Counter) list.getAdapter().getItem(0)).getName());
        assertEquals("Drinks Bar", ((Counter) list.getAdapter().getItem(1)).getName());
        onScreen(counters);
    }

    @Test
    public void storedSeatScreenOffersTheStoredSeatAndOpensItsVendors() throws Exception {
        Venue lakeside = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        // Saves the venue first, so the stored-seat screen has a stored venue to offer alongside
        // the seat.
        AppHelper.saveVenue(context, lakeside);
        SeatInfo seat = chooseSeat(lakeside, 0, 0, 1, 2);
        Intent stored = new Intent(context, StoredVenueVendorSeatActivity.class).putExtra("stadium", lakeside).putExtra("seat_info", seat);
        StoredVenueVendorSeatActivity screen = Robolectric.buildActivity(StoredVenueVendorSeatActivity.class, stored).setup().get();
        Button useSeat = (Button) screen.findViewById(R.id.btn_use_seat);
        // The use-seat button is on screen, and its label joins level, section, row and seat as
        // "Lower Level 101/B/3".
        assertTrue(useSeat.isShown());
        assertEquals("Use Seat:Lower Level 101/B/3", useSeat.getText().toString());
        onScreen(screen);

        useSeat.performClick();
        // The click opens the vendor list with the same seat and venue, compared by their ids.
        Intent counters = nextStarted(screen);
        assertEquals(CountersActivity.class.getName(), counters.getComponent().getClassName());
        assertEquals(seat.getSeatId(), ((SeatInfo) counters.getParcelableExtra("seat_info")).getSeatId());
        assertEquals(lakeside.getId(), ((Venue) counters.getParcelableExtra("stadium")).getId());
    }

    @Test
    public void choosingLevelSectionRowAndSeatOnTheWheels() throws Exception {
        Venue lakeside = OrderingTestSupport.fetch(server, "/venues/1", Venue.class);
        // Wheel positions are zero-based: in Lower Level section 101, row index 1 is B and seat
        // index 2 is 3.
        SeatInfo seat = chooseSeat(lakeside, 0, 0, 1, 2);
        assertEquals("Lower Level", seat.getLevelName());
        assertEquals("101", seat.getSectionName());
        assertEquals("B", seat.getRowName());
        assertEquals("3", seat.getSeatName());
        assertEquals(10013L, seat.getSeatId());

        // Level index 1 is Upper Level, whose first section is 201. The seat id there differs from
        // the first choice's.
        seat = chooseSeat(lakeside, 1, 0, 0, 1);
        assertEquals("Upper Level", seat.getLevelName());
        assertEquals("201", seat.getSectionName());
        assertEquals(20002L, seat.getSeatId());
    }

    /** Called with each screen reached; OrderingStartRun writes them out. */
    protected void onScreen(Activity activity) throws Exception {
    }

    /** The device's GPS reports a fix a kilometre from Riverside Arena. */
    private void locateNearRiverside() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location nearRiverside = new Location(LocationManager.GPS_PROVIDER);
        nearRiverside.setLatitude(41.01);
        nearRiverside.setLongitude(-74.01);
        // simulateLocation delivers the fix through the shadow LocationManager to whatever is
        // already listening for GPS updates.
        shadowOf(locationManager).simulateLocation(nearRiverside);
    }

    /** Turns the level wheel, confirms, turns the section, row and seat wheels and confirms. */
    private SeatInfo chooseSeat(Venue venue, int level, int section, int row, int seat) throws Exception {
        Intent intent = new Intent(context, LevelActivity.class).putExtra("stadium", venue);
        final LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        // Waits until levelAdapter has items, so the wheel has levels to turn through.
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return levels.levelAdapter.getItemsCount() > 0;
            }
        });
        // Turns the level wheel by the given number of rows, then confirms.
        turn((PickerView) levels.findViewById(R.id.wheel), level);
        onScreen(levels);
        levels.findViewById(R.id.btn_confirm_level).performClick();
        // Confirming starts SectionSeatRowActivity, which is then built from that intent.
        Intent seats = nextStarted(levels);

        final SectionSeatRowActivity picker = Robolectric.buildActivity(SectionSeatRowActivity.class, seats).setup().get();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // Waits until seatAdapter has items before any wheel is turned.
                return picker.seatAdapter.getItemsCount() > 0;
            }
        });
        // Section, row and seat are turned in that order, then the seat is confirmed.
        turn((PickerView) picker.findViewById(R.id.sections), section);
        turn((PickerView) picker.findViewById(R.id.rows), row);
        turn((PickerView) picker.findViewById(R.id.seats), seat);
        onScreen(picker);
        picker.findViewById(R.id.btn_confirm_seat).performClick();
        Intent next = nextStarted(picker);
        // The chosen seat comes back as the "seat_info" extra of the intent the confirm button
        // starts. The assertion stops the test if none was sent.
        SeatInfo chosen = next.getParcelableExtra("seat_info");
        assertNotNull(chosen);
        return chosen;
    }

    /** Drags a wheel up by the given number of rows, as a finger does. */
    private static void turn(PickerView wheel, int rows) {
        // The row height is the wheel's height split evenly among its child views. For example,
        // 300 px over 5 children gives 60 px.
        float rowHeight = wheel.getHeight() / (float) wheel.getChildCount();
        // The touch goes down at x 10, y 500. The move and up events at 10 and 20 ms end the drag
        // at the same point.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // The finger rises by (rows + 0.5) row heights. For example, rows 2 with 60 px rows ends
        // at y 350, a drag of 150 px, which is half a row past the count asked for.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500 - (rows + 0.5f) * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 500 - (rows + 0.5f) * rowHeight, 0));
    }

    private static Intent nextStarted(final Activity activity) throws InterruptedException {
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                // peek leaves the intent in place while polling. getNextStartedActivity below then
                // takes it off the queue.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // The started intent is passed through OrderingTestSupport.received before callers read
        // its extras.
        return OrderingTestSupport.received(shadowOf(activity).getNextStartedActivity());
    }
}
