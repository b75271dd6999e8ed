package com.bridania.master.appetize.signup;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.appetize.base.BaseAppetizeFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.valtetro.android.dialogs.a_2;
import com.valtetro.android.data.User;
import com.valtetro.android.rest.c_2;

/**
 * Card entry screen. The callback comes from the host activity in onAttach, or from the parent
 * fragment in onViewCreated when fragments host it.
 */
public class AppetizeCardDetailFragment extends BaseAppetizeFragment {

    /**
     * Package-visible so CardSaveCallback can report a successful save through it.
     */
    CardDetailCallback callback;

    private Button saveButton;

    EditText cardNumberField;
    private EditText expirationField;

    /**
     * Package-visible. formatCardNumber only inserts a space when the card field is longer than
     * this value.
     */
    int previousLength = 0;

    private TextWatcher textWatcher = new CardTextWatcher(this);

    private InputFilter expirationFilter = new ExpirationDateFilter(this);

    /*
        Lifecycle
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only activity hosts are resolved here. Fragment hosts are wired later through
        // getParentFragment.
        if(AppSettings.getHostSettings().isActivityHost()){
            try {
                callback = getHost(CardDetailCallback.class);
            } catch (ClassCastException e) {
                // Rethrown so the message names the activity that does not implement
                // CardDetailCallback.
                throw new ClassCastException(activity.toString() + " must implement Callback");
            }
        }
    }

    /**
     * The host must implement CardDetailCallback, or a ClassCastException naming it is thrown.
     */
    public void setCallback(Fragment host){
        try {
            callback = (CardDetailCallback) host;
        } catch (ClassCastException e) {
            throw new ClassCastException(host.toString() + " must implement Callback");
        }
    }

    public static AppetizeCardDetailFragment newInstance() {
        return new AppetizeCardDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.appetize_card_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(!AppSettings.getHostSettings().isActivityHost()){
            // Fragment hosting: the parent fragment must implement CardDetailCallback.
            setCallback(getParentFragment());
        }

        saveButton = (Button) view.findViewById(ViewIds.appetize_card_detail_save_btn);

        saveButton.setOnClickListener(new CardSaveClickListener(this));

        cardNumberField = (EditText) view.findViewById(ViewIds.appetize_card_detail_number);
        // Both fields share one watcher, so an edit in either one reaches the fragment.
        cardNumberField.addTextChangedListener(textWatcher);

        expirationField = (EditText) view.findViewById(ViewIds.appetize_card_detail_expiration);
        expirationField.addTextChangedListener(textWatcher);
        // Filters run in array order. The slash is added first, then input is capped at 5
        // characters, the MM/YY shape, e.g. "12/34".
        expirationField.setFilters(new InputFilter[] { expirationFilter, new InputFilter.LengthFilter(5) });
        // Enter keys on the expiration field submit the form.
        expirationField.setOnKeyListener(new CardDetailKeyListener(this));
    }

    /*
        Button Listeners
     */

    final void submit() {
        // Strips the spaces that formatCardNumber inserts, so "4111 1111 1111 1111" is sent as 16
        // digits.
        final String cardNumber = cardNumberField.getText().toString().replaceAll(" ", "");
        final String expiration = expirationField.getText().toString();
        // Nothing is sent unless isFormValid passes. The result arrives in CardSaveCallback.
        if (isFormValid()) {
            User user = new User(getActivity());
            ConfigReader cReader = AppSettings.getConfigReader();
            String apiKey = cReader.getString(StringIds.APPETIZE_API_KEY);
            String venueId = cReader.getString(StringIds.APPETIZE_VENUE_ID);
            c_2.b(getActivity()).savePaymentMethod(user.a(), venueId, null, null, cardNumber, expiration, apiKey, new CardSaveCallback(this));
        }
    }

    /*
        State
     */

    public void refreshState(){
        saveButton.setEnabled(isFormValid());

        formatCardNumber();
        updateCardLogo();
    }

    private void formatCardNumber(){
        // format the card number so it looks like #### #### ...
        if(cardNumberField.getText().length() - previousLength > 0){
            String current = cardNumberField.getText().toString();
            // Lengths 4, 9 and 14 mean a four-digit group was just completed. "1234" becomes "1234
            // ", and "1234 5678" becomes "1234 5678 ".
            if(current.length() == 4 || current.length() == 9 || current.length() == 14) cardNumberField.append(" ");
        }
    }

    private void updateCardLogo(){
        View[] cards = new View[]{
                getView().findViewById(ViewIds.appetize_visa_img),
                getView().findViewById(ViewIds.appetize_mastercard_img),
                getView().findViewById(ViewIds.appetize_discover_img),
                getView().findViewById(ViewIds.appetize_amex_img),
        };
        String number = cardNumberField.getText().toString();
        // A recognised type leaves only its own logo visible. An unrecognised number shows all
        // four logos.
        if (a_2.a(number).equalsIgnoreCase("VISA")) {
            hideViews(cards);
            getView().findViewById(ViewIds.appetize_visa_img).setVisibility(View.VISIBLE);
        } else if (a_2.a(number).equalsIgnoreCase("MC")) {
            hideViews(cards);
            getView().findViewById(ViewIds.appetize_mastercard_img).setVisibility(View.VISIBLE);
        } else if (a_2.a(number).equalsIgnoreCase("AMEX")) {
            hideViews(cards);
            getView().findViewById(ViewIds.appetize_amex_img).setVisibility(View.VISIBLE);
        } else if (a_2.a(number).equalsIgnoreCase("DISC")) {
            hideViews(cards);
            getView().findViewById(ViewIds.appetize_discover_img).setVisibility(View.VISIBLE);
        } else {
            showViews(cards);
        }
    }

    private void showViews(View[] views){
        for(View view : views) view.setVisibility(View.VISIBLE);
    }

    private void hideViews(View[] views){
        for(View view : views) view.setVisibility(View.GONE);
    }

    private boolean isFormValid(){
        final String cardNumber = cardNumberField.getText().toString();
        final String expiration = expirationField.getText().toString();
        // The card number counts at 16 digits once spaces are removed. The expiration counts at
        // exactly 5 characters.
        return (!TextUtils.isEmpty(cardNumber) && cardNumber.replaceAll(" ", "").length() == 16) || (!TextUtils.isEmpty(expiration) && expiration.length() == 5);
    }

}
