/*
 * Returning true from onTouch marks each event handled, so the view's own onTouchEvent is never
 * invoked for touches on it.
 */
package com.bridania.master.discover;

import android.view.MotionEvent;
import android.view.View;

//consumes every touch event
class TouchBlockListener implements android.view.View.OnTouchListener
{

    final DiscoverMultiActivityV3 activity;

    TouchBlockListener(DiscoverMultiActivityV3 activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
