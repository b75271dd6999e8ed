/*
 * Submits the login form when Enter or D-pad center is pressed on the password field. It acts on
 * key-down only, so one press submits once, and it returns false so the key event still reaches
 * the field's default handling.
 */
package com.bridania.master.appetize.login;

import android.view.KeyEvent;
import android.view.View;

class LoginKeyListener implements View.OnKeyListener {
    final AppetizeLoginFragment fragment;

    LoginKeyListener(AppetizeLoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    fragment.submit();
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
