package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu's sliding menu (not served on Maven Central): a small working sliding
 * menu. The content lies above a menu on the left and a secondary menu on the right; showing a
 * menu slides the content aside, leaving the behind offset of it in view, and a touch on that
 * part of the content slides it back. Unless the touch mode above is NONE, a sideways swipe on the
 * content shows the menu on the side it comes from (no dragging along the way); no shadow is drawn.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;
    private int mode = LEFT;
    private int behindOffset;
    private int touchModeAbove;
    /** 0 = content, -1 = the left side shown, 1 = the right side shown. */
    private int shownSide;
    private OnCloseListener onCloseListener;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryMenuFrame = new FrameLayout(context);
        contentFrame = new ContentFrame(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondaryMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        update();
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    public void setSecondaryMenu(View view) {
        secondaryMenuFrame.removeAllViews();
        secondaryMenuFrame.addView(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
        update();
    }

    /** Where a swipe opens a menu: anywhere on the content (margin or full screen) or, for NONE, nowhere. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        update();
    }

    /** No shadow is drawn here. */
    public void setShadowWidth(int shadowWidth) {
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public boolean isMenuShowing() {
        return shownSide != 0;
    }

    public void toggle() {
        toggle(true);
    }

    /**
     * Shows the content if a menu is showing, else the menu: on the right in RIGHT mode (the
     * secondary menu when one is set), on the left otherwise.
     */
    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent(animate);
        } else {
            shownSide = mode == RIGHT ? 1 : -1;
            update();
        }
    }

    public void showContent(boolean animate) {
        if (shownSide != 0) {
            shownSide = 0;
            update();
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    private void update() {
        boolean rightHasSecondary = secondaryMenuFrame.getChildCount() > 0;
        menuFrame.setVisibility(shownSide < 0 || (shownSide > 0 && !rightHasSecondary) ? VISIBLE : INVISIBLE);
        secondaryMenuFrame.setVisibility(shownSide > 0 && rightHasSecondary ? VISIBLE : INVISIBLE);
        // Each menu leaves the behind offset free on the side where the content stays in view.
        int menuLeft = shownSide > 0 ? behindOffset : 0;
        menuFrame.setPadding(menuLeft, 0, behindOffset - menuLeft, 0);
        secondaryMenuFrame.setPadding(behindOffset, 0, 0, 0);
        contentFrame.setTranslationX(-shownSide * Math.max(0, getWidth() - behindOffset));
    }

    /** The content: while a menu shows, a touch on it closes the menu; a sideways swipe opens one. */
    private class ContentFrame extends FrameLayout {
        private float downX;
        private float downY;

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            return isMenuShowing() || isSwipe(event) || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isMenuShowing()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showContent(true);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && isSwipe(event)) {
                int side = event.getX() < downX ? 1 : -1;
                if (mode == LEFT_RIGHT || mode == (side > 0 ? RIGHT : LEFT)) {
                    shownSide = side;
                    update();
                }
            }
            return super.onTouchEvent(event) || touchModeAbove != TOUCHMODE_NONE;
        }

        private boolean isSwipe(MotionEvent event) {
            float dx = Math.abs(event.getX() - downX);
            return touchModeAbove != TOUCHMODE_NONE && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && dx > 2 * Math.abs(event.getY() - downY);
        }
    }

    /** Called when the content slides back over a menu. */
    public interface OnCloseListener {
        void onClose();
    }
}
