/*
 * Abstract ActionBarActivity base shared by the splash and web-view activities.
 */
package com.bridania.master;

import android.support.v7.app.ActionBarActivity;

public abstract class AnalyticActivity extends ActionBarActivity {

}
