/*
 * Drives ScavengerHuntActivity after the fixture package is imported. setUp registers a resolve
 * entry for the Barcode Scanner's SCAN intent, builds the activity and dismisses its start dialog.
 * The scan helper clicks the scan button on the named POI row and checks that the scanner was
 * launched with IntentIntegrator's request code. It then returns SCAN_RESULT as a successful
 * result. Progress is read from the scavenger settings, and page reports which ViewFlipper child
 * is showing. The other tests post a find through the post dialog, and upload a generated picture
 * to the shared festival server and read the bytes back by URL.
 */
package com.bridania.master.scavenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.ViewIds;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppSettings;
import com.google.zxing.integration.android.IntentIntegrator;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The scavenger hunt over the festival's food POIs (Taco Stand 21, Pizza Place 22): a scanned code
 * marks its POI found, finding all wins, the win is redeemed, and a find can be posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ScavengerHuntActivityTest {

    private ScavengerHuntActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.Settings.setFacebookDomain("invalid");
        FestivalTestSetup.serverSettings().commit();
        assertTrue(FestivalTestSetup.importPackage());
        // the Barcode Scanner app
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);

        activity = Robolectric.buildActivity(ScavengerHuntActivity.class).setup().get();
        // The activity opens with a start dialog, and its continue button is pressed before the
        // POI list is used.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.poi_explore_start_dialog_continue_btn).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int page() {
        // The test expects child 1 after a find, child 2 after the header tap on a won hunt, and
        // child 0 after redeeming.
        return ((ViewFlipper) activity.findViewById(ViewIds.poi_explore_view_flipper)).getDisplayedChild();
    }

    /**
     * Taps the scan button of the POI's row and answers the scanner with the code.
     */
    private void scan(String poiName, String code) {
        ListView list = (ListView) activity.findViewById(ViewIds.poi_explore_list_view);
        // Starts past the header rows because adapter positions include them. Every row whose name
        // matches gets its scan button clicked.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(ViewIds.poi_explore_item_name)).getText().toString().equals(poiName)) {
                row.findViewById(ViewIds.poi_explore_item_scan).performClick();
            }
        }
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code shows that the started activity came from the zxing integrator.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        // Sends the code back as a successful scan result under the SCAN_RESULT extra.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        idle();
    }

    @Test
    public void scannedCodesWinTheHuntAndTheWinIsRedeemed() {
        assertTrue(AppSettings.getScavengerProgress().isHuntStarted());

        // Code 22 scanned at Taco Stand (POI 21) is a mismatch. Taco Stand stays unfound, and an
        // alert appears that is dismissed with its positive button.
        scan("Taco Stand", "22");
        assertFalse(AppSettings.getScavengerProgress().isFound(21));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        scan("Taco Stand", "21");
        assertTrue(AppSettings.getScavengerProgress().isFound(21));
        // One of the two POIs is found, so page 1 shows, and skipping the post leaves the hunt
        // unfinished.
        assertEquals(1, page());
        activity.onClickSkipPost(null);
        assertFalse(activity.isHuntComplete());

        // Code 22 at Pizza Place finds the second POI and completes the hunt.
        scan("Pizza Place", "22");
        assertTrue(activity.isHuntComplete());
        activity.onClickSkipPost(null);
        activity.onClickHeader(null);
        assertEquals(2, page());

        // Redemption is confirmed through the dialog's negative button. After idling, progress is
        // marked redeemed and page 0 shows.
        activity.onClickRedeem(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(AppSettings.getScavengerProgress().isRedeemed());
        assertEquals(0, page());
    }

    @Test
    public void aFindIsPostedToTwitter() throws Exception {
        // The Twitter user id 42 is stored before onClickTwitter, which then shows the dialog
        // tagged "post".
        AppSettings.social().setTwitterUserId(42);
        scan("Taco Stand", "21");
        activity.onClickTwitter(null);
        idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("post");
        EditText text = (EditText) dialog.getView().findViewById(ViewIds.post_status_activity_edit_box);
        assertTrue(text.getText().toString().contains("Taco Stand"));
        dialog.getView().findViewById(ViewIds.post_button).performClick();
        // The dialog is expected to remove itself once posting completes; this polls for about 5
        // seconds.
        for (int i = 0; i < 500 && dialog.isAdded(); i++) {
            Thread.sleep(10);
            idle();
        }

        assertFalse(dialog.isAdded());
        // The last posted tweet must carry the dialog's text exactly.
        List<Tweet> posted = StatusesService.getPosted();
        assertEquals(text.getText().toString(), posted.get(posted.size() - 1).text);
    }

    @Test
    public void aCameraPictureIsUploadedIntoThePost() throws Exception {
        byte[] picture = new byte[500];
        for (int i = 0; i < picture.length; i++) {
            // The byte cast wraps the counter, for example 256 becomes 0 and 300 becomes 44, so
            // any truncation or reordering shows in the final comparison.
            picture[i] = (byte) i;
        }
        File file = new File(activity.getCacheDir(), "picture.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(picture);
        out.close();
        Bundle arguments = new Bundle();
        // The fragment gets fromcamera true and a file URI to the cached picture, and is expected
        // to upload it and put the resulting URL into the post text.
        arguments.putBoolean("fromcamera", true);
        arguments.putString("url", Uri.fromFile(file).toString());
        ScavengerDialogFragment dialog = new ScavengerDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "post");
        idle();

        EditText text = (EditText) dialog.getView().findViewById(ViewIds.post_status_activity_edit_box);
        // Polls for about 5 seconds until the text contains "/i/", the path the assertion below
        // expects for an uploaded picture on the festival server.
        for (int i = 0; i < 500 && !text.getText().toString().contains("/i/"); i++) {
            Thread.sleep(10);
            idle();
        }

        String url = text.getText().toString().trim();
        assertTrue(url.startsWith(FestivalServer.shared().getUrl() + "/i/"));
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream uploaded = new ByteArrayOutputStream();
        // Reads the uploaded picture back byte by byte from the returned URL so it can be compared
        // with the original 500 bytes.
        for (int b = in.read(); b >= 0; b = in.read()) {
            uploaded.write(b);
        }
        in.close();
        assertArrayEquals(picture, uploaded.toByteArray());
    }
}
