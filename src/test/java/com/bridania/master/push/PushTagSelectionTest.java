/*
 * Registers the device for push against the shared FestivalServer and waits until the server holds
 * tags for the stored registration id. It then opens the push tag screen, picks one of the three
 * tags and saves. The waitFor helper polls a Condition up to 500 times, sleeping 10 ms and
 * draining the main looper each round, so an unmet condition fails after about 5 seconds. The end
 * checks that the server received only the chosen tag, that the local selection matches it and
 * that the activity is finishing.
 */
package com.bridania.master.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.R;
import com.bridania.master.model.PushTag;
import com.bridania.master.push.gcm.PushRegistration;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push settings screen lists the festival's push tags; the chosen ones are saved and sent
 * with this device's registration.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTagSelectionTest {

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.met(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking once more after the loop makes a timeout fail here with an assertion.
        assertTrue(condition.met());
    }

    /**
     * Polled by waitFor; each implementation reads server or view state fresh on every call.
     */
    private interface Condition {
        boolean met();
    }

    @Test
    public void chosenTagsAreSavedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final FestivalServer server = FestivalServer.shared();
        FestivalTestSetup.serverSettings().commit();
        PushRegistration.registerInBackground();
        waitFor(new Condition() {
            public boolean met() {
                // A null tag list means the server has not yet seen this registration; the poll
                // waits past that state.
                return server.getRegisteredTags(AppSettings.getRegistrationStore().getRegistrationId()) != null;
            }
        });

        PushTagSelectionActivity activity = Robolectric.buildActivity(PushTagSelectionActivity.class,
                new Intent(app, PushTagSelectionActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.push_tag_list_view);
        waitFor(new Condition() {
            public boolean met() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(3, list.getAdapter().getCount());

        // Builds row 1 afresh with no recycled view and clicks it. The assertions below expect
        // that row to be "Lineup changes".
        list.getAdapter().getView(1, null, list).performClick();
        activity.findViewById(R.id.push_tag_save_btn).performClick();

        // The id is read after saving; the saved tags are looked up under it, and a size of 1
        // means only the clicked tag was sent.
        final String registrationId = AppSettings.getRegistrationStore().getRegistrationId();
        waitFor(new Condition() {
            public boolean met() {
                return server.getRegisteredTags(registrationId).size() == 1;
            }
        });
        assertEquals("Lineup changes", server.getRegisteredTags(registrationId).get(0).getAsString());
        assertEquals("Lineup changes", PushTag.getSelected().get(0).getName());
        assertTrue(activity.isFinishing());
    }
}
