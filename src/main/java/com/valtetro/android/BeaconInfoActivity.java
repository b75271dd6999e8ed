package com.valtetro.android;

import android.os.Bundle;

public class BeaconInfoActivity extends BaseActivity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beaconinfo);
		this.setupViews();
	}

	private void setupViews() {
		findViewById(R.id.ok_btn).setOnClickListener(new BeaconInfoCloseListener(this));
		
		// Beacon start runs as soon as the views are set up, and the callback holds this activity.
		// Opened from the beacon toggle, which has started advertising itself, it starts none.
		if (!getIntent().getBooleanExtra("advertising_started", false)) {
			BeaconManager.getInstance(this).start(new BeaconInfoStartCallback(this));
		}
	}

}
