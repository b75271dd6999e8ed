/*
 * Sets a new password from a link opened with a VIEW intent whose auth query parameter carries a
 * token. Setup reads that token and wires the back and save buttons to their listeners.
 * validatePasswords checks the entered pair and only then calls resetPassword, which shows a
 * progress dialog and sends both passwords, the token and the app's API token to the user API,
 * with ForgotPasswordCallback receiving the reply.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.rest.ApiServices;

public class ForgotPasswordActivity extends BaseActivity 
{
	/**
	 * Stays null unless the activity was opened by a VIEW intent whose URI has an auth parameter;
	 * it is passed to the API unchanged.
	 */
	private String authToken;

    Dialog waitDialog;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forgot_password);

        lockOrientationIfNeeded();
	}
	
	private void lockOrientationIfNeeded(){
		// Get the intent associated with this object
        Intent intent = getIntent();
        if (intent != null)
        {
            if (Intent.ACTION_VIEW.equals(intent.getAction()))
            {
            	Uri uri = intent.getData();
            	if (uri != null)
            	{
            		authToken = uri.getQueryParameter("auth");
            	}
            }
        }
		
		findViewById(R.id.btn_back).setOnClickListener(new ForgotPasswordCancelListener(this));
		
		// Save button
		findViewById(R.id.btn_save).setOnClickListener(new ForgotPasswordSubmitListener(this));
    }
	
	void validatePasswords(String newPassword, String newPasswordConfirm)
	{
		// Length is checked before matching, so a short password gets the length message even when
		// the two entries also differ.
		if(newPassword.length() < 8)
		{
			// The same minimum, 8, is formatted into the message so the text matches the check.
			Toast.makeText(ForgotPasswordActivity.this, String.format(getResources().getString(R.string.msg_new_password), 8), Toast.LENGTH_SHORT).show();
		}
		else if(!newPassword.equals(newPasswordConfirm))
		{
			Toast.makeText(ForgotPasswordActivity.this, getString(R.string.msg_password_not_matching), Toast.LENGTH_SHORT).show();
		}
		else
		{
			this.resetPassword(newPassword, newPasswordConfirm);
		}
	}
	
	private void resetPassword(String newPassword, String newPasswordConfirm)
	{
        //show progress hud
        waitDialog = ProgressDialogs.showProgressDialog(ForgotPasswordActivity.this, getString(R.string.please_wait));

	    // Both passwords are sent even though they were already found equal.
	    ApiServices.getUserApi(ForgotPasswordActivity.this).setNewPassword(newPassword, newPasswordConfirm, authToken, AppetizeManager.getInstance(ForgotPasswordActivity.this).getConfig().getApiToken(), new ForgotPasswordCallback(ForgotPasswordActivity.this));
	}
	
}
