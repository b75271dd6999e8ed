package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu's sliding menu (not served on Maven Central): a small working sliding
 * menu. The content lies above a menu on the left and a secondary menu on the right; showing a
 * menu slides the content aside, leaving the behind offset of it in view, and a touch on that
 * part of the content slides it back. No drag gestures and no shadow are drawn.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;
    private int mode = LEFT;
    private int behindOffset;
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

    /** Where a drag opens a menu: no drag gestures here, so nothing to set. */
    public void setTouchModeAbove(int touchModeAbove) {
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
        contentFrame.setTranslationX(-shownSide * Math.max(0, getWidth() - behindOffset));
    }

    /** The content: while a menu shows, a touch on it closes the menu. */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return isMenuShowing() || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (isMenuShowing()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showContent(true);
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }

    /** Called when the content slides back over a menu. */
    public interface OnCloseListener {
        void onClose();
    }
}
