/*
 * Provides a dialog for writing a short post and sending it to Twitter, Facebook or both. Two
 * toggles pick the services, starting from the accounts' connection state or the launch arguments.
 * The @ and # buttons and the launch arguments append text through insertText, and the text
 * watcher caps it at 140 characters. Sending checks the choice and the text, then starts a
 * PostStatusTask. For Facebook the task starts only once the session holds the publish permission,
 * which may arrive later through the session callback. Helper classes in this package read and
 * write the package-private fields.
 */
package com.bridania.master.scavenger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseDialogFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.ArgumentUtils;
import com.bridania.master.util.BluetoothUtils;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

public class ScavengerDialogFragment extends BaseDialogFragment {
    
    private static final String TAG = ScavengerDialogFragment.class.getSimpleName();

    /**
     * The permission checked on the active session and requested when it is missing.
     */
    private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

    EditText editBox;
    
    private TextView charCountView;
    
    private View twitterToggle;
    
    private View facebookToggle;
    /**
     * Set from the permission request until the session reports an updated token or an error;
     * while it is set, Send neither asks again nor posts.
     */
    private boolean awaitingPermission;
    boolean twitterEnabled;
    boolean facebookEnabled;
    private String okButtonText;
    String uploadingMessage;
    String uploadFailedDisconnectedMessage;
    String uploadFailedServerMessage;
    private String selectServiceTitle;
    private String pleaseSelectMessage;
    private String emptyPostMessage;
    String linkUrl;
    private String errorTitle;
    private String facebookTitle;
    private String facebookLoginMessage;
    private String yesLabel;
    private String noLabel;
    private String twitterTitle;
    private String twitterLoginMessage;
    String pendingText;

