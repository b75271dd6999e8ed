/*
 * Runs the scavenger hunt screen, a ViewFlipper whose page 0 lists the hunt's points of interest
 * and page 1 follows a successful find. Page 2 is reached from the header once the hunt is
 * complete. Tapping an entry records its id and starts a ZXing barcode scan. A scan whose number
 * matches that id marks the item found in ScavengerProgress, refreshes the list and the header,
 * and moves to page 1. From there the find can be shared through a chooser or through
 * ScavengerDialogFragment.
 */
package com.bridania.master.scavenger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bridania.master.ArrayIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.StyleIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.POI;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ScavengerProgress;
import com.bridania.master.settings.SocialAccounts;
import com.bridania.master.retail.poi.PoiAdapter;
import com.bridania.master.retail.poi.PoiListMode;
import com.bridania.master.settings.SettingsActivity;
import com.facebook.Session;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Collections;

public class ScavengerHuntActivity extends BaseActivity {
    /**
     * Read once when the class is loaded, so later configuration changes do not affect it.
     */
    public static final int REQUIRED_POI_COUNT = AppSettings.getAppConfig().getScavengerRequiredCount();
    private int[] poiSubtypes;
    /**
     * Index of the displayed ViewFlipper child, or -1 until setPage first runs.
     */
    private int currentPage = -1;
    private int previousPage = -1;

    private TextView unlockedItemText;
    private TextView headerText;
    private ViewFlipper viewFlipper;

    /**
     * The single dialog held by showDialog, or null when none is shown.
     */
    private Dialog startDialog = null;

    /**
     * Read when the activity is constructed; the same objects answer every later check in this
     * class.
     */
    ScavengerProgress progress = AppSettings.getScavengerProgress();
    private SocialAccounts socialAccounts = AppSettings.getSocialAccounts();

