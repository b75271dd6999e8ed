/*
 * Offers one reset button: a click clears the stored core-data update time, shows a progress
 * dialog the user cannot cancel, and starts the startup tasks with a callback that holds that
 * dialog.
 */
package com.bridania.master.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.StartupTasks;

/**
 * Test settings: reloads the festival data from scratch and registers for push again
 * (ResetDataCallback does the rest once the startup tasks finish).
 */
public class ApplicationTestSettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.application_test_settings);
        findViewById(ViewIds.application_test_settings_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Removing LastUpdate makes ConfigReader.isFirstRun report true until markCoreDataLoaded
        // stores a new time.
        AppSettings.app().resetLastUpdate();

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(getString(StringIds.settings_updating_data));
        dialog.setMessage(getString(StringIds.settings_getting_data));
        // Back presses and outside taps cannot close it while the tasks run.
        dialog.setCancelable(false);
        dialog.show();

        new StartupTasks(new ResetDataCallback(this, dialog));
    }
}
