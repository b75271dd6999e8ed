/*
 * Shows the onboarding screen with login, signup and skip buttons, and forwards each tap to an
 * OnboardingCallback. That callback is the hosting activity, cast in onAttach, so attaching to an
 * activity that lacks the interface fails at once with ClassCastException. All taps go through one
 * OnboardingClickListener, which reads the callback field directly, so onAttach must have run
 * before any tap. onViewCreated wires the buttons, and bindViews looks up the container, the text
 * and the skip button again on every resume.
 */
package com.bridania.master.appetize;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ResourceIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.valtetro.android.deserializers.AppConfig;
import com.bridania.master.view.FestButton;

public class AppetizeOnboardingFragment extends Fragment {
    LinearLayout buttonContainer;
    TextView successText;

    FestButton loginButton;
    FestButton signupButton;
    Button skipButton;

    /**
     * Package-private so that OnboardingClickListener can call it; it is set only in onAttach.
     */
    OnboardingCallback callback;

    public static AppetizeOnboardingFragment newInstance() {
        return new AppetizeOnboardingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (OnboardingCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginButton = (FestButton) view.findViewById(ViewIds.appetize_onboarding_login);
        signupButton = (FestButton) view.findViewById(ViewIds.appetize_onboarding_signup);

        ConfigReader rdr = AppSettings.getConfigReader();
        AppConfig config = new AppConfig();
        config.setApiToken(rdr.getString(StringIds.APPETIZE_API_KEY));
        config.setUseStagingServer(rdr.getBoolean(ResourceIds.APPETIZE_IS_USING_STAGE_API));

        // One listener serves the buttons and tells them apart by view id.
        OnboardingClickListener ocl = new OnboardingClickListener(this);
        loginButton.setOnClickListener(ocl);
        signupButton.setOnClickListener(ocl);
        // bindViews has to run before the next line because it is what assigns skipButton;
        // swapping the two lines would throw NullPointerException on the first view creation.
        bindViews(view);
        skipButton.setOnClickListener(ocl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the view lookups on resume. getView() is non-null here because onCreateView
        // always returns an inflated view.
        bindViews(getView());
    }

    private void bindViews(View view) {
        buttonContainer = (LinearLayout) view.findViewById(ViewIds.appetize_onboarding_button_container);
        successText = (TextView) view.findViewById(ViewIds.appetize_onboarding_success_text);
        skipButton = (Button) view.findViewById(ViewIds.appetize_onboarding_skip);
    }
}
