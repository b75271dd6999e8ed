package com.bridania.master;

/**
 * View resource ids under the names the code uses, each set from the generated R.
 */
public final class ViewIds {
    public static final int txtView_splashText = R.id.txtView_splashText;
    public static final int wristband_register_btn = R.id.wristband_register_btn;
}
