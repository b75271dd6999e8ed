/*
 * Onboarding screen where the user connects Facebook and switches schedule and location sharing,
 * above a horizontal strip of friends who share with them. Each state change ends in
 * refreshToggles, which redraws the toggles from stored settings and, when logged in to Facebook,
 * asks ModelCore to load "facebookFriends" with this fragment as the ModelListener. The model side
 * is getCurrentModel, which builds entries from Facebook friends and their shared data,
 * onModelSelected, which falls back to it when given null, and onModelChanged, which installs a
 * fresh adapter. Turning location on may first go through a runtime permission request, and
 * continue logs analytics before handing control to the host.
 */
package com.bridania.master.onboarding;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bridania.master.ColorIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.facebook.sharing.FacebookFriend;
import com.bridania.master.facebook.sharing.FacebookFriendsManager;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.modelcore.cache.Model2;
import com.bridania.master.modelcore.cache.ModelListener;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.bridania.master.util.PermissionUtil;
import com.bridania.master.view.FestToggle;

import java.util.Collections;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class SharingSetupFragment extends BaseFragment implements ModelListener {

    /**
     * Request code that ties a permission result back to the location toggle; other codes go to
     * the base class in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_LOCATION_TOGGLED = 123;

    private TwoWayView friendsList;
    private View emptyView;

    private FestToggle facebookToggle;
    private TextView scheduleToggleText;
    private TextView locationToggleText;
    private FestToggle scheduleToggle;
    private FestToggle locationToggle;

    private View scheduleHolder;
    private View locationHolder;

    /**
     * Host callbacks, resolved in onAttach; the Facebook toggle and continue button delegate to
     * it.
     */
    private SharingStepListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = getCallback(SharingStepListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.onboarding_sharing_setup_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        friendsList = (TwoWayView) view.findViewById(ViewIds.onboarding_share_friends_list);
        // Spacing between friend cards; the scroll bar and overscroll effect are turned off for
        // the horizontal strip.
        friendsList.setItemMargin(32);
        friendsList.setHorizontalScrollBarEnabled(false);
        friendsList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        emptyView = view.findViewById(ViewIds.onboarding_share_friends_empty);

        facebookToggle = (FestToggle) view.findViewById(ViewIds.onboarding_share_fb_toggle);
        scheduleToggleText = (TextView) view.findViewById(ViewIds.onboarding_share_schedule_toggle_text);
        locationToggleText = (TextView) view.findViewById(ViewIds.onboarding_share_location_toggle_text);
        scheduleToggle = (FestToggle) view.findViewById(ViewIds.onboarding_share_schedule_toggle);
        locationToggle = (FestToggle) view.findViewById(ViewIds.onboarding_share_location_toggle);

        scheduleHolder = view.findViewById(ViewIds.onboarding_share_schedule_holder);
        locationHolder = view.findViewById(ViewIds.onboarding_share_location_holder);

        // A row whose feature is not available is hidden outright, not just unchecked.
        scheduleHolder.setVisibility(ScheduleSharing.getInstance().isAvailable() ? View.VISIBLE : View.GONE);
        locationHolder.setVisibility(LocationSharing.isAvailable() ? View.VISIBLE : View.GONE);

        // These ids are the four that onClick handles.
        _onClick(new int[]{ViewIds.onboarding_share_setup_continue_btn, ViewIds.onboarding_share_fb_toggle,
                 ViewIds.onboarding_share_location_toggle, ViewIds.onboarding_share_schedule_toggle});

        // Draws the initial toggle state and, if logged in, starts the friend list load.
        refreshToggles();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == ViewIds.onboarding_share_fb_toggle) {
            // The host handles Facebook login or logout; nothing is redrawn here, so the toggle
            // catches up on the next refreshToggles, such as in onResume.
            listener.onFacebookToggled();
        } else if (id == ViewIds.onboarding_share_schedule_toggle) {
            //set toggle state to opposite
            ScheduleSharing.getInstance().setEnabled(!ScheduleSharing.getInstance().isEnabled());
            // Redrawing also requests the friend list again, whose event counts depend on whether
            // schedule sharing is enabled.
            refreshToggles();
        } else if (id == ViewIds.onboarding_share_location_toggle) {
            //request permissions if necessary, then toggle
            if (PermissionUtil.hasFineLocationPermission(getActivity())) {
                toggleLocationSharing();
            } else {
                // The toggle flips only after a grant, in onRequestPermissionsResult; a denial
                // leaves location sharing unchanged.
                requestLocationPermission();
            }
        } else if (id == ViewIds.onboarding_share_setup_continue_btn) {
            // Choices are logged before the host is told to move on.
            trackSharingChoices();
            listener.onContinue();
        } else {
            super.onClick(v);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermission() {
        // Checked again so a caller that already holds the permission sends no request.
        if (!PermissionUtil.hasFineLocationPermission(getActivity())) {
            requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, },
                               REQUEST_PERMISSION_LOCATION_TOGGLED);
        }
    }

    private void toggleLocationSharing() {
        // Flips the stored setting, then redraws so the toggle matches the saved value.
        LocationSharing.setEnabled(!LocationSharing.isEnabled());
        refreshToggles();
    }

    /**
     * Sends three events under the share-schedule onboarding category, one each for Facebook,
     * schedule and location, each marked on or off from its toggle; e.g. all unchecked gives three
     * off events.
     */
    private void trackSharingChoices() {
        if (facebookToggle.isToggled()) {
            //if facebook is checked
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_on),
                               getString(StringIds.analytics_label_facebook));
        } else {
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_off),
                               getString(StringIds.analytics_label_facebook));
        }

        if (scheduleToggle.isToggled()) {
            //if schedule sharing is checked
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_on),
                               getString(StringIds.analytics_label_share_schedule_with_friends));
        } else {
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_off),
                               getString(StringIds.analytics_label_share_schedule_with_friends));
        }

        if (locationToggle.isToggled()) {
            //if location sharing is checked
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_on),
                               getString(StringIds.analytics_label_share_location_with_friends));
        } else {
            AnalyticsTracker.trackEvent(getActivity(),
                               getString(StringIds.analytics_category_onboarding_share_schedule),
                               getString(StringIds.analytics_action_off),
                               getString(StringIds.analytics_label_share_location_with_friends));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login and sharing state may have changed while paused, e.g. after the host's Facebook
        // login, so redraw on every resume.
        refreshToggles();
    }

    /**
     * Sharing toggles are usable only while logged in to Facebook but show their stored values
     * either way; the friend strip shows when logged in, the empty view otherwise.
     */
    private void refreshToggles() {
        boolean facebookEnabled = AppSettings.getUserSettings().isFacebookLoggedIn();
        facebookToggle.setChecked(facebookEnabled);
        scheduleToggle.setEnabled(facebookEnabled);
        locationToggle.setEnabled(facebookEnabled);
        scheduleToggle.setChecked(ScheduleSharing.getInstance().isEnabled());
        locationToggle.setChecked(LocationSharing.isEnabled());

        updateTextStyle(facebookEnabled);

        if (AppSettings.getUserSettings().isFacebookLoggedIn()) {
            // The load is keyed by the string "facebookFriends", with this fragment as the
            // ModelListener implementing the model methods below.
            ModelCore.getInstance().load("facebookFriends", this);

            friendsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            friendsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grey italic labels mark the sharing rows as unavailable while logged out; normal style
     * returns when logged in.
     */
    private void updateTextStyle(boolean facebookEnabled) {
        if (!facebookEnabled) {
            scheduleToggleText.setTextColor(getResources()
                                                    .getColor(ColorIds.divider_bg));
            scheduleToggleText.setTypeface(null, Typeface.ITALIC);

            locationToggleText.setTextColor(getResources()
                                                    .getColor(ColorIds.divider_bg));
            locationToggleText.setTypeface(null, Typeface.ITALIC);
        } else {
            scheduleToggleText.setTextColor(getResources().getColor(ColorIds.onboarding_info_text_color));
            scheduleToggleText.setTypeface(null, Typeface.NORMAL);

            locationToggleText.setTextColor(getResources().getColor(ColorIds.onboarding_info_text_color));
            locationToggleText.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public Model2 getCurrentModel() {
        // Builds a fresh model on each call; when logged out it stays empty.
        SharingFriendListModel model = new SharingFriendListModel();

        if (AppSettings.getUserSettings().isFacebookLoggedIn()) {
            List<FacebookFriend> db = FacebookFriendsManager.getFriends();
            // Sorting happens before entries are built, so the strip lists friends alphabetically.
            Collections.sort(db, new FriendNameComparator(this));
            // Ids of the user's own scheduled events; a friend's shared event counts only if it
            // appears here.
            List<Long> intersecting = ScheduledEventIds.getAll(DatabaseHelper
                                    .getDatabase());

            for (FacebookFriend friend : db) {
                boolean isSharingLocation = false;
                // -1 marks a friend with no shared schedule or schedule sharing switched off; the
                // adapter then shows no count.
                int intersectingEventCount = -1;

                if (LocationSharing.isEnabled()) {
                    isSharingLocation = LocationSharing.getSharedLocation(friend.id) != null;
                }

                // E.g. a friend sharing events 5, 7 and 9 while the user has 7 and 9 scheduled
                // gets a count of 2.
                if (ScheduleSharing.getInstance().isEnabled() &&
                        ScheduleSharing.getInstance().getSharedSchedule(friend.id) != null) {
                    intersectingEventCount = 0;
                    for (Long id : ScheduleSharing.getInstance().getSharedSchedule(friend.id).eventIds) {
                        if (intersecting.contains(id)) {
                            intersectingEventCount++;
                        }
                    }
                }

                // Inclusion ignores the local enable switches: a friend with any shared location
                // or schedule is listed, even when the flag above stays false or the count stays
                // -1.
                if (LocationSharing.getSharedLocation(friend.id) != null || ScheduleSharing
                        .getInstance().getSharedSchedule(friend.id) != null) {
                    SharingFriendEntry friendEntry = new SharingFriendEntry(this,
                                friend,
                                isSharingLocation,
                                intersectingEventCount);
                    model.friends.add(friendEntry);
                }
            }
        }

        return model;
    }

    @Override
    public Model2 onModelSelected(Model2 input) {
        // With no model given, one is built from current data; otherwise the given one is kept.
        if (input == null) {
            return getCurrentModel();
        }

        return input;
    }

    @Override
    public void onModelChanged(Model2 data) {
        // Each change installs a new adapter, replacing the previous rows; the cast assumes only
        // SharingFriendListModel arrives here.
        final SharingFriendListModel model = (SharingFriendListModel) data;
        friendsList.setAdapter(new SharingFriendAdapter(model.friends));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_PERMISSION_LOCATION_TOGGLED: {
                // An empty result array, which a cancelled request can produce, counts as a
                // denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleLocationSharing();
                } else {
                    // Denial shows a fixed English toast and leaves location sharing unchanged.
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
