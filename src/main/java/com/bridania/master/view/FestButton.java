/*
 * A plain Button subclass with the two standard view constructors, so layouts can inflate it by
 * its class name.
 */
package com.bridania.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The festival's button.
 */
public class FestButton extends Button {

    public FestButton(Context context) {
        super(context);
    }

    public FestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
