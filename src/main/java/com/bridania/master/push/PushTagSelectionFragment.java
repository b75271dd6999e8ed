/*
 * Shows the list of push tags with a select-all toggle and, in on-site mode, an on-site push
 * toggle, then saves the choices. Tag data comes through ModelCore. Once PushRegistration has
 * fetched the tags, this fragment is registered as the model listener. getCurrentModel, which
 * onModelSelected also returns, fills the shared TagSelectionModel with the tags that pass the
 * configured prefix filter, and onModelChanged builds the adapter. Row toggles and select-all
 * clicks change the tags' selected flags and call updateSelectAllButton to keep the header toggle
 * in step. Saving uploads the tags. In on-site mode it may first go through a Bluetooth prompt and
 * a location permission request before the host activity is closed through PushTagCloseListener.
 */
package com.bridania.master.push;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.model.PushTag;
import com.bridania.master.modelcore.cache.Model2;
import com.bridania.master.modelcore.cache.ModelListener;
import com.bridania.master.onboarding.BaseOnboardingActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.proximity.BeaconManager;
import com.bridania.master.push.gcm.PushRegistration;
import com.bridania.master.util.ArgumentUtils;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.PermissionUtil;
import com.bridania.master.view.FestToggle;

import java.util.ArrayList;
import java.util.List;

public class PushTagSelectionFragment extends BaseFragment implements ModelListener {

    public static final String LOG_TAG = PushTagSelectionFragment.class.getSimpleName();

    protected View onSiteToggle;
    protected ViewGroup header;
    protected LinearLayout headerLayout;
    protected Button gpsStatusButton;
    private ListView listView;
    private BaseAdapter adapter;
    /**
     * Held so TagRegistrationCallback can register it with ModelCore; onViewCreated sets it to
     * this fragment.
     */
    protected ModelListener modelCallback;
    protected PushTagCloseListener activityCloser;
    /**
     * Flipped on each select-all click, but the toggle's own state is what drives the tags.
     */
    protected boolean selectAllChecked = false;
    protected ArrayList<PushTag> tags;
    /**
     * Shared with the adapter; getCurrentModel rewrites its fields in place.
     */
    protected TagSelectionModel tagState;

    protected boolean onSiteMode;
    protected boolean showOnboardingHeader;

    public static PushTagSelectionFragment newInstance(boolean showOnboardingHeader) {
        Bundle extras = new Bundle();
        extras.putBoolean("show_onboarding_header", showOnboardingHeader);

        PushTagSelectionFragment fragment = new PushTagSelectionFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityCloser = getListener(PushTagCloseListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.push_tag_selection_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before createHeaderView, which picks the header layout from onSiteMode.
        onSiteMode = ArgumentUtils.getBoolean("on_site_mode", Boolean.FALSE, getArguments());
        // When the argument is absent, defaults to whether the host is a BaseOnboardingActivity.
        showOnboardingHeader = ArgumentUtils.getBoolean("show_onboarding_header", getActivity() instanceof BaseOnboardingActivity, getArguments());

        header = createHeaderView(getActivity());
        headerLayout = (LinearLayout) view.findViewById(ViewIds.header);
        gpsStatusButton = (Button) header.findViewById(ViewIds.gps_notification_status);
        listView = (ListView) view.findViewById(ViewIds.push_tag_list_view);
        headerLayout.addView(header);

        // Created before registerGcmCallback, since getCurrentModel writes into this object.
        tagState = new TagSelectionModel(this);
        modelCallback = this;

        if(onSiteMode) {
            onSiteToggle = header.findViewById(ViewIds.push_tag_on_site_status_btn);

            if (onSiteToggle != null) {
                // The on-site button is wired only in on-site mode, and its initial state comes
                // from the saved user setting.
                this.registerClickListeners(new int[]{ViewIds.push_tag_on_site_status_btn});
                ((FestToggle) onSiteToggle).setChecked(AppSettings.getUserSettings().isOnSitePushEnabled());
            }
        }

        View onboardingHolder = header.findViewById(ViewIds.push_tag_selection_header_onboarding_holder);
        if (onboardingHolder != null) {
            onboardingHolder.setVisibility(showOnboardingHeader ? View.VISIBLE : View.GONE);
        }

        this.registerClickListeners(new int[]{ViewIds.push_tag_save_btn});
        this.registerClickListeners(new int[]{ViewIds.push_tag_save_selection_btn});
        this.registerClickListeners(new int[]{ViewIds.gps_notification_status});
        this.registerClickListeners(new int[]{ViewIds.push_tag_select_all_container});
        // onClick handles this id the same way as the select-all container.
        this.registerClickListeners(new int[]{ViewIds.push_tag_status_btn});

        Button saveAndContinueBtn = (Button) getView().findViewById(ViewIds.push_tag_save_btn);
        if(showOnboardingHeader) {
            // The label depends on showOnboardingHeader, which was read above.
            saveAndContinueBtn.setText(StringIds.onboarding_save);
        } else {
            saveAndContinueBtn.setText(StringIds.onboarding_settings_save);
        }

        // Starts the tag fetch; the fragment becomes a model listener only after the tags load.
        registerGcmCallback();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs the select-all toggle whenever the screen returns.
        updateSelectAllButton();
    }

    protected ViewGroup createHeaderView(Context context) {
        ViewGroup headerView;

        if(!onSiteMode) {
            headerView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.push_tag_selection_header, null, false);
        } else {
            headerView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.push_notifications_header, null, false);
            // The on-site wrapper is visible only while BeaconManager is enabled.
            headerView.findViewById(ViewIds.push_tag_on_site_wrapper).setVisibility(BeaconManager.isEnabled() ? View.VISIBLE : View.GONE);
        }

