/*
 * Demo screen that shows the stored push registration id in an editable text field and starts a
 * background GCM registration from its register click handler.
 */
package com.bridania.master.push.gcm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;

public class DemoGCMActivity extends BaseActivity {

	private EditText statusText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.gcm_demo_activity);
		
		statusText = (EditText) findViewById(ViewIds.gcm_push_status_text);
		statusText.setText(AppSettings.getRegistrationStore().getRegistrationId());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only starts the registration; statusText is not updated here, so a newly obtained id appears
	 * only when onCreate runs again.
	 */
	public void onClickRegister(View view) {
		PushRegistration.registerInBackground();
	}
}