    /**
     * Filled once from resources in onCreate and handed to each new PoiAdapter.
     */
    private ArrayList<String> excludedCategories;
    private ListView poiListView;
    private PoiList poiList;
    private PoiAdapter poiAdapter;
    /**
     * Id of the entry last tapped; the scan result check, the share text and page 1 all use it.
     */
    private long selectedPoiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.poi_explore_activity);

        poiSubtypes = getResources().getIntArray(ArrayIds.scavenger_hunt_subtypes);

        poiListView = (ListView) findViewById(ViewIds.poi_explore_list_view);

        viewFlipper = (ViewFlipper) findViewById(ViewIds.poi_explore_view_flipper);
        unlockedItemText = (TextView) findViewById(ViewIds.scan_success_unlocked_item);

        ViewGroup headerView = (ViewGroup) LayoutInflater.from(this).inflate(LayoutIds.chart_course_header, null);
        headerText = (TextView) headerView.findViewById(ViewIds.chart_course_header_text);

        poiListView.addHeaderView(headerView, null, false);
        
        excludedCategories = new ArrayList<String>();
        
        // Must run before updateHeaderText and any isHuntComplete call, since both read poiList.
        reloadPois(false);
        
        // A first visit shows the start dialog over the list; later visits go straight to the
        // list.
        if (!progress.isHuntStarted()) {
            setPage(0);
            showStartDialog();
        } else if (socialAccounts.isFacebookConnected() || socialAccounts.isTwitterConnected() || progress.isHuntStarted()) {
            setPage(0);
        }
        
        updateHeaderText();
    }

    private void updateHeaderText() {
        final int text;
        
        if (isHuntComplete()) {
            text = StringIds.chart_course_header_finished;
        } else {
            text = StringIds.chart_course_header_in_progress;
        }
        
        headerText.setText(text);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClickFacebook(View view) {

        if (!socialAccounts.isFacebookConnected()) {
            // If the account is not connected yet, the settings screen for it opens instead of the
            // post dialog.
            startActivity(SettingsActivity.createFacebookIntent(this));
        } else {
            showPostDialog("is_facebook");
        }
    }

    public void onClickTwitter(View view) {

        if (!socialAccounts.isTwitterConnected()) {
            startActivity(SettingsActivity.createTwitterIntent(this));
        } else {
            showPostDialog("is_twitter");
        }
    }

    /**
     * The post dialog for the found item, with the given service (is_facebook, is_twitter) chosen.
     */
    private void showPostDialog(String service) {
        final String itemTitle = ScheduledEventIds.getTitle(DatabaseHelper.getInstance(), selectedPoiId);
        Bundle arguments = new Bundle();
        // The message is inserted into the post box, and the service flag makes the dialog's
        // onResume pick that service alone.
        arguments.putString("message", getString(StringIds.scavenger_share_msg, itemTitle));
        arguments.putBoolean(service, true);
        ScavengerDialogFragment dialog = new ScavengerDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(getSupportFragmentManager(), "post");
        setPage(0);
    }

    public void onClickConnectButton(View view) {
        if (socialAccounts.isFacebookConnected() || socialAccounts.isTwitterConnected()) {
            setPage(0);
        } else {
            setPage(0);
        }
        progress.setHuntStarted(true);
    }

    public void onClickExploreScan(View view) {
        // The tag of the tapped view carries the point's id as a Long.
        selectedPoiId = (Long)view.getTag();

        // Items already found are not scanned again, though their id still becomes the selected
        // one.
        if (!progress.isFound(selectedPoiId)) {
            new IntentIntegrator(ScavengerHuntActivity.this).initiateScan();
        }
    }

    public void onClickPost(View view) {
        final String itemTitle = ScheduledEventIds.getTitle(DatabaseHelper.getInstance(), selectedPoiId);
        final String postMessage = getString(StringIds.scavenger_share_msg, itemTitle);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, postMessage);
        shareIntent.setType("text/plain");
        // The chooser lets any app that accepts plain text receive the share message.
        startActivity(Intent.createChooser(shareIntent, "Share Scavenger Info"));
        
        setPage(0);
    }
    
    public void onClickSkipPost(View view) {
        setPage(0);
    }
    
    public void onClickRedeem(View view) {
        showRedeemDialog();
    }
    
    public void onClickHeader(View view) {
        // The completion page opens only when the hunt is complete and the reward has not been
        // redeemed yet.
        if (isHuntComplete() && !progress.isRedeemed()) {
            setPage(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The post dialog asks Facebook for the publish permission from this activity.
        if (requestCode == 100 && Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, intent);
        }

        // Request code 77 only returns to the list page.
        if (requestCode == 77) {

            setPage(0);
        }

        else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // A scan counts only if its content parses as a number equal to the selected id. Any
            // other number returns to the list with the failure dialog, and non-numeric content is
            // logged with the page left as it is. Null contents show "No Result".
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                final String contents = result.getContents();
                if (contents != null) {
                    try {
                        long scanId = Long.parseLong(contents);

                        if (scanId == selectedPoiId) {
                            // Header and list are refreshed after saving so the new find and a
                            // possible completion show at once; reloadPois(true) skips the
                            // category reload.
                            progress.setFound(scanId + "", true);
                            updateHeaderText();
                            reloadPois(true);
                            
                            setPage(1);
                        } else {
                            setPage(0);
                            showScanFailedDialog();
                        }

                    } catch (NumberFormatException nEx) {
                        nEx.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "No Result", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    private void showStartDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutIds.poi_explore_start_dialog, null);
        Button button = (Button) view.findViewById(ViewIds.poi_explore_start_dialog_continue_btn);
        
        button.setOnClickListener(new StartDialogContinueListener(this));
        
        showDialog(view);
    }

    final void dismissStartDialog() {
        if (startDialog != null) {
            startDialog.dismiss();
            startDialog = null;
        }
    }

    private void showDialog(View view) {
        // Dismissing first means at most one dialog is held. The new one cannot be closed with the
        // back key or by touching outside it.
        dismissStartDialog();
        startDialog = new Dialog(this, StyleIds.Theme_Dialog_Backgroundless);
        startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startDialog.setContentView(view);
        startDialog.setCancelable(false);
        startDialog.show();
    }
    
    public void showScanFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("OK", new ScanFailedListener(this));
        builder.setTitle(StringIds.scan_failed_dialog_title);
        builder.setMessage(StringIds.scan_failed_dialog_message);
        builder.create().show();
    }

    public void showRedeemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getString(StringIds.not_now), new RedeemLaterListener(this));
        builder.setNegativeButton(getString(StringIds.yes), new RedeemConfirmListener(this));
        builder.setTitle(getString(StringIds.redeem_now));
        builder.setMessage(getString(StringIds.redeem_dialog_msg));
        builder.create().show();
    }

    /**
     * Shows the given page of the ViewFlipper.
     */
    public void setPage(int page) {
        hideKeyboard();

        switch (page) {
        case 0:
            setHeaderTitle(getString(StringIds.scavenger_hunt_title));
            break;
        case 1:
            setHeaderTitle("SHARE PROGRESS");
            // Page 1 names the item from selectedPoiId, so that id must be set before this page is
            // shown.
            final String itemTitle = ScheduledEventIds.getTitle(DatabaseHelper.getInstance(), selectedPoiId);
            unlockedItemText.setText("the " + itemTitle);
            break;
            
        case 2:
            setHeaderTitle(getString(StringIds.scavenger_completed_title));
            break;
        default:
            break;
        }
        
        if (previousPage == -1) {
            previousPage = -1;
        } else {
            previousPage = currentPage;
        }
        
        currentPage = page;
        // The page number is used directly as the ViewFlipper child index, so the layout's
        // children must follow this order.
        viewFlipper.setDisplayedChild(page);
    }

    public boolean isHuntComplete() {
        int foundCount = 0;
        boolean isAllFound = true;
        // Example: with 10 items, 6 found and a required count of 5, the hunt is complete; with 3
        // items all found, it is complete whatever the count. An empty list also counts as
        // complete.
        for (int i = 0; i < poiList.items.size(); i++) {
            if (progress.isFound(poiList.items.get(i).getId())) {
                foundCount++;
            }
            else {
                isAllFound = false;
            }
        }
        return (foundCount >= REQUIRED_POI_COUNT) || isAllFound;
    }


    public void reloadPois(boolean refreshOnly) {
        if (!refreshOnly) {
            // loadExcludedCategories appends without clearing, so it runs only on the first load
            // to avoid duplicate entries.
            loadExcludedCategories();
        }
        loadPoiList();
        setupAdapter();
    }

    public void loadExcludedCategories() {
        String[] excludedCategories = getResources().getStringArray(ArrayIds.poi_excluded_categories);
        for (String category : excludedCategories) {
            this.excludedCategories.add(category);
        }
    }

    public void loadPoiList() {
        // A new list is built on each reload from every configured subtype, then sorted by a
        // PoiComparator given this activity.
        poiList = new PoiList();

        for (int i = 0; i < poiSubtypes.length; i++) {
            poiList.items.addAll(POI.Loader.loadBySubtype(DatabaseHelper.getInstance(), poiSubtypes[i]));
        }


        Collections.sort(poiList.items, new PoiComparator(this));

    }

    private void setupAdapter() {
        // A fresh adapter over the rebuilt list is set on each reload.
        poiAdapter = new PoiAdapter(this, poiList.items, excludedCategories, PoiListMode.poi_explore);
        poiListView.setAdapter(poiAdapter);
    }

    public void hideKeyboard() {
        // With no focused view, getCurrentFocus returns null and the exception is swallowed, so
        // the call does nothing.
        try {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception ex) {

        }
    }
}
