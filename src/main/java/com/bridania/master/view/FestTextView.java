/*
 * A TextView whose typeface can be replaced at runtime with one of the app's AppFont values.
 */
package com.bridania.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bridania.master.util.AppFont;

/**
 * The festival's text view.
 */
public class FestTextView extends TextView {

    public FestTextView(Context context) {
        super(context);
    }

    public FestTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomTypeface(AppFont font) {
        // The Typeface is looked up through the view's own context; nothing is stored, so a later
        // setTypeface call simply replaces it.
        setTypeface(font.getTypeface(getContext()));
    }
}