    @Override
    public void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        // A token update while waiting means the new permission arrived, so the waiting post goes
        // out now with the current text.
        if (awaitingPermission && state.equals(SessionState.OPENED_TOKEN_UPDATED))
        {
            awaitingPermission = false;
            publishPost(session);
        }
        else if (awaitingPermission && exception != null)
        {
            // The request was cancelled or refused, so a later send may ask again.
            awaitingPermission = false;
        }
    }

    private void publishPost(Session session) {

        // The text is read and trimmed at send time, so edits made while the permission prompt was
        // open are included.
        PostStatusTask postTaskClass = new PostStatusTask(this, editBox.getText().toString().trim());
        if (facebookEnabled) {
            postTaskClass.enableFacebook();
        }
        // The first flag says whether Twitter is chosen; Facebook is switched on separately
        // through enableFacebook.
        BluetoothUtils.executeTask(postTaskClass, new Boolean[] {twitterEnabled, false});
    }

    final void updateToggleBackgrounds() {
        twitterToggle.setBackgroundResource(twitterEnabled ?
            DrawableIds.twitter_social_on : DrawableIds.twitter_social_off);

        facebookToggle.setBackgroundResource(facebookEnabled ?
            DrawableIds.post_status_facebook_on : DrawableIds.post_status_facebook_off);
    }

    private void insertText(String toAdd) {
        // Null or empty input leaves the text and the cursor unchanged.
        if (toAdd == null || "".equalsIgnoreCase(toAdd) ) {
            return;
        }
        
        // An empty box counts as ending in a space, so no separator goes before the first text.
        char preceding = editBox.length() == 0 ? ' ' : editBox.getText().charAt(editBox.length() - 1);
        
        // Example: "Hi" plus "#tag" gives "Hi #tag", "Hi " plus "#tag" gives "Hi #tag", and an
        // empty box gives "#tag". The result still passes the 140-character watcher.
        editBox.setText(editBox.getText().toString() + (preceding == ' ' ? "" : " ") + toAdd);
        editBox.setSelection(editBox.length());
    }

    public void onClickAt() {
        insertText("@" + AppSettings.getSocialAccounts().getTwitterHandle());
    }

    public void onClickHash() {
        insertText("#" + AppSettings.getSocialAccounts().getHashtag());
    }

    public void onClickSend() {

        // Strings are loaded on each click, so the fragment must be attached when Send is pressed.
        selectServiceTitle = getActivity().getString(StringIds.social_select_service);
        pleaseSelectMessage = getActivity().getString(StringIds.social_please_select);
        okButtonText = getActivity().getString(StringIds.sync_ok_button_dialog);
        errorTitle = getActivity().getString(StringIds.sync_error_title_dialog);
        emptyPostMessage = getActivity().getString(StringIds.social_empty_post);

        // Checks run in order: at least one service, then non-blank text, then the Facebook
        // permission; only the last two branches can post.
        if (!twitterEnabled && !facebookEnabled) {
            new AlertDialog.Builder(getActivity()).setTitle(selectServiceTitle).setMessage(pleaseSelectMessage).setPositiveButton(okButtonText, null).show();
        } else if (editBox.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(getActivity()).setTitle(errorTitle).setMessage(emptyPostMessage).setPositiveButton(okButtonText, null).show();
        } else if (facebookEnabled)
        {
            ensurePublishPermission();
        }
        else {
            // A Twitter-only post needs no Facebook session.
            publishPost(null);
        }
    }

    public void onClickToggleFacebook() {
        // The flag flips before the connection check, so the toggle shows on while the login
        // prompt is open. "No" turns it back off; "Yes" leaves it on and opens settings.
        facebookEnabled = !facebookEnabled;
        
        facebookTitle = getActivity().getString(StringIds.facebook);
        facebookLoginMessage = getActivity().getString(StringIds.social_fb_must_log_in);
        yesLabel = getActivity().getString(StringIds.social_yes);
        noLabel = getActivity().getString(StringIds.social_no);

        if (facebookEnabled && !AppSettings.getSocialAccounts().isFacebookConnected()) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(facebookTitle);
            dialog.setMessage(facebookLoginMessage);

            dialog.setButton(yesLabel, new SettingsOpenClickListener(this));
            dialog.setButton2(noLabel, new FacebookDisableClickListener(this));

            dialog.show();
        }
        
        updateToggleBackgrounds();
    }

    public void onClickToggleTwitter() {
        // Same flow as the Facebook toggle, using the Twitter connection state and the Twitter
        // listeners.
        twitterEnabled = !twitterEnabled;
        
        twitterTitle = getActivity().getString(StringIds.activity_social_twitter_refresh_title);
        twitterLoginMessage = getActivity().getString(StringIds.social_twitter_must_log_in);
        yesLabel = getActivity().getString(StringIds.social_yes);
        noLabel = getActivity().getString(StringIds.social_no);

        if (twitterEnabled && !AppSettings.getSocialAccounts().isTwitterConnected()) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(twitterTitle);
            dialog.setMessage(twitterLoginMessage);

            dialog.setButton(yesLabel, new TwitterSettingsOpenClickListener(this));
            dialog.setButton2(noLabel, new TwitterDisableClickListener(this));

            dialog.show();
        }

        updateToggleBackgrounds();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.scavenger_post_status_activity, container, false);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, which the
        // dialog fragment does after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        editBox = (EditText) view.findViewById(ViewIds.post_status_activity_edit_box);
        charCountView = (TextView) view.findViewById(ViewIds.post_status_activity_char_limit);
        
        twitterToggle = view.findViewById(ViewIds.post_status_activity_toggle_twitter);
        facebookToggle = view.findViewById(ViewIds.post_status_activity_toggle_facebook);
        
        // These are the ids that onClick dispatches on.
        setOnClickListeners(new int[] {
                ViewIds.post_button,
                ViewIds.click_at,
                ViewIds.click_hash,
                ViewIds.post_status_activity_toggle_twitter,
                ViewIds.post_status_activity_toggle_facebook,
        });
        
        // The watcher keeps the text at 140 characters and updates the counter after each change,
        // including the text inserted below.
        editBox.addTextChangedListener(new CharLimitTextWatcher(this));
        
        // When opened from the camera, the picture at the "url" argument is uploaded at once. Its
        // link is appended when the upload ends, after the texts inserted below.
        if (ArgumentUtils.getValue("fromcamera", false, getArguments())) {
            BluetoothUtils.executeTask(new ImageUploadTask(this),
                    new String[] {ArgumentUtils.getValue("url", String.class, getArguments())});
        }

        // The reply handle, the message and the artist handle are appended in this order, each
        // spaced by insertText.
        String includeReply = ArgumentUtils.getValue("include_at_reply", (String)null, getArguments());
        
        if (includeReply != null) {
            insertText("@" + includeReply);
        }

        String message = ArgumentUtils.getValue("message", "", getArguments());
        
        // The default is an empty string, which insertText ignores.
        if (message != null) {
            insertText(message);
        }
        
        if (ArgumentUtils.getValue("fromArtist", false, getArguments())) {
            insertText(ArgumentUtils.getValue("handle", "", getArguments()));
        }
        
        linkUrl = ArgumentUtils.getValue("link_url", "", getArguments());
    }
    
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        
        if (id == ViewIds.post_button) {
            onClickSend();
        } else if (id == ViewIds.click_at) {
            onClickAt();
        } else if (id == ViewIds.click_hash) {
            onClickHash();
        } else if (id == ViewIds.post_status_activity_toggle_twitter) {
            onClickToggleTwitter();
        } else if (id == ViewIds.post_status_activity_toggle_facebook) {
            onClickToggleFacebook();
        } else {
            super.onClick(view);
        }
    }

    private void resetState() {
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        resetState();

        // Runs on every resume, including a return from the settings screen, so the toggles follow
        // the current connection state and replace any earlier choice.
        twitterEnabled = AppSettings.getSocialAccounts().isTwitterConnected();
        facebookEnabled = AppSettings.getSocialAccounts().isFacebookConnected();
       
        updateToggleBackgrounds();
        updateCharCount();
        
        // A service flag in the arguments then overrides those defaults; is_facebook wins over
        // is_twitter, which wins over is_both.
        if (ArgumentUtils.getValue("is_facebook", false, getArguments())) {
            facebookEnabled = true;
            twitterEnabled = false;
            updateToggleBackgrounds();
        } else if (ArgumentUtils.getValue("is_twitter", false, getArguments())) {
            facebookEnabled = false;
            twitterEnabled = true;
            updateToggleBackgrounds();
        } else if (ArgumentUtils.getValue("is_both", false, getArguments())) {
            facebookEnabled = true;
            twitterEnabled = true;
            updateToggleBackgrounds();
        } 
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    final void updateCharCount() {
        // Shows the characters left, 140 minus the current length; with the watcher's cap this
        // stays between 0 and 140, so 12 characters give "128". Appending "" makes it a string, so
        // setText does not treat the number as a resource id.
        charCountView.setText(140 - editBox.getText().length() + "");
    }

    private void ensurePublishPermission() {
        final Session session = Session.getActiveSession();
        // With no active session, nothing is sent and no message is shown.
        if (session != null) {
            // A new request is made only when none is outstanding and the permission is missing.
            // While a request is outstanding, the session callback publishes. Otherwise the post
            // goes out now.
            if (!awaitingPermission && !session.getPermissions().containsAll(PUBLISH_PERMISSIONS))
            {
                awaitingPermission = true;
                // ScavengerHuntActivity forwards results with request code 100 to the active
                // session so this request can finish.
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(getActivity(), PUBLISH_PERMISSIONS)
                        .setRequestCode(100));
            }
            else if (!awaitingPermission)
            {
                publishPost(session);
            }
        }
    }

}
