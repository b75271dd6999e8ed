/*
 * Settings screen fragment: clicks on the views listed in onViewCreated are dispatched by view id
 * in onClick to feedback email, data update or reset, social login, sharing and parking-map
 * actions. Each onResume looks up the views again, refreshes the Facebook and Twitter button
 * states, and acts on the AUTO_LOGIN_TYPE argument to start a login or close the host activity.
 * Confirmation dialogs hand their buttons to small listener classes in this package, which call
 * back into the package-visible members here. Work done outside the fragment goes to the host
 * through SettingsActions.
 */
package com.bridania.master.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bridania.master.ActivityRouter;
import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.facebook.FacebookAccountLoader;
import com.bridania.master.map.MapConfiguration;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.VendorSettings;
import com.bridania.master.proximity.BeaconManager;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.bridania.master.util.ArgumentUtils;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.DeviceInfo;
import com.bridania.master.util.PermissionUtil;
import com.bridania.master.util.StartupTasks;
import com.bridania.master.view.FestToggle;
import com.bridania.master.web.WebActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.LoginButton;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Handlers that use the view fields (updateSharingToggles, onClickFacebook, updateTwitterButton)
 * rely on onResume having assigned them; before the first resume those fields are null.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Read permissions handed to the Facebook SDK login button in onResume.
     */
    public static final List<String> readPermissions = Arrays.asList("public_profile", "email", "user_friends");
    public static final List<String> publishPermissions = Arrays.asList("publish_actions");

    /**
     * Host callbacks obtained in onAttach through getCallbacks. ConfirmResetDataListener also
     * reaches them through this field, so the fragment must be attached when that listener or the
     * emergency-contact and Twitter login handlers run.
     */
    SettingsActions actions;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        actions = getCallbacks(SettingsActions.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the framework adds the
        // returned root view itself.
        return inflater.inflate(LayoutIds.settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every id registered here has a matching branch in onClick. A new id needs both, or its
        // click falls through to super.onClick.
        setClickListeners(new int[] { ViewIds.settings_new_bridania_logo });
        setClickListeners(new int[] { ViewIds.settings_new_send_feedback });
        setClickListeners(new int[] { ViewIds.settings_new_update_data });
        setClickListeners(new int[] { ViewIds.settings_new_reset_update_data });
        setClickListeners(new int[] { ViewIds.settings_new_reset_map_data });
        setClickListeners(new int[] { ViewIds.settings_new_twitter_login });
        setClickListeners(new int[] { ViewIds.settings_new_facebook_custom_login });
        setClickListeners(new int[] { ViewIds.settings_new_parking_map_toggle });
        setClickListeners(new int[] { ViewIds.settings_faq_emergency_contact });
        setClickListeners(new int[] { ViewIds.settings_push_button });
        setClickListeners(new int[] { ViewIds.settings_new_location_share_toggle });
        setClickListeners(new int[] { ViewIds.settings_new_schedule_share_toggle });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == ViewIds.settings_new_send_feedback) {
            sendFeedback();
        } else if (id == ViewIds.settings_new_update_data) {
            updateApplicationData();
        } else if (id == ViewIds.settings_new_reset_update_data) {
            confirmResetUserData();
        } else if (id == ViewIds.settings_new_reset_map_data) {
            confirmResetMapData();
        } else if (id == ViewIds.settings_new_twitter_login) {
            onClickTwitter();
        } else if (id == ViewIds.settings_new_facebook_custom_login) {
            onClickFacebook();
        } else if (id == ViewIds.settings_new_parking_map_toggle) {
            onParkingMapToggle();
        } else if (id == ViewIds.settings_faq_emergency_contact) {
            onEmergencyContactClick();
        } else if (id == ViewIds.settings_push_button) {
            onPushButtonClick();
        } else if (id == ViewIds.settings_new_location_share_toggle) {
            onLocationShareToggle();
        } else if (id == ViewIds.settings_new_schedule_share_toggle) {
            onScheduleShareToggle();
        } else if (id == ViewIds.settings_new_bridania_logo) {
            openDeveloperWebsite();
        } else {
            // Ids not matched above are passed to BaseFragment's handler.
            super.onClick(v);
        }
    }

    ////////////////////////////////////////////////////////////////
    //
    // Business
    //
    ////////////////////////////////////////////////////////////////

    private LoginButton facebookLoginButton;
    /**
     * View references are looked up again on every onResume so that they match the current view
     * hierarchy; they stay null until the first resume.
     */
    private Button twitterLoginButton;
    private Button facebookCustomLoginButton;
    private View facebookCustomView;
    private View locationShareView;
    private FestToggle locationShareToggle;
    private View scheduleShareView;
    private FestToggle scheduleShareToggle;
    private FestToggle parkingMapToggle;
    private View parkingMapView;
    private View configurePushView;

    /**
     * Strings are loaded from resources right before use in sendFeedback and onClickTwitter.
     */
    private String appNotFoundMessage;
    private String aboutTheText;
    private String androidAppText;

    private String noLabel;
    private String yesLabel;
    private String logoutTitle;
    private String logoutMessage;
    /**
     * Value of the AUTO_LOGIN_TYPE argument as read in the latest onResume.
     */
    private int autoLoginType;

    private int resumeCount = 0;

    /**
     * Set by FacebookLoginListener once registerFacebookAccountListener's load completes; false
     * until then and after a load error.
     */
    boolean isStaffUser = false;

    ////////////////////////////////////////////////////////////////
    //
    // Interface actions
    //
    ////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();

        // getView() is non-null here because onCreateView has inflated the layout and the view is
        // not yet destroyed.
        twitterLoginButton = (Button)getView().findViewById(ViewIds.settings_new_twitter_login);
        facebookCustomLoginButton = (Button)getView().findViewById(ViewIds.settings_new_facebook_custom_login);
        facebookCustomView = getView().findViewById(ViewIds.settings_new_facebook_custom);
        facebookLoginButton = (LoginButton)getView().findViewById(ViewIds.settings_new_facebook);
        // The SDK button gets the app id and read permissions before any click, including the
        // programmatic click in onClickFacebook.
        facebookLoginButton.setApplicationId(AppSettings.social().getFacebookAppId());
        facebookLoginButton.setReadPermissions(readPermissions);

        // Button visibility and labels are set before the auto-login branch below, which may click
        // the Facebook button.
        updateFacebookButtons();
        syncFacebookLoginState();
        updateTwitterButton();

        // 1 = Facebook, 2 = Twitter, 3 = Facebook only, 0 = already handled
        autoLoginType = ArgumentUtils.getArgument("AUTO_LOGIN_TYPE", -1, getArguments());
        // A missing argument reads as -1, which matches no branch. finish() does not return from
        // here, so the rest of onResume still runs, but a finishing screen starts no login.
        if (autoLoginType == 1 && AppSettings.social().isFacebookLoggedIn()) {
            // For example, type 1 while Facebook is already logged in closes the host; type 1
            // while logged out falls through to the login branch below.
            getActivity().finish();
        } else if (autoLoginType == 2 && AppSettings.social().isTwitterLoggedIn()) {
            getActivity().finish();
        } else if (autoLoginType == 3 && !AppSettings.social().isFacebookLoggedIn()) {
            // Type 3 closes the host only when Facebook is logged out. When Facebook is logged in,
            // it reaches onClickFacebook below, which records a disable event and clicks the SDK
            // button.
            getActivity().finish();
        } else if (autoLoginType == 0) {
            // 0 is the value written back below, so the resume after a started auto-login reads 0
            // and closes the host.
            getActivity().finish();
        }

        setTitle(getString(StringIds.settings_account_settings));

        if (!getActivity().isFinishing() && (autoLoginType == 1 || autoLoginType == 3)) {
            // The argument is rewritten to 0 before the login starts, so the next onResume
            // finishes instead of starting the same login a second time.
            getArguments().putInt("AUTO_LOGIN_TYPE", 0);
            onClickFacebook();
        } else if(!getActivity().isFinishing() && autoLoginType == 2){
            getArguments().putInt("AUTO_LOGIN_TYPE", 0);
            onClickTwitter();
        }

        locationShareView = getView().findViewById(ViewIds.settings_new_location_share);
        // Each optional row is shown only when its feature reports itself available; its toggle is
        // looked up either way, because updateSharingToggles sets all three.
        locationShareView.setVisibility(LocationSharing.isAvailable() ? View.VISIBLE : View.GONE);
        locationShareToggle = (FestToggle)getView().findViewById(ViewIds.settings_new_location_share_toggle);

        scheduleShareView = getView().findViewById(ViewIds.settings_new_schedule_share);
        scheduleShareView.setVisibility(ScheduleSharing.getInstance().isAvailable() ? View.VISIBLE : View.GONE);
        scheduleShareToggle = (FestToggle)getView().findViewById(ViewIds.settings_new_schedule_share_toggle);

        parkingMapView = getView().findViewById(ViewIds.settings_new_parking_map);
        parkingMapView.setVisibility(AppSettings.vendor().isParkingMapAvailable() ? View.VISIBLE : View.GONE);
        parkingMapToggle = (FestToggle)getView().findViewById(ViewIds.settings_new_parking_map_toggle);

        configurePushView = getView().findViewById(ViewIds.settings_configure_push);
        updatePushButtonVisibility();

        // Sharing depends on a Facebook login: while logged out, both sharing flags are forced off
        // before the toggles are drawn.
        if(!AppSettings.social().isFacebookLoggedIn()) {
            LocationSharing.setEnabled(false);
            ScheduleSharing.getInstance().setEnabled(false);
        }

        updateSharingToggles();

        resumeCount = 0;
        // The loader's callback, FacebookLoginListener, decides isStaffUser.
        registerFacebookAccountListener();
    }

    /**
     * Copies the stored location, schedule and parking-map states into their toggles. The handlers
     * here and in StaffCodeListener that change one of those states call this afterwards.
     */
    final void updateSharingToggles() {
        locationShareToggle.setChecked(LocationSharing.isEnabled());
        scheduleShareToggle.setChecked(ScheduleSharing.getInstance().isEnabled());
        parkingMapToggle.setChecked(AppSettings.vendor().isParkingMapEnabled());
    }

    /**
     * Without a Facebook login, tapping the toggle starts the Facebook login instead of changing
     * the schedule-sharing flag.
     */
    protected void onScheduleShareToggle() {
        if (AppSettings.social().isFacebookLoggedIn()) {
            ScheduleSharing.getInstance().setEnabled(!ScheduleSharing.getInstance().isEnabled());
            updateSharingToggles();
        } else {
            onClickFacebook();
        }
    }

    /**
     * Location sharing first needs a Facebook login, then fine location permission, which
     * requestLocationSharing checks.
     */
    protected void onLocationShareToggle() {
        if (AppSettings.social().isFacebookLoggedIn()) {
            requestLocationSharing();
        } else {
            onClickFacebook();
        }
    }

    /**
     * Toggles only when permission is granted; otherwise it asks for permission, and
     * onRequestPermissionsResult calls back here after a grant, so the original tap still ends in
     * a toggle.
     */
    private void requestLocationSharing() {
        if (PermissionUtil.hasFineLocationPermission(getActivity())) {
            LocationSharing.toggle();
            updateSharingToggles();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Request code 123 must match the case in onRequestPermissionsResult. Asking through the
     * fragment's requestPermissions delivers the result to this fragment's callback.
     */
    private void requestLocationPermission() {
        if (!PermissionUtil.hasFineLocationPermission(getActivity())) {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        }
    }

    protected void onEmergencyContactClick() {
        // Relies on actions, which is set in onAttach.
        actions.showEmergencyContact();
    }

    protected void onPushButtonClick() {
        // ActivityRouter picks the target activity; the extra tells it whether BeaconManager is
        // currently enabled.
        Intent pushIntent = new Intent(getActivity(), ActivityRouter.getPushSettingsActivity(getActivity()));
        pushIntent.putExtra("on_site_mode", BeaconManager.isEnabled());
        startActivity(pushIntent);
    }

    /**
     * Opens an email draft to the configured feedback address, with a device-info footer,
     * preferring a Gmail handler when one is installed.
     */
    public void sendFeedback() {
        Log.i(TAG, "settings_new_send_feedback");

        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        String appVersion = deviceInfo.appVersion;
        String appName = deviceInfo.appName;
        String device = deviceInfo.deviceName;
        String supportId = AppSettings.general().getSupportId();
        String osVersion = deviceInfo.osVersion;
        long deviceId = AppSettings.user().getUserId();

        // The footer starts after two blank lines and a dashed rule, leaving the top of the body
        // for the user's text, followed by five Label: value lines.
        String textBody = "\n\n--------------------\n"
                +
                "Android Version: " + osVersion + "\n"
                +
                "Device: " + device + "\n"
                +
                "Support ID: " + supportId + "\n"
                +
                "App: " + appName + "\n"
                +
                "App Version: " + appVersion;

        // The user id line is appended only when the general settings allow it.
        if (AppSettings.general().showUserIdInFeedback()) {
            textBody += "\n" + "UserId: " + deviceId;
        }

        // Any exception while building or starting the intent, such as no activity handling
        // ACTION_SEND, ends in the app-not-found toast.
        try {
            aboutTheText = getString(StringIds.homescreen_about_the);
            androidAppText = getString(StringIds.homescreen_android_app);

            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppSettings.general().getFeedbackEmail()});
            // The subject is the about-the text, the festival name and the Android-app text,
            // separated by single spaces.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, aboutTheText + " " + AppSettings.general().getFestivalName() + " " + androidAppText);
            emailIntent.putExtra(Intent.EXTRA_TEXT, textBody);
            emailIntent.setType("plain/text");

            // prefer Gmail when it is installed
            ResolveInfo gmailInfo = null;
            // Candidates are the activities able to handle this send intent. The loop never
            // breaks, so it keeps the last one whose package ends in .gm or whose activity name
            // contains gmail in any letter case.
            List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(emailIntent, 0);
            for (ResolveInfo info : resolveInfos) {
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.US).contains("gmail")) {
                    gmailInfo = info;
                }
            }
            // With a match, the intent is pinned to that component; without one, startActivity
            // leaves it to the system to resolve the handler.
            if (gmailInfo != null) {
                final ComponentName component = new ComponentName(gmailInfo.activityInfo.packageName, gmailInfo.activityInfo.name);
                emailIntent.setClassName(component.getPackageName(), component.getClassName());
            }
            startActivity(emailIntent);
        } catch (Exception ex) {
            appNotFoundMessage = getString(StringIds.toast_app_not_found);
            Toast.makeText(getActivity(), appNotFoundMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the last-update marker, then shows a progress dialog and starts StartupTasks. The
     * dialog is not cancelable, so it stays up until UpdateDataCallback.onFinished dismisses it.
     */
    public void updateApplicationData() {
        AnalyticsTracker.trackEvent(
                getActivity(),
                getResources().getString(StringIds.analytics_category_setting),
                getResources().getString(StringIds.analytics_action_click),
                getResources().getString(StringIds.analytics_label_update_application_data)
        );


        AppSettings.app().resetLastUpdate();

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(getString(StringIds.settings_updating_data));
        dialog.setMessage(getString(StringIds.settings_getting_data));
        dialog.setCancelable(false);
        dialog.show();

        // The StartupTasks object is not kept here; its callback holds the dialog it must close.
        new StartupTasks(new UpdateDataCallback(this, dialog));
    }

    /**
     * Confirmation for the full user-data reset; only the positive button does any work, through
     * ConfirmResetDataListener.
     */
    public void confirmResetUserData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringIds.settings_reset_user_data));
        builder.setMessage(getString(StringIds.settings_reset_data_message));
        builder.setNegativeButton(getString(StringIds.general_no), new CancelResetDataListener(this));
        builder.setPositiveButton(getString(StringIds.settings_delete_user_data_confirm), new ConfirmResetDataListener(this));
        builder.create().show();
    }

    /**
     * Confirmation for clearing map data; only the positive button does any work, through
     * ConfirmResetMapListener.
     */
    public void confirmResetMapData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringIds.settings_reset_map));
        builder.setMessage(getString(StringIds.settings_delete_map_data_check));
        builder.setNegativeButton(getString(StringIds.general_no), new CancelResetMapListener(this));
        builder.setPositiveButton(getString(StringIds.settings_delete_map_data_confirm), new ConfirmResetMapListener(this));
        builder.create().show();
    }

    /**
     * Shared by the map-only reset and the full reset in ConfirmResetDataListener.
     */
    final void resetMapData() {
        MapConfiguration.clearMapData(getActivity());
    }

    /**
     * The BluetoothUtils availability check comes first, so when it fails only its message appears
     * and neither the logout prompt nor the login is reached.
     */
    public void onClickTwitter() {
        if (!BluetoothUtils.isAvailable(getActivity())) {
            BluetoothUtils.showUnavailableMessage(getActivity());

        } else if (AppSettings.social().isTwitterLoggedIn()) {

            AnalyticsTracker.trackEvent(
                    getActivity(),
                    getResources().getString(StringIds.analytics_category_setting),
                    getResources().getString(StringIds.analytics_action_disable),
                    getResources().getString(StringIds.analytics_label_twitter)
            );

            // show dialog
            logoutTitle = getString(StringIds.activity_social_twitter_refresh_title);
            logoutMessage = getString(StringIds.social_twitter_logout);
            yesLabel = getString(StringIds.social_yes);
            noLabel = getString(StringIds.social_no);

            // No has no listener, so it only closes the dialog; Yes logs out through
            // LogoutTwitterListener, which also relabels the button.
            new AlertDialog.Builder(getActivity()).setTitle(logoutTitle)
                        .setMessage(logoutMessage)
                            .setNegativeButton(noLabel, null)
                                .setPositiveButton(yesLabel, new LogoutTwitterListener(this))
                                    .show();
        } else {

            AnalyticsTracker.trackEvent(
                    getActivity(),
                    getResources().getString(StringIds.analytics_category_setting),
                    getResources().getString(StringIds.analytics_action_enable),
                    getResources().getString(StringIds.analytics_label_twitter)
            );

            // The Twitter login itself is done by the host.
            actions.loginTwitter();
        }
    }

    /**
     * The analytics action reflects the state before the click: disable when logged in, enable
     * when not.
     */
    public void onClickFacebook() {
        String action;
        if (AppSettings.social().isFacebookLoggedIn()) {
            action = getResources().getString(StringIds.analytics_action_disable);
        } else {
            action = getResources().getString(StringIds.analytics_action_enable);
        }

        AnalyticsTracker.trackEvent(
                getActivity(),
                getResources().getString(StringIds.analytics_category_setting),
                action,
                getResources().getString(StringIds.analytics_label_facebook)
        );

        // we (programmatically) click the Facebook SDK button
        facebookLoginButton.performClick();
        // Logged right after the click; the result of the login or logout is handled in
        // onSessionStateChange. performClick fires the SDK button even while it is hidden, which
        // is how the custom button and auto-login reach it.
        Log.d(TAG, "is facebook logged in: " + AppSettings.social().isFacebookLoggedIn());
    }

    /**
     * The access code is read before branching and captured by StaffCodeListener for the
     * comparison.
     */
    public void onParkingMapToggle() {
        final VendorSettings vendorSettings = AppSettings.vendor();

        final String password = vendorSettings.getAccessCode();

        // When no code is required, the map toggles directly. Otherwise a prompt collects the
        // code, and StaffCodeListener compares it when OK is pressed.
        if (!vendorSettings.requiresCode()) {
            vendorSettings.toggleParkingMap();
            updateSharingToggles();

        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getString(StringIds.settings_enter_code));
            alert.setMessage(getString(StringIds.settings_vendors_only));

            final EditText input = new EditText(getActivity());
            // The password variation masks the typed characters.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            alert.setView(input);
            alert.setPositiveButton(getString(StringIds.general_ok), new StaffCodeListener(this, input, password, vendorSettings));
            alert.setNegativeButton(getString(StringIds.general_cancel), new DismissListener(this));
            alert.show();
        }
    }

    /**
     * At most one Facebook control is visible. A null or empty app id hides both; the
     * custom-button setting shows only the custom view; otherwise only the SDK button shows.
     */
    private void updateFacebookButtons() {
        String appId = AppSettings.social().getFacebookAppId();
        if (appId == null || appId.isEmpty()) {
            facebookLoginButton.setVisibility(View.GONE);
            facebookCustomView.setVisibility(View.GONE);
        } else if (AppSettings.social().useCustomFacebookButton()) {
            facebookLoginButton.setVisibility(View.GONE);
            facebookCustomView.setVisibility(View.VISIBLE);
        } else {
            facebookLoginButton.setVisibility(View.VISIBLE);
            facebookCustomView.setVisibility(View.GONE);
        }
    }

    /**
     * When logged out, this also clears the persisted Facebook flags and stored user so the
     * settings agree with the session. Both buttons get the same label, whichever of them is
     * visible.
     */
    private void syncFacebookLoginState() {
        Log.d(TAG, "Updating the facebook button");
        updateFacebookButtons();

        String logIn = getString(StringIds.settings_log_in_btn);
        String logOut = getString(StringIds.settings_log_out_btn);

        if (!AppSettings.social().isFacebookLoggedIn()) {
            facebookLoginButton.setText(logIn);
            facebookCustomLoginButton.setText(logIn);
            AppSettings.general().setFacebookLoggedIn(false);
            AppSettings.app().setFacebookLinked(false);
            AppSettings.user().setFacebookUser(null);
        } else {
            facebookLoginButton.setText(logOut);
            facebookCustomLoginButton.setText(logOut);
        }
        updateFacebookButtons();
    }

    /**
     * Called from onResume and, after a logout, from LogoutTwitterListener.
     */
    final void updateTwitterButton() {
        final String logIn = getString(StringIds.settings_log_in_btn);
        final String logOut = getString(StringIds.settings_log_out_btn);

        if (AppSettings.social().isTwitterLoggedIn()) {
            twitterLoginButton.setText(logOut);
        } else {
            twitterLoginButton.setText(logIn);
        }
    }

    /**
     * The push configuration row is shown only when the app settings enable push configuration.
     */
    private void updatePushButtonVisibility() {
        configurePushView
                .setVisibility(AppSettings.app().isPushConfigurationEnabled() ? View.VISIBLE : View.GONE);
    }

    //on session state change
    @Override
    public void onSessionStateChange(Session session, SessionState state, Exception exception) {
        super.onSessionStateChange(session, state, exception);
        Log.d(TAG, "Session state resumed, updating buttons");
        // Errors other than a user cancel are shown as a toast, and only while the fragment is
        // attached, because the toast needs getActivity.
        if (exception != null && !(exception instanceof FacebookOperationCanceledException) && getActivity() != null) {
            Toast.makeText(getActivity(), getString(StringIds.settings_facebook_failed, exception.getMessage()), Toast.LENGTH_LONG).show();
        }
        // Same refresh as onResume: button visibility and labels, persisted flags, and sharing
        // forced off when logged out.
        updateFacebookButtons();
        syncFacebookLoginState();
        if(!AppSettings.social().isFacebookLoggedIn()) {
            LocationSharing.setEnabled(false);
            ScheduleSharing.getInstance().setEnabled(false);
        }

        updateSharingToggles();
        // Closes the host only when the argument reads 1 at this point; onResume rewrites it to 0
        // once it starts an auto-login.
        if (ArgumentUtils.getArgument("AUTO_LOGIN_TYPE", -1, getArguments())
                == 1) {
            getActivity().finish();
        }

    }

    private void registerFacebookAccountListener() {
        FacebookAccountLoader.load(new FacebookLoginListener(this));
    }

    protected void openDeveloperWebsite() {
        // Opens the in-app web view, passing a fixed title and page address as extras.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title_string", "EXAMPLE");
        intent.putExtra("webview_url", "http://festival.example/home");
        startActivity(intent);
    }

    ////////////////////////////////////////////////////////////////
    //
    // Permissions
    //
    ////////////////////////////////////////////////////////////////

    @Override
    public void onRequestPermissionsResult(final int permsRequestCode, final String[] permissions, final int[] grantResults) {
        // 123 is the code used by requestLocationPermission.
        switch (permsRequestCode) {
            case 123: {
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-entering requestLocationSharing now passes its permission check and
                    // toggles sharing.
                    requestLocationSharing();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Other request codes go to the superclass.
            default: super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

}
