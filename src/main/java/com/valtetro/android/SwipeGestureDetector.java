/*
 * Turns raw touch events into swipe and double-tap callbacks on a SwipeListener. Each event given
 * to handleTouch feeds the platform GestureDetector, then has its action rewritten in place
 * according to touchMode, so the caller sees the changed action. The detector calls back into
 * onFling and the tap methods, which either notify the listener or set the singleTapped flag. In
 * touchMode 2 a confirmed single tap is dispatched again to the activity with action -13, and
 * handleTouch turns such an event into ACTION_UP.
 */
package com.valtetro.android;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
    private Activity activity;
    private GestureDetector  gestureDetector;
    /**
     * Distances are in pixels. A fling counts only if it travels more than minDistance on one axis
     * and no more than maxDistance on either axis.
     */
    private int minDistance = 100;
    private int maxDistance = 350;
    private int minVelocity = 100;
    private SwipeListener listener;
    /**
     * Mode 1 cancels every event after detection; mode 2, the default, cancels only detected
     * gestures and restores taps.
     */
    private int touchMode = 2;
    private boolean enabled = true;
    private boolean singleTapped = false;

    public SwipeGestureDetector(Activity activity, SwipeListener listener){
        this.activity = activity;
        gestureDetector = new GestureDetector(activity, this);
        this.listener = listener;
    }
    public void handleTouch(MotionEvent event){
        if (enabled) {
            boolean gestureDetected = gestureDetector.onTouchEvent(event);
            if (touchMode == 1) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (touchMode == 2) {
                // -13 marks a tap re-dispatched from onSingleTapConfirmed
                if (event.getAction() == -13) {
                    event.setAction(MotionEvent.ACTION_UP);
                } else if (gestureDetected) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                } else if (singleTapped) {
                    event.setAction(MotionEvent.ACTION_DOWN);
                    singleTapped = false;
                }
            }
        }
    }
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        boolean gestureDetected = false;
        float deltaX = Math.abs(event1.getX() - event2.getX());
        float deltaY = Math.abs(event1.getY() - event2.getY());
        // ignore swipes that exceed maxDistance
        if (deltaX > maxDistance || deltaY > maxDistance) {
            return false;
        } else {
            velocityX = Math.abs(velocityX);
            velocityY = Math.abs(velocityY);
            // Horizontal is tested first, so a fling past both thresholds reports left or right.
            // From x=300 to x=150 at 500 px/s, the delta of 150 beats 100 and the result is 3.
            if (velocityX > minVelocity && deltaX > minDistance) {
                if (event1.getX() > event2.getX()) {
                    listener.onSwipe(3);
                } else {
                    listener.onSwipe(4);
                }
                gestureDetected = true;
            } else if (velocityY > minVelocity && deltaY > minDistance) {
                if (event1.getY() > event2.getY()) {
                    listener.onSwipe(1);
                } else {
                    listener.onSwipe(2);
                }
                gestureDetected = true;
            }
            return gestureDetected;
        }
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        singleTapped = true;
        return false;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTapped();
        return true;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (touchMode == 2) {
            e.setAction(-13);
            activity.dispatchTouchEvent(e);
        }
        return false;
    }
}
