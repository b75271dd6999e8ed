/*
 * Runs the onboarding flow in a child fragment manager inside this fragment's own layout rather
 * than in the activity's container. It first puts AppetizeOnboardingFragment into root_frame, then
 * acts as the callback for the login, signup and card-detail steps, replacing root_frame and
 * adding each new screen to the child back stack. Before it shows login or signup, it pops the top
 * entry and checks for Bluetooth LE, showing the not-supported screen when that is missing.
 * Success callbacks pop one step, and signup success then pushes card detail.
 */
package com.bridania.master.appetize;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.appetize.base.BaseAppetizeFragment;
import com.bridania.master.appetize.login.AppetizeLoginFragment;
import com.bridania.master.appetize.login.LoginFragmentCallback;
import com.bridania.master.appetize.signup.AppetizeCardDetailFragment;
import com.bridania.master.appetize.signup.AppetizeSignupFragment;
import com.bridania.master.appetize.signup.CardDetailCallback;
import com.bridania.master.appetize.signup.SignupListener;

public class AppetizeOnboardingRootFragment extends BaseAppetizeFragment implements OnboardingCallback, LoginFragmentCallback, CardDetailCallback, SignupListener{
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.appetize_onboarding_root_layout, container, false);
        // The first screen is added only when root_frame is empty, so a view re-created after
        // rotation keeps the child fragment the manager restored.
        if (getChildFragmentManager().findFragmentById(ViewIds.root_frame) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            AppetizeOnboardingFragment appetizeOnboardingFragment = new AppetizeOnboardingFragment();
            // This replace is not added to the back stack, so onboarding is the base screen that
            // the pops below return to.
            transaction.replace(ViewIds.root_frame, appetizeOnboardingFragment);
            transaction.commit();
        }

        return view;
    }

    @Override
    public void onSupport() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(StringIds.appetize_support_email) });
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started through getActivity(), so this requires the fragment to be attached; otherwise
        // it matches the activity's support intent.
        getActivity().startActivity(intent);
    }

    @Override
    public void onSkip() {}

    @Override
    public void onLoginRequested() {
        // Pops first so that a login opened from a signup screen replaces it instead of stacking
        // on it. For example, onboarding then signup then login leaves a stack of onboarding with
        // login on top.
        getChildFragmentManager().popBackStack();
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showNotSupported();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(ViewIds.root_frame, AppetizeLoginFragment.newInstance());
            // addToBackStack(null) is what lets a later popBackStack undo this replace and show
            // the screen underneath.
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

    @Override
    public void onSignupRequested() {
        getChildFragmentManager().popBackStack();
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showNotSupported();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(ViewIds.root_frame, AppetizeSignupFragment.newInstance());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }

    /**
     * Only pops the login entry, returning to the screen under it in the child stack; no card
     * check is made here.
     */
    @Override
    public void onLoginSuccess() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Unlike the activity's version, this screen is pushed on the child back stack, so popping it
     * returns to the previous screen.
     */
    public void showNotSupported() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ViewIds.root_frame, AppetizeNotSupportedFragment.newInstance());
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public void showCardDetail() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ViewIds.root_frame, AppetizeCardDetailFragment.newInstance());
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Pops signup and then pushes card detail, so the stack ends as onboarding with card detail on
     * top.
     */
    @Override
    public void onSignupSuccess() {
        getChildFragmentManager().popBackStack();
        showCardDetail();
    }

    /**
     * Sends the login screen's signup link through the same pop, Bluetooth check and push as
     * onboarding's signup button.
     */
    @Override
    public void onSignup() {
        onSignupRequested();
    }

    /**
     * Pops card detail; after the signup path above, this returns to onboarding.
     */
    @Override
    public void onCardSaved() {
        getChildFragmentManager().popBackStack();
    }
}
