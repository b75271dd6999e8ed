package com.bridania.master.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridania.master.LayoutIds;
import com.bridania.master.RFIDUpdateActivity;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;

/**
 * Shown instead of the first screen while the user has no wristband access: asks them to register
 * their wristband, which opens the registration page (RFIDUpdateActivity).
 */
public class WristbandSplashActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.wristband_splash);
        findViewById(ViewIds.wristband_register_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, RFIDUpdateActivity.class));
    }
}
