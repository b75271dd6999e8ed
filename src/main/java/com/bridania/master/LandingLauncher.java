/*
 * Startup callback that, when finished, has the promoter splash open the home activity without a
 * transition.
 */
package com.bridania.master;

class LandingLauncher implements LauncherCallback {
	final SplashPromoterActivity activity;
	
	LandingLauncher(SplashPromoterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.launchActivity(ActivityRouter.getHomeActivity(), false);
	}
}
