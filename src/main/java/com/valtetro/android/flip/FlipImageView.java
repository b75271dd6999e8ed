package com.valtetro.android.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One face of ItemFlipLayout: a plain image view that Flip3DAnimation turns around.
 */
public class FlipImageView extends ImageView {

	public FlipImageView(Context context) {
		super(context);
	}

	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
