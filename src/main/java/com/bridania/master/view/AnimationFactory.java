/*
 * Makes a fade from transparent to opaque over the given milliseconds. Fill-after keeps the view
 * opaque once the animation ends, so it does not snap back.
 */
package com.bridania.master.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Animations the screens start on their views.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    public static Animation createFadeIn(int durationMs) {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(durationMs);
        fadeIn.setFillAfter(true);
        return fadeIn;
    }
}