        return headerView;
    }

    @Override
    public void onClick(View v) {
        Log.d(LOG_TAG, "onClick received");
        if(v.getId() == ViewIds.push_tag_save_btn) {
            onSaveClicked();
        }
        else if (v.getId() == ViewIds.push_tag_select_all_container
                || v.getId() == ViewIds.push_tag_status_btn) {
            // Clicks on both the container and the status button land here; onSelectAllClicked
            // acts only when the clicked view is a FestToggle.
            selectAllChecked = !selectAllChecked;
            onSelectAllClicked(v);
        }else if(v.getId() == ViewIds.gps_notification_status){
            this.openLocationSettings();
        } else if(v.getId() == ViewIds.push_tag_on_site_status_btn){
            // The toggle flips first, so isOn below reads the new state. Turning it on without
            // fine location permission asks for the permission right away.
            toggleOnSiteStatus();
            if(((FestToggle)this.onSiteToggle).isOn()){
                if(!PermissionUtil.hasFineLocationPermission(getActivity())){
                    requestLocationPermission();
                }
            }

        }
    }

    protected void toggleOnSiteStatus(){
        // Does nothing outside on-site mode, where onSiteToggle stays null.
        if(this.onSiteToggle != null && this.onSiteToggle instanceof FestToggle){
            FestToggle toggle = (FestToggle) this.onSiteToggle;
            toggle.setChecked(!(toggle.isOn()));
        }

    }

    private void onSaveClicked(){
        if (getActivity() != null) {
            // Tags upload in every mode, and one analytics event is logged for each subscribed
            // tag. A detached fragment skips both steps.
            PushRegistration.uploadTags(getActivity());
            for (PushTag tag : PushTag.getSubscribed()) {
                AnalyticsTracker.trackEvent(getActivity(), getString(StringIds.analytics_category_push_notifications), getString(StringIds.analytics_action_register_tag), tag.getName());
            }
        }

        if (onSiteMode) {
            if(((FestToggle)onSiteToggle).isOn()){
                // With Bluetooth off, the dialog takes over. Its buttons either flip the toggle
                // back or enable Bluetooth and continue in BluetoothEnabledNotifier.
                if(!BluetoothUtils.isBluetoothEnabled()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(StringIds.onsite_bluetooth_message)).setTitle(getString(StringIds.onsite_bluetooth_enable));
                    builder.setNegativeButton(getString(StringIds.onsite_bluetooth_enable_cancel),new OnSiteCancelListener(this));
                    builder.setPositiveButton(getString(StringIds.onsite_bluetooth_enable_positive), new BluetoothEnableListener(this));

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

                // Checked separately rather than with else. It is reached when Bluetooth is
                // already on, or has come on in between. With permission, the setting is saved and
                // the screen closes; otherwise the permission prompt appears and the screen stays
                // open.
                if (BluetoothUtils.isBluetoothEnabled()){
                    if(PermissionUtil.hasFineLocationPermission(getActivity())){
                        //Turn on the on site push
                        AppSettings.getUserSettings().setOnSitePushEnabled(true);
                        activityCloser.close();
                    } else {//request location permissions
                        requestLocationPermission();
                    }
                }

            }
            else{
                // With the toggle off, the setting is cleared and the screen closes without any
                // Bluetooth check.
                AppSettings.getUserSettings().setOnSitePushEnabled(false);
                activityCloser.close();
            }

        }else{
            activityCloser.close();
        }

    }




    public void openLocationSettings(){
        Intent callGPSSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(callGPSSettingIntent);
    }

    protected void onSelectAllClicked(View v) {
        if(v instanceof FestToggle) {
            FestToggle toggle = (FestToggle) v;
            toggle.setChecked(!toggle.isOn());
            // Applies the toggle's new state to every tag in the model, which holds only the tags
            // that passed the filter.
            for (PushTag tag : tagState.tags) {
                tag.setSelected(toggle.isOn());
            }
            // Re-syncs the toggle from the saved selection and refreshes the rows.
            updateSelectAllButton();
        }
    }

    protected void updateSelectAllButton() {

        Log.d(LOG_TAG, "updating select all button...");

        // header is null before onViewCreated, so an earlier call does nothing.
        if (header != null) {
            View selectAll = header.findViewById(ViewIds.push_tag_status_btn);


            String filter = AppSettings.getAppConfig().getPushTagFilter();
            boolean filtered = !TextUtils.isEmpty(filter);

            List<PushTag> filteredTags = PushTag.getSelected();

            int tagCount = filteredTags.size();

            // Counts only selected tags that carry the prefix. Example: filter "ev_", selected
            // ev_a and misc, shown ev_a and ev_b. tagCount is then 1 against 2 shown tags, so the
            // toggle unchecks.
            if(filtered){
                tagState.filter = filter;
                tagCount = 0;
                for(PushTag tag : filteredTags){
                    if(tag.getName().startsWith(filter)){
                        ++tagCount;
                    }
                }
            }

            // The toggle is checked only when the selected count matches the shown count and at
            // least one tag is selected; an empty selection always unchecks it.
            if(tagState == null || (tagCount != tagState.tags.size()) || filteredTags.size() == 0) {
                if (selectAll instanceof FestToggle) {
                    ((FestToggle) selectAll).setChecked(false);
                }
            }else if (selectAll instanceof FestToggle) {
                ((FestToggle) selectAll).setChecked(true);
            }
            if(this.adapter != null){
                // Redraws the rows so their toggles reflect any selection change.
                this.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public Model2 getCurrentModel() {
        // The cast requires PushTag.getAll to return an ArrayList.
        final ArrayList<PushTag> allTags = (ArrayList<PushTag>) PushTag.getAll();

        ArrayList<PushTag> goodTags = new ArrayList<>(allTags.size());

        boolean filtered = false;
        String filter = AppSettings.getAppConfig().getPushTagFilter();

        if(!TextUtils.isEmpty(filter)){
            filtered = true;
        }

        if(filtered){
            tagState.filter = filter;
            for(PushTag tag : allTags){
                if(tag.getName().startsWith(filter)){
                    // During onboarding, every tag that passes the filter starts selected.
                    if(this.showOnboardingHeader) { tag.setSelected(true); }

                    goodTags.add(tag);
                }

            }

        } else {
            for (PushTag tag : allTags) {
                if(this.showOnboardingHeader) { tag.setSelected(true); }
                goodTags.add(tag);
            }
        }

        tagState.filtered = filtered;
        // Writes into the existing model object, so an adapter already bound to it sees the new
        // list after notifyDataSetChanged.
        tagState.tags = goodTags;

        tags = goodTags;

        return tagState;
    }

    @Override
    public Model2 onModelSelected(Model2 model) {

        return getCurrentModel();
    }

    @Override
    public void onModelChanged(Model2 model) {
        if (getActivity() != null) {
            TagSelectionModel tagState = (TagSelectionModel) model;
            // Later calls only replace this field; the adapter keeps reading the model it was
            // created with.
            this.tagState = tagState;

            if (adapter == null) {
                // The adapter is created once, and only after at least one tag exists. An empty
                // model leaves the list without an adapter until a later change.
                if (tagState.tags.size() > 0) {
                    adapter = createAdapter(tagState);
                    this.listView.setAdapter(adapter);
                    updateSelectAllButton();
                }
            }
        }
    }

    protected BaseAdapter createAdapter(TagSelectionModel tagState) {
        // SelectAllRefreshListener lets row toggles update the select-all toggle.
        return new PushTagAdapter(this, tagState, new SelectAllRefreshListener(this));
    }

    protected void registerGcmCallback() {
        if (getActivity() != null) {
            // Does nothing when detached; TagRegistrationCallback finishes the registration after
            // the fetch.
            PushRegistration.fetchTags(getActivity(), new TagRegistrationCallback(this));
        }
    }



    public void requestLocationPermission(){
        // Request code 123 must match the case in onRequestPermissionsResult.
        if(!PermissionUtil.hasFineLocationPermission(getActivity())) {
            //we don't have permission, request it
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        }
    }

    public void turnOffOnSite(){
        // Relies on onSiteToggle being set, which happens only in on-site mode.
        FestToggle onSiteToggle = (FestToggle) this.onSiteToggle;
        onSiteToggle.setChecked(false);
        AppSettings.getUserSettings().setOnSitePushEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    //set the on Site toggle back to false
                    this.turnOffOnSite();
                    //show toast
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                // Other request codes go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


}
