/*
 * Callbacks the social setup screen sends for Facebook, Twitter and save clicks.
 */
package com.bridania.master.onboarding;

public interface SocialSetupListener {
    void onFacebookToggled();
    void onTwitterClicked();
    void onSaveClicked();
}
