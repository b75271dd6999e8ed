/*
 * Common base for sliding-menu screens: onCreate sets an empty behind view and locks small screens
 * to portrait. applyActionBarTextColors tints the close and cart toolbar texts from the current
 * style, when those views exist.
 */
package com.valtetro.android;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class BaseActivity extends SlidingActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.empty_layout);
		lockOrientationIfNeeded();
	}

	
	private void lockOrientationIfNeeded() {
		if(AppHelper.isSmallScreen(this)){
			lockOrientation();
		}
	}
	
	public void lockOrientation(){
		// The plain portrait request is followed by sensor portrait, so the final setting lets the
		// device use either portrait direction.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}
	
	public void applyActionBarTextColors() {
		TextView closeTextView = (TextView) findViewById(R.id.btn_custom_close);
		// The null checks let layouts without these toolbar views call this method.
		if (closeTextView != null) {
			closeTextView.setTextColor(AppetizeManager.getInstance(this).getStyles().getStyle().getCloseButtonTextColor());
		}
		TextView cartTextView = (TextView) findViewById(R.id.btn_actionbar_cart);
		if (cartTextView != null) {
			cartTextView.setTextColor(AppetizeManager.getInstance(this).getStyles().getStyle().getCartTextColor());
		}
	}
}
