package com.bridania.master.view;

import android.view.animation.Animation;

/**
 * The fade-in of AnimationFactory under the name the discover screens use.
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    public static Animation create(int durationMs) {
        return AnimationFactory.createFadeIn(durationMs);
    }
}
