/*
 * Submits the sign-up form when Enter or the D-pad centre key goes down on the confirm field;
 * other keys pass through.
 */
package com.bridania.master.appetize.signup;

import android.view.KeyEvent;
import android.view.View;

class SignupKeyListener implements View.OnKeyListener {

    final AppetizeSignupFragment fragment;

    SignupKeyListener(AppetizeSignupFragment frag){
        this.fragment = frag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    fragment.submit();
                    break;
            }
        }
        // False leaves the event unconsumed; numpad Enter is not matched here, so it gets only the
        // default handling.
        return false;
    }

}
