/*
 * Runnable that SplashLoadCallback posts to the UI thread; it sets the splash text to the
 * updating_info_complete string and must run there because it changes a view.
 */
package com.bridania.master;

class UpdateCompleteRunnable implements Runnable {
        
        final SplashLoadCallback parent;
        
        UpdateCompleteRunnable(final SplashLoadCallback splashLoadCallback) {
        	this.parent = splashLoadCallback;
        }
        
    @Override
    public void run() {

        this.parent.activity.splashText.setText(this.parent.activity.getString(StringIds.updating_info_complete));
    }
}
