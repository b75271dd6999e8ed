/*
 * Onboarding screen with Facebook and Twitter toggles and a save button. Toggle clicks go to the
 * host's SocialSetupListener, after which the toggles are redrawn from the stored login state, not
 * from the click. Redraws also happen when the view is built, on resume, and when a pager makes
 * the page visible.
 */
package com.bridania.master.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.view.FestToggle;

public class SocialSetupFragment extends BaseFragment {

    private FestToggle facebookToggle;
    private FestToggle twitterToggle;

    private SocialSetupListener listener;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * just calls it.
     */
    public SocialSetupFragment() {
    }

    public static SocialSetupFragment newInstance() {
        SocialSetupFragment fragment = new SocialSetupFragment();

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host supplies the listener that every click branch below calls.
        listener = getCallback(SocialSetupListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.onboarding_social_setup_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        facebookToggle = (FestToggle) root.findViewById(ViewIds.social_facebook_status_btn);
        twitterToggle = (FestToggle) root.findViewById(ViewIds.social_twitter_status_btn);

        _onClick(new int[]{ViewIds.social_facebook_status_btn, ViewIds.social_twitter_status_btn,
                ViewIds.social_save_btn});

        refreshToggles();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can report visibility before the view exists, so the refresh is tried and any
        // failure only printed.
        if (isVisibleToUser) {
            try {
                refreshToggles();
            } catch (Exception e) {
                // the toggles may not be bound yet
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshToggles();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == ViewIds.social_facebook_status_btn) {
            // The toggle is reset from the saved login state, not left as clicked; a login
            // finishing later shows on resume or the next visibility hint.
            listener.onFacebookToggled();
            refreshToggles();
        } else if (id == ViewIds.social_twitter_status_btn) {
            listener.onTwitterClicked();
            refreshToggles();
        } else if (id == ViewIds.social_save_btn) {
            // Analytics read the toggles before the host moves on.
            trackSocialChoices();
            listener.onSaveClicked();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Sends one on or off event per network under the social onboarding category; e.g. Facebook
     * checked, Twitter not gives Facebook/on and Twitter/off.
     */
    private void trackSocialChoices() {
        if (facebookToggle.isToggled()) {
            // if Facebook is checked
            AnalyticsTracker.trackEvent(getActivity(), getString(StringIds.analytics_category_onboarding_social),
                               getString(StringIds.analytics_action_on),
                               getString(StringIds.analytics_label_facebook));
        } else {
            AnalyticsTracker.trackEvent(getActivity(), getString(StringIds.analytics_category_onboarding_social),
                               getString(StringIds.analytics_action_off),
                               getString(StringIds.analytics_label_facebook));
        }

        if (twitterToggle.isToggled()) {
            // if Twitter is checked
            AnalyticsTracker.trackEvent(getActivity(), getString(StringIds.analytics_category_onboarding_social),
                               getString(StringIds.analytics_action_on),
                               getString(StringIds.analytics_label_twitter));
        } else {
            AnalyticsTracker.trackEvent(getActivity(), getString(StringIds.analytics_category_onboarding_social),
                               getString(StringIds.analytics_action_off),
                               getString(StringIds.analytics_label_twitter));
        }
    }

    /**
     * Reads both login flags from user settings; it dereferences the toggle fields, so calling it
     * before onViewCreated throws.
     */
    public void refreshToggles() {
        boolean facebookEnabled = AppSettings.getUserSettings().isFacebookLoggedIn();
        boolean twitterEnabled = AppSettings.getUserSettings().isTwitterLoggedIn();

        facebookToggle.setChecked(facebookEnabled);
        twitterToggle.setChecked(twitterEnabled);
    }
}
