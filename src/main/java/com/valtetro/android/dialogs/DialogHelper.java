/*
 * Static entry points that build and show the app's dialogs: alcohol-limit warnings, seat and cart
 * confirmations, receipt email, retry and error alerts, and phone-number, saved-card, edit and
 * password prompts. Each method creates, wires and shows its own dialog and returns at once.
 * Results come back later through the small listener classes in this package, which forward clicks
 * to the callback passed in. Many dialogs read texts, tokens and colors from the AppetizeManager
 * instance for the given context.
 */
package com.valtetro.android.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.view.ContextThemeWrapper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.R;
import com.valtetro.android.StoringType;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;

public class DialogHelper {

    /**
     * Shows the configured alcohol-limit text. OK forwards to the caller's listener, and Cancel
     * only cancels the dialog through WarningCancelClick.
     */
    public static void showWarningDialog(Context context, DialogInterface.OnClickListener callback) {
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(R.string.warning)
                .setMessage(AppetizeManager.getInstance(context).getConfig().getAlcoholLimitReachedDialogText())
                .setPositiveButton(R.string.okay, callback)
                .setNegativeButton(R.string.cancel, new WarningCancelClick()).show();
    }

    /**
     * Shows the drink-limit dialog for a counter and a cart. A counter with no alcohol settings,
     * or with no enabled limit reached, still shows the dialog with the layout's own title and
     * message.
     */
    public static void showDrinkLimitDialog(final Context context, final Counter counter, CartInfo cb) {
        boolean showDialog = false;
        boolean showTotal = false;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_drink_limit_reached);
        // Each check runs only when its enabled flag is exactly 1, and both checks count the
        // cart's alcohol items.
        if (counter.getAlcohol() != null) {
            if (counter.getAlcohol().getLimitEnabled() == 1 )
                showDialog = AppHelper.isDrinkLimitReached(context, counter.getAlcohol().getLimit(), cb.countAlcoholItems());
            if (counter.getAlcohol().getTotalLimitEnabled() == 1)
                showTotal = AppHelper.isAtLeast(counter.getAlcohol().getTotalLimit(),cb.countAlcoholItems());
        }
        // The per-event total limit takes precedence over the per-order limit when both are hit.
        if (showTotal) {
            // The configured text uses %@ placeholders, and swapping them for %d lets
            // String.format insert the limit. For example, "Max %@ drinks" with a total limit of 6
            // gives "Max 6 drinks" under the title "6 Drink Limit Hit".
            String format = AppetizeManager.getInstance(context).getConfig().getAlcoholPerEventLimitReachedDialogText().replace("%@", "%d");
            ((TextView)dialog.findViewById(R.id.title)).setText(String.format("%d Drink Limit Hit",counter.getAlcohol().getTotalLimit()));
            ((TextView)dialog.findViewById(R.id.msg)).setText(String.format(format, counter.getAlcohol().getTotalLimit()));
        } else if (showDialog) {
            // The per-order text gets the same substitution, using the per-order limit.
            String format = AppetizeManager.getInstance(context).getConfig().getAlcoholPerOrderLimitReachedDialogText().replace("%@", "%d");
            ((TextView)dialog.findViewById(R.id.title)).setText(String.format("%d Drink Limit Hit",counter.getAlcohol().getLimit()));
            ((TextView)dialog.findViewById(R.id.msg)).setText(String.format(format, counter.getAlcohol().getLimit()));

        }
        // OK only dismisses, so this dialog reports nothing back to the caller.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new DialogDismissClick(dialog));
        dialog.show();
    }

    /**
     * Asks the user to confirm a seat. Yes and No go to the two listeners; a back-press cancel
     * only dismisses and reaches neither listener.
     */
    public static void showSeatConfirmationDialog(Context context, SeatInfo info,
                                                    DialogInterface.OnClickListener callback,
                                                    DialogInterface.OnClickListener cancelListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.seat_confirmation, null);
        // The support ContextThemeWrapper applies the light AppCompat alert style to the framework
        // AlertDialog.
        AlertDialog.Builder alertDialogBuilder =  new AlertDialog.Builder(new ContextThemeWrapper(context,
                R.style.AlertDialog_AppCompat_Light));
        AlertDialog.Builder builder = alertDialogBuilder.setView(contentView);
        builder.setPositiveButton("Yes",callback)
                .setNegativeButton("No",cancelListener)
                .setOnCancelListener(new DialogDismissOnCancel());
        TextView tv = (TextView)contentView.findViewById(R.id.seat_text);
        // Produces text such as "Upper 101/B/12" for level Upper, section 101, row B, seat 12.
        tv.setText(info.getLevelName()+" "+info.getSectionName()+"/"+
                info.getRowName()+"/"+info.getSeatName());
        AlertDialog dialog = builder.create();
        // Window features must be requested before the dialog's content is created, so this call
        // comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }

    /**
     * Warns that changing the vendor clears the cart. Continue and Cancel go to the caller's
     * listeners, while a touch outside cancels without calling either one.
     */
    public static void showCartClearWarning(Context context,
                                              DialogInterface.OnClickListener onContinue,
                                              DialogInterface.OnClickListener onCancel){
        AlertDialog.Builder builder =  new AlertDialog.Builder(new ContextThemeWrapper(context,
                R.style.AlertDialog_AppCompat_Light));
        builder.setTitle(R.string.warning);
        builder.setPositiveButton("Continue", onContinue);
        builder.setNegativeButton("Cancel", onCancel);
        builder.setMessage("Your cart will be cleared when you change the vendor.");
        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Lets the user send the receipt for orderId by email, prefilling the field with the stored
     * user email when one is non-empty.
     */
    public static void showSendEmailDialog(final Context context, final String orderId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View contentView = inflater.inflate(R.layout.send_email_dialog, null);
        AlertDialog.Builder alertBuilder =  new AlertDialog.Builder(new ContextThemeWrapper(context,
                R.style.AlertDialog_AppCompat_Light));
        alertBuilder.setView(contentView);

        // The dialog is created before the click listener so that EmailSendClick can close it once
        // the request starts.
        final Dialog dialog = alertBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String email = AppetizeManager.getInstance(context)
                .getStoredUserInfo(context,StoringType.UserEmailStoringType);
        final EditText textView = (EditText) contentView.findViewById(R.id.email_address);
        if (email != null && email.length() > 0)
            textView.setText(email);
        // The listener gets the field itself rather than its text, so it reads the address at
        // click time, after any edits.
        contentView.findViewById(R.id.confirm_button).setOnClickListener(new EmailSendClick(textView, context, orderId, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Generic title-and-message dialog that reuses the drink-limit layout. It restyles the OK
     * button with a transparent background and the theme's primary text color.
     */
    public static void showMessageDialog(Context context, String title, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_drink_limit_reached);
        dialog.findViewById(R.id.btn_ok).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        ((Button) dialog.findViewById(R.id.btn_ok)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColorScheme().getPrimaryColor());
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.msg)).setText(msg);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new DialogDismissClickB(dialog));
        dialog.show();
    }

    /**
     * Mixer and garnish errors are this message dialog filled with fixed string resources.
     */
    public static void showMixerError(Context context) {
        showMessageDialog(context, context.getResources().getString(R.string.mixer_error_title),
                context.getResources().getString(R.string.mixer_error_message));
    }

    public static void showGarnishError(Context context) {
        showMessageDialog(context, context.getResources().getString(R.string.garnish_error_title),
                context.getResources().getString(R.string.garnish_error_message));
    }


    /**
     * Error alert with Retry and Cancel. The Cancel button cancels the dialog, so both it and a
     * back-press end in cancelListener; Retry goes only to retryListener.
     */
    public static void showRetryDialog(Context context, String msg,
                                         DialogInterface.OnClickListener retryListener,
                                         DialogInterface.OnCancelListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.error);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.retry, retryListener);
        builder.setNegativeButton(R.string.cancel, new RetryCancelClick());
        builder.setOnCancelListener(cancelListener);
        builder.show();
    }

    /**
     * Unlike showRetryDialog, the Cancel button goes to its own cancelListener, while a back-press
     * cancel goes to cancelCallback, so the two exits can be told apart.
     */
    public static void showRetryOrCancelDialog(Context context, String msg,
                                                DialogInterface.OnClickListener retryListener,
                                                DialogInterface.OnClickListener cancelListener,
                                               DialogInterface.OnCancelListener cancelCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.error);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.retry, retryListener);
        builder.setNegativeButton(R.string.cancel, cancelListener);
        builder.setOnCancelListener(cancelCallback);
        builder.show();
    }

    /**
     * Error alert with a single OK that calls onOk; a back-press closes it without calling onOk.
     */
    public static void showOkErrorDialog(Context context, String msg, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.error);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.okay, onOk);
        builder.show();

    }

    /**
     * Shows msg under the error title and icon with a single OK button that cancels the dialog;
     * nothing is reported back.
     */
    public static void showInfoDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.error);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.okay, new InfoCancelClick());

        builder.show();

    }

    /**
     * Gets a phone number for checkout and shows the prompt prefilled with it. A stored mobile
     * number is used first; without one, the line number is read from TelephonyManager if
     * READ_PHONE_STATE is granted.
     */
    public static void requestPhoneNumber(final Activity activity, final TextEntryCallback callback, CallbackConsumer pendingCallback) {
        activity.getSharedPreferences("AppetizePrefs", Context.MODE_PRIVATE);
        String number = AppetizeManager.getInstance(activity).getStoredUserInfo(activity, StoringType.UserMobileStoringType);
        if (number == null || number.length() == 0) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                // getLine1Number can return null or an empty string, and askPhoneNumber receives
                // it as is.
                number = telephonyManager.getLine1Number();
                askPhoneNumber(activity, callback,number);
            } else {
                if (pendingCallback != null) {
                    pendingCallback.setCallback(new ActivityPhoneCallback(activity,callback));
                }

            }
        }
        else
            askPhoneNumber(activity, callback,number);
    }

    /**
     * Package-private so ActivityPhoneCallback can reach it. Both entry and cancel end in
     * callback.onTextEntered, with cancel sending an empty string.
     */
    static void askPhoneNumber(final Activity activity, final TextEntryCallback callback, final String number) {
        PhoneDialogHelper.showPhoneDialog(activity, activity.getResources().getString(R.string.customer_phone_number_at_checkout_ask),
                new PhoneInputCallback2(callback), new PhoneCancelListener(callback),number);
    }

    /**
     * Asks whether to use the saved card whose number is formatted into the message. Yes calls
     * onSuccess and No calls onFailure, while a back-press calls neither.
     */
    public static void askUseSavedCard(Context context, String number, final ActionListener callback) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.use_saved_title)
                .setMessage(context.getString(R.string.use_saved_card,number))
                .setPositiveButton(R.string.yes, new SavedCardAcceptClick(callback))
                .setNegativeButton(R.string.no, new SavedCardDeclineClick(callback))
                .show();

    }

    /**
     * Single-field edit dialog in which type is the field's input type. Save passes the text and
     * the dialog to callback without closing it, and Back dismisses without calling it.
     */
    public static void showEditDialog(Context context, String title, String hint,
                                        String saveText, int type, String initialValue,
                                        DialogTextCallback callback ) {
        final Dialog dialog = new Dialog(context, R.style.DialogAnimTheme);
        dialog.setContentView(R.layout.edit_dialog);
        ((TextView)dialog.findViewById(R.id.title)).setText(title);
        ((EditText)dialog.findViewById(R.id.edit_value)).setText(initialValue);
        ((EditText)dialog.findViewById(R.id.edit_value)).setHint(hint);
        ((EditText)dialog.findViewById(R.id.edit_value)).setInputType(type);
        ((EditText)dialog.findViewById(R.id.edit_value)).addTextChangedListener(new EditValueWatcher(dialog));
        ((Button)dialog.findViewById(R.id.btn_save)).setText(saveText);
        AppHelper.setThemedBackground(((Button)dialog.findViewById(R.id.btn_save)),context);
        ((Button)dialog.findViewById(R.id.btn_save)).setTextColor(AppetizeManager.getInstance(context).getStyles().getColorScheme().getPrimaryColor());
        dialog.findViewById(R.id.btn_save).setOnClickListener(new EditValueSaveClick(dialog, callback));
        dialog.findViewById(R.id.btn_back).setOnClickListener(new EditDialogBackClick(dialog));
        dialog.show();
    }

    /**
     * OK reports the password and then closes the dialog; Cancel closes it without calling the
     * callback.
     */
    public static void showPasswordDialog(Context context, final PasswordCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ask_password_dialog);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new PasswordOkClick(dialog, callback));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new PasswordCancelClick(dialog));
        dialog.show();
    }

    /**
     * Change-password dialog whose Save button the two watchers enable only when the old password
     * is non-empty and the new one has at least 8 characters.
     */
    public static void showChangePasswordDialog(Context context, final ChangePasswordCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.DialogAnimTheme);
        dialog.setContentView(R.layout.dialog_change_password);
        EditText old = (EditText) dialog.findViewById(R.id.edit_old_password);
        EditText newPass = (EditText)dialog.findViewById(R.id.edit_new_password);
        // The 8 in the hint matches the minimum length the watchers enforce.
        newPass.setHint(String.format(context.getResources().getString(R.string.msg_new_password),8));
        // Each field's watcher is given the other field, because the rule needs both values on
        // every keystroke.
        newPass.addTextChangedListener(new NewPasswordWatcher(old, dialog));
        old.addTextChangedListener(new OldPasswordWatcher(newPass, dialog));
        dialog.findViewById(R.id.btn_back).setOnClickListener(new DialogBackClick(dialog));

        Button button = ((Button)dialog.findViewById(R.id.btn_save));
        AppHelper.setThemedBackground(button, context);
        // Passes four colors for the button's text states: the first three are the primary color
        // and the last is the secondary color.
        AppHelper.setTextColorStates(button,
                AppetizeManager.getInstance(context).getStyles().getColorScheme().getPrimaryColor(),
                AppetizeManager.getInstance(context).getStyles().getColorScheme().getPrimaryColor(),
                AppetizeManager.getInstance(context).getStyles().getColorScheme().getPrimaryColor(),
                AppetizeManager.getInstance(context).getStyles().getColorScheme().getSecondaryColor());
        // Save leaves the dialog open and passes it to the callback together with both passwords.
        button.setOnClickListener(new ChangePasswordSaveClick(dialog, callback));
        dialog.show();
    }

}
