package com.bridania.master.onboarding;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The festival's onboarding (ActivityRouter.getOnboardingActivity): location, Bluetooth, on-site
 * notifications, social logins, sharing with friends, then the Facebook login and share page,
 * whose save completes onboarding.
 */
public class OnboardingActivity extends BaseOnboardingActivity {

    @Override
    public List<Fragment> getPages() {
        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(LocationSetupFragment.newInstance());
        pages.add(new BluetoothSetupFragment());
        pages.add(new OnsiteNotificationSetupFragment());
        pages.add(SocialSetupFragment.newInstance());
        pages.add(new SharingSetupFragment());
        pages.add(new FacebookLoginAndShareFragment());
        return pages;
    }
}
