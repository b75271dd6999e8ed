/*
 * Hosts PushTagSelectionFragment in the content frame with the navigation drawer disabled, and
 * finishes itself when the fragment asks to close.
 */
package com.bridania.master.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.util.ArgumentUtils;

public class PushTagSelectionActivity extends BaseActivity implements PushTagCloseListener {

    public static final String LOG_TAG = PushTagSelectionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDrawerEnabled(false);

        Bundle extras = new Bundle();
        // Only on_site_mode is forwarded, defaulting to false. Without show_onboarding_header, the
        // fragment falls back to checking whether this activity is an onboarding activity.
        extras.putBoolean("on_site_mode", ArgumentUtils.getBoolean("on_site_mode", Boolean.FALSE, getIntent().getExtras()));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.content_frame, Fragment.instantiate(this, PushTagSelectionFragment.class.getName(), extras));
        transaction.commit();
    }

    @Override
    public void close() {
        // Called by the fragment through PushTagCloseListener.
        this.finish();
    }

}
