package com.valtetro.android;

/**
 * Callbacks from SwipeGestureDetector for swipes and double taps.
 */
public interface SwipeListener {
    // direction: 1 up, 2 down, 3 left, 4 right
    public void onSwipe(int direction);
    public void onDoubleTapped();
}
