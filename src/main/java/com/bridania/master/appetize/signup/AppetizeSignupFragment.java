/*
 * Lets a new user create an account. It reads the API key and venue id from configuration,
 * configures AppetizeManager, and wires the create-account button, the login link and Enter on the
 * confirm field to SignupClickListener and SignupKeyListener. It validates the four fields before
 * calling AppetizeManager.signUp. The SignupListener host comes from the activity in onAttach or
 * from the parent fragment in onViewCreated, depending on the host settings. SignupCallback
 * reports success to that host and shows errors as a toast, and the login link goes straight to
 * the host.
 */
package com.bridania.master.appetize.signup;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Signup fragment, allowing users to create new accounts
 */
public class AppetizeSignupFragment extends BaseAppetizeFragment {

    public static final String TAG = AppetizeSignupFragment.class.getSimpleName();

    /**
     * Package-visible so SignupCallback and SignupClickListener can reach the host; it is assigned
     * in onAttach or onViewCreated, depending on the host settings.
     */
    SignupListener callback;

    private EditText emailField;
    private EditText nameField;
    private EditText passwordField;
    private EditText confirmField;

    private Button createAccountButton;
    private TextView loginLink;

    private String apiKey;
    private String venueId;

    /*
        Lifecycle
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(AppSettings.getHostSettings().isActivityHost()){
            try {
                callback = getHost(SignupListener.class);
            } catch (Exception e) {
                // Any failure from getHost, not only a failed cast, is rethrown as a
                // ClassCastException naming the activity.
                throw new ClassCastException(activity.toString() + " must implement Callback");
            }
        }
    }

    public void setCallback(Fragment host){
        try {
            callback = (SignupListener) host;
        } catch (ClassCastException e) {
            throw new ClassCastException(host.toString() + " must implement Callback");
        }
    }

    public static AppetizeSignupFragment newInstance() {
        return new AppetizeSignupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_create_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ConfigReader cReader = AppSettings.getConfigReader();
        // Read again on every view creation. apiKey goes to configure before any listener is attached.
        apiKey = cReader.getString(StringIds.APPETIZE_API_KEY);
        venueId = cReader.getString(StringIds.APPETIZE_VENUE_ID);

        AppetizeManager.configure(getActivity(), apiKey, cReader.getBoolean(ResourceIds.APPETIZE_IS_USING_STAGE_API));

        if(!AppSettings.getHostSettings().isActivityHost()){
            // Must be set before any listener fires, since a click on the login link dereferences
            // the callback directly.
            setCallback(getParentFragment());
        }

        createAccountButton = (Button) view.findViewById(ViewIds.appetize_create_account);
        loginLink = (TextView) view.findViewById(ViewIds.appetize_login_already);

        SignupClickListener clickListener = new SignupClickListener(this);
        createAccountButton.setOnClickListener(clickListener);
        loginLink.setOnClickListener(clickListener);

        emailField = (EditText) view.findViewById(ViewIds.appetize_signup_email);
        nameField = (EditText) view.findViewById(ViewIds.appetize_signup_name);
        passwordField = (EditText) view.findViewById(ViewIds.appetize_signup_password);
        confirmField = (EditText) view.findViewById(ViewIds.appetize_signup_confirm);
        // Only the confirm field gets the Enter shortcut; the other fields keep their default key
        // handling.
        confirmField.setOnKeyListener(new SignupKeyListener(this));
    }

    /*
        Listeners
     */

    final void submit() {
        final String email = emailField.getText().toString();
        final String name = nameField.getText().toString();
        final String password = passwordField.getText().toString();
        final String confirm = confirmField.getText().toString();
        // Nothing is sent unless validation passes, and a failing check has already shown its own
        // dialog.
        if (validateInputs(email, name, password, confirm)) {
            AppetizeManager.signUp(email, password, name, getActivity(), new SignupCallback(this));
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one error dialog: email, name,
     * empty password, password length, then match. For example, the password "abcd" fails the
     * length check with 4 characters, while "abcde" with the confirmation "abcdE" reaches the
     * match check and fails, because equals is case-sensitive.
     */
    private boolean validateInputs(String email, String name, String password, String confirm) {
        if (TextUtils.isEmpty(email) || !BluetoothUtils.isValidEmail(email)) {
            showErrorDialog(StringIds.appetize_valid_email);
            return false;
        } else if (TextUtils.isEmpty(name)) {
            showErrorDialog(StringIds.appetize_valid_name);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showErrorDialog(StringIds.appetize_signup_empty_password_error);
            return false;
        } else if (password.length() < 5) {
            showErrorDialog(StringIds.appetize_short_pswd);
            return false;
        } else if (!password.equals(confirm)) {
            showErrorDialog(StringIds.appetize_passwords_match);
            return false;
        }
        return true;
    }

}
