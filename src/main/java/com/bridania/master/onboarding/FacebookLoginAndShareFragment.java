/*
 * Onboarding page for Facebook login and for switching schedule and location sharing on or off.
 * The Facebook toggle defers to the host through onFinished, while the sharing toggles flip their
 * stored states directly. Save reports both states through onSettingsChanged. updateToggles
 * redraws every toggle from stored state on view creation, after each sharing tap and on every
 * resume. That is how the result of a login screen opened from here appears when the user comes
 * back.
 */
package com.bridania.master.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.bridania.master.view.FestToggle;

public class FacebookLoginAndShareFragment extends BaseFragment {

    /**
     * Receives onFinished for the Facebook toggle and onSettingsChanged for save; in
     * BaseOnboardingActivity these open a Facebook screen and advance one page.
     */
    private OnboardingStepCallback listener;

    private FestToggle facebookToggle;
    private FestToggle scheduleToggle;
    private FestToggle locationToggle;
    private View scheduleHolder;
    private View locationHolder;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        this.listener = getListener(OnboardingStepCallback.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                LayoutIds.onboarding_facebook_login_and_share_fragment,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        facebookToggle = (FestToggle) view.findViewById(ViewIds.share_facebook_status_btn);

        scheduleToggle = (FestToggle) view.findViewById(ViewIds.share_schedule_status_btn);
        locationToggle = (FestToggle) view.findViewById(ViewIds.share_location_status_btn);

        scheduleHolder = view.findViewById(ViewIds.share_schedule_status_holder);
        locationHolder = view.findViewById(ViewIds.share_location_status_holder);

        // Rows for sharing features that are not available are removed from the layout entirely
        // rather than disabled.
        scheduleHolder.setVisibility(ScheduleSharing.getInstance().isAvailable() ? View.VISIBLE : View.GONE);
        locationHolder.setVisibility(LocationSharing.isAvailable() ? View.VISIBLE : View.GONE);

        setOnClickListeners(new int[]{ViewIds.share_facebook_status_btn,
                ViewIds.share_schedule_status_btn,
                ViewIds.share_location_status_btn,
                ViewIds.share_save_btn});

        updateToggles();
    }

    @Override
    public void onResume(){
        super.onResume();
        updateToggles();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == ViewIds.share_facebook_status_btn){

            listener.onFinished();

        } else if(id == ViewIds.share_schedule_status_btn){

            // Flips the stored schedule-sharing state, then redraws so the toggle shows the new
            // value; the location branch below works the same way.
            ScheduleSharing.getInstance().setEnabled( !ScheduleSharing.getInstance().isEnabled() );
            updateToggles();

        } else if(id == ViewIds.share_location_status_btn){

            LocationSharing.setEnabled( !LocationSharing.isEnabled() );
            updateToggles();

        } else if(id == ViewIds.share_save_btn){

            // Sends the schedule state, then the location state, as stored at the moment of the
            // tap.
            listener.onSettingsChanged(
                    ScheduleSharing.getInstance().isEnabled(),
                    LocationSharing.isEnabled()
            );

        } else {

            super.onClick(v);
        }
    }

    /**
     * The schedule and location toggles are enabled only while Facebook is logged in, but their
     * checked state always mirrors the stored sharing flags. A flag switched on earlier therefore
     * still shows as checked while its toggle is disabled.
     */
    private void updateToggles(){

        boolean hasFacebook = AppSettings.getSocialPreferences().isFacebookLoggedIn();

        facebookToggle.setChecked( hasFacebook );
        scheduleToggle.setEnabled( hasFacebook );
        locationToggle.setEnabled( hasFacebook );

        scheduleToggle.setChecked( ScheduleSharing.getInstance().isEnabled() );
        locationToggle.setChecked( LocationSharing.isEnabled() );

    }
}
