/*
 * Collects an email and password, checks them locally and submits a login through AppetizeManager.
 * When AppSettings says activity callbacks are used, the callback comes from the host activity in
 * onAttach; otherwise it comes from the parent fragment in onViewCreated. Taps on the button,
 * support text and signup text go through LoginClickListener, and Enter or D-pad center on the
 * password field goes through LoginKeyListener; both paths call submit. A successful login reaches
 * the callback through LoginResultCallback, and an error shows a toast.
 */
package com.bridania.master.appetize.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ResourceIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.appetize.base.BaseAppetizeFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.util.BluetoothUtils;
import com.valtetro.android.AppetizeManager;

public class AppetizeLoginFragment extends BaseAppetizeFragment {
    public static final String logTag = AppetizeLoginFragment.class.getSimpleName();

    /**
     * Package-private so that the click and result listeners can call it.
     */
    LoginFragmentCallback callback;
    private Button loginButton;
    private TextView supportText;
    private TextView signupText;
    private EditText emailField;
    private EditText passwordField;
    private String apiKey;
    private String venueId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // When activity callbacks are off, callback stays null here and is set later in
        // onViewCreated from the parent fragment.
        if (AppSettings.getInstance().usesActivityCallbacks()) {
            try {
                callback = getHost(LoginFragmentCallback.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement Callback");
            }
        }
    }

    /**
     * Casts any fragment to LoginFragmentCallback. A null fragment passes the cast and leaves
     * callback null.
     */
    public void setCallback(Fragment fragment) {
        try {
            callback = (LoginFragmentCallback) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement Callback");
        }
    }

    public static AppetizeLoginFragment newInstance(){
        return new AppetizeLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfigReader rdr = AppSettings.getConfigReader();
        // Reads the key, venue id and staging flag from config each time the view is created;
        // venueId is later passed to loginWithCustomName.
        apiKey = rdr.getString(StringIds.APPETIZE_API_KEY);
        venueId = rdr.getString(StringIds.APPETIZE_VENUE_ID);
        AppetizeManager.configure(getActivity(), apiKey, rdr.getBoolean(ResourceIds.APPETIZE_IS_USING_STAGE_API));

        if (!AppSettings.getInstance().usesActivityCallbacks()) {
            // getParentFragment() is null when this fragment is added directly to an activity,
            // which leaves callback null.
            setCallback(getParentFragment());
        }

        loginButton = (Button) view.findViewById(ViewIds.appetize_login_button);

        supportText = (TextView) view.findViewById(ViewIds.appetize_login_support);

        signupText = (TextView)view.findViewById(ViewIds.appetize_login_signup);

        LoginClickListener listener = new LoginClickListener(this);
        loginButton.setOnClickListener(listener);
        supportText.setOnClickListener(listener);
        signupText.setOnClickListener(listener);

        emailField = (EditText) view.findViewById(ViewIds.appetize_login_email);
        passwordField = (EditText) view.findViewById(ViewIds.appetize_login_password);
        // Only the password field listens for keys, so Enter in the email field does not submit.
        passwordField.setOnKeyListener(new LoginKeyListener(this));
    }


    /**
     * Called from both listeners. It hides the keyboard, reads both fields and sends the login
     * only when validateInput passes; otherwise the error dialog is the only result.
     */
    final void submit(){
        hideKeyboard();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (validateInput(email, password)) {
            // The null and false arguments are passed as they stand; the outcome goes to
            // LoginResultCallback.
            AppetizeManager.loginWithCustomName(venueId, email, password, null, false, getActivity(), new LoginResultCallback(this));
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one dialog shows. For example, a
     * valid email with password "abcd" passes the email and empty-password checks, then fails on
     * length 4 < 5 and shows the short-password message.
     */
    private boolean validateInput(String email, String password) {
        boolean isValid = false;
        if(TextUtils.isEmpty(email) || !BluetoothUtils.isValidEmail(email)){
            showErrorDialog(StringIds.appetize_valid_email);
        } else if(TextUtils.isEmpty(password)){
            showErrorDialog(StringIds.appetize_signup_empty_password_error);
        } else if (password.length() < 5) {
            showErrorDialog(StringIds.appetize_short_pswd);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void hideKeyboard() {
        // getCurrentFocus() is null when no view in the window has focus; in that case there is no
        // window token to hide the keyboard from, and nothing is done.
        View  currentView = getActivity().getCurrentFocus();
        if(currentView != null){
            InputMethodManager keyboard = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(currentView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
