/*
 * Builds the account settings screen for the signed-in user. Layout comes from sessionStore when
 * the app is not the flagship app and a store exists; otherwise it is set directly.
 * addCartFragment then sets up the toolbar, sliding menu, logo and cart subtotal, and starts the
 * payment profile request. For a logged-in user, openSignup fills in the profile views and
 * onDoubleTapped reads a promocode parameter from a VIEW link. Profile edits go through a password
 * dialog before uploadProfile sends name, email and an optional photo. onActivityResult sets that
 * photo path from the image chooser (request 1001) and refreshes the card button after request
 * 1043.
 */
package com.valtetro.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.PromoItem;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.callbacks.FlipTarget;
import com.valtetro.android.rest.ApiServices;
import com.valtetro.android.adapters.ImageLoader2;
import com.valtetro.android.adapters.ProgressDialogs;
import com.kbeanie.imagechooser.api.ImageChooserActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

public class AccountInfoActivity extends MenuBaseActivity implements FlipTarget {
	
	/**
	 * Progress dialog shared by loadActivePromos and openSupport. openSupport opens a new one only
	 * when this is null or hidden, while loadActivePromos always replaces it.
	 */
	Dialog loadingDialog;
	
	/**
	 * Set from the link's promocode parameter in onDoubleTapped; submitPromoCode and addPromoCode
	 * read it, so it must be set before they run.
	 */
	String promoCode;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// addCartFragment must follow this, because it looks up views in whichever layout was
		// inflated here.
		if(!AppHelper.isFlagshipApp(this) && sessionStore != null){
			sessionStore.prepareAt(this, R.layout.account_info);
		}else{
			setContentView(R.layout.account_info);
		}

		addCartFragment();
		
	
		// openSignup and onDoubleTapped dereference user, so they run only when logged in;
		// otherwise a non-cancelable error is shown with a listener holding this activity.
		if(User.isLoggedIn(this)) {
			openSignup();
			onDoubleTapped();
		} else {
			AppHelper.showNonCancelableError(getString(R.string.please_sign_in_to_edit_settings), this, new AccountInfoFinishListener(this));
		}
	}
	

	private void onDoubleTapped() {
		Intent intent = getIntent();
		// Only a VIEW intent with data counts as a link; e.g. data ending in ?promocode=ABC sets
		// promoCode to ABC. A missing or empty parameter shows the not-found toast instead.
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				promoCode = uri.getQueryParameter("promocode");

				if(promoCode != null && promoCode.length() > 0) {
					// The user id is parsed as a long: "42" passes, "0" falls to the sign-in
					// error, and a non-numeric id throws NumberFormatException.
					if(user!= null && user.getUserId() != null && 0 < Long.valueOf(user.getUserId())){
						// The link flow hands a null dialog to the promo list callback, whereas
						// submitPromoCode passes its own dialog.
						loadActivePromos(null);
					}else{
						AppHelper.showNonCancelableError(getString(R.string.please_sign_in_for_promo), this, new ActivityFinisher(this));
					}
				}else {
					Toast.makeText(this, "Promo not found in link!", Toast.LENGTH_LONG).show();
				}
			}
		}				
	}


	private void loadActivePromos(final Dialog dialog) {
		// Overwrites loadingDialog without checking for one already showing; PromoListCallback
		// receives this activity and the given dialog.
		loadingDialog = ProgressDialogs.showProgressDialog(this, getString(R.string.loading));
		ApiServices.getUserApi(this).getActivePromoList(user.getUserId(), false, AppetizeManager.getInstance(this).getConfig().getApiToken(), new PromoListCallback(this, dialog));		
	}

	
	void redeemPromo(ArrayList<PromoItem> list) {
		// Only the first promo in the list is redeemed; an empty list throws
		// IndexOutOfBoundsException, so callers must pass at least one item.
		ApiServices.getUserApi(this).redeemActivePromo(user.getUserId(), String.valueOf(list.get(0).getPromoId()), AppetizeManager.getInstance(this).getConfig().getApiToken(), new PromoValidationCallback(this));
		
	}


	/**
	 * Makes the toolbar the action bar and sets the sliding menu: right side with touch off by
	 * default, left side with touch mode 1 for the flagship app.
	 */
	private void addCartFragment() {		
		Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		
		getSlidingMenu().setMode(SlidingMenu.RIGHT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		

		if(AppHelper.isFlagshipApp(this)){
			getSlidingMenu().setMode(SlidingMenu.LEFT);
			getSlidingMenu().setTouchModeAbove(1);
		}
		
		findViewById(R.id.main_root).setBackgroundColor(AppetizeManager.getInstance(this).getStyles().getStyle().getBackgroundColor());
				
		findViewById(R.id.blacklogo).setVisibility(View.VISIBLE);
		String logo = AppetizeManager.getInstance(this).getStyles().getStyle().getLogoUrl();
		
		// Uses the built-in black or white logo when the style asks for it. Otherwise a non-empty
		// logo URL is preloaded for AvatarImageListener, and with neither the button becomes
		// transparent text reading Eat/Shop.
		if(AppetizeManager.getInstance(this).getStyles().getStyle().showAppetizeLogo()){			
			if(AppetizeManager.getInstance(this).getStyles().getStyle().useBlackLogo()){
				findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_black_small);
			}else{
				findViewById(R.id.blacklogo).setBackgroundResource(R.drawable.appetize_logo_white_small);
			}
		}else if(!AppetizeManager.getInstance(this).getStyles().getStyle().showAppetizeLogo() && logo != null && logo.length() > 0){		
			ImageLoader2.preloadImageWithListener(this, logo, 0, new AvatarImageListener(this));
		}else{
			findViewById(R.id.blacklogo).setBackgroundResource(android.R.color.transparent);
			((Button)findViewById(R.id.blacklogo)).setText("Eat/Shop");
			((Button)findViewById(R.id.blacklogo)).setTextColor(AppetizeManager.getInstance(this).getStyles().getStyle().getTextColor());
		}

		findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_actionbar_cart).setVisibility(View.GONE);
		findViewById(R.id.btn_actionbar_login).setVisibility(View.GONE); // GONE hides view and removes space

		// registerBeaconCallback may later replace this listener with the logout listener. The
		// cart button was just hidden, so its listener and subtotal text are set on a gone view.
		findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new AccountInfoSaveListener(this));
		findViewById(R.id.btn_actionbar_cart).setOnClickListener(new AccountInfoEditListener(this));		

		// getTotal(this, true) is formatted with the shared currency formatter, and the result
		// becomes the cart button's text.
		if(cartInfo != null){				
			//find subtotal
			BigDecimal subtotal = cartInfo.getTotal(this, true);
			String formatted_subtotal = CurrencyMath.currencyFormat.format(subtotal); 
			
			((TextView)findViewById(R.id.btn_actionbar_cart)).setText(formatted_subtotal);
		}
		
		// Only non-flagship apps rearrange the toolbar buttons based on which store exists.
		if(!AppHelper.isFlagshipApp(this)){
			registerBeaconCallback();
		}		
		// Because this runs from addCartFragment, the payment profile request starts before
		// openSignup fills in the profile views.
		openSupport();
	}

	/**
	 * With sessionStore, the menu button stays and logs out. Failing that, with settingsStore, the
	 * menu button is hidden, the close button is shown and this activity is attached as
	 * FlipTarget. With neither store, the whole toolbar is hidden.
	 */
	private void registerBeaconCallback() {
		if(sessionStore != null){
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_custom_close).setVisibility(View.GONE);
			findViewById(R.id.btn_actionbar_menu_gray).setOnClickListener(new AccountInfoLogoutListener(this));

		} else if(settingsStore != null){
			findViewById(R.id.btn_actionbar_menu_gray).setVisibility(View.GONE);
			findViewById(R.id.btn_custom_close).setVisibility(View.VISIBLE);
			settingsStore.attachTarget((FlipTarget) this);
			findViewById(R.id.btn_custom_close).setOnClickListener(new AccountInfoClickListener(this));

		} else {
			findViewById(R.id.actionBar).setVisibility(View.GONE);

		}
	}


	/**
	 * Fills the name and email views from user and wires one listener per field; user must be
	 * non-null.
	 */
	private void openSignup() {
		((TextView)findViewById(R.id.name)).setText(user.getUserName());
		((TextView)findViewById(R.id.email)).setText(user.getEmail());
		

		
		// onActivityResult repeats this card-button logic for request 1043, so the two branches
		// must be kept alike.
		if(User.isLoggedIn(this) && user.getCreditCard() != null && user.getCreditCard().length() > 0){
			((Button)findViewById(R.id.btn_add_card)).setText(user.getCreditCard());
			((Button)findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds( R.drawable.credit_card, 0, 0, 0);
		}else{
			((Button)findViewById(R.id.btn_add_card)).setText(R.string.add_new);
			((Button)findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_user_info, 0, 0, 0);
		}
		
		findViewById(R.id.name).setOnClickListener(new EditNameClickListener(this));
		findViewById(R.id.email).setOnClickListener(new AccountInfoEmailClickListener(this));
		findViewById(R.id.promo_code).setOnClickListener(new AccountPromoCodeClickListener(this));
		findViewById(R.id.btn_change_password).setOnClickListener(new AccountInfoClickListener2(this));
		findViewById(R.id.user_image).setOnClickListener(new AccountInfoEditClickListener(this));
		findViewById(R.id.btn_logout).setOnClickListener(new AccountInfoLogoutClickListener(this));
		findViewById(R.id.btn_add_card).setOnClickListener(new AccountInfoPaymentClickListener(this));
		
		
		//load photo
		String imageUrl = user.getProfilePhoto();
		ImageView imageView = (ImageView) findViewById(R.id.user_image);
		// A null or empty URL shows the placeholder at once; otherwise the loader shows it while
		// loading and reports to AccountInfoImageLoadListener.
		if(imageUrl != null && imageUrl.length() > 0){
			ImageLoader2.displayImageWithListener(this, imageUrl, imageView, R.drawable.profile_image_placeholder, new AccountInfoImageLoadListener(this, imageView));
		}else{
			imageView.setImageResource(R.drawable.profile_image_placeholder);
		}
		
	}
	

	private void openSupport() {
		if(User.isLoggedIn(this)){
			// Reuses a visible loadingDialog, e.g. one opened by loadActivePromos, instead of
			// stacking a second one.
			if(this.loadingDialog == null || (this.loadingDialog != null && !this.loadingDialog.isShowing())){
				this.loadingDialog = ProgressDialogs.showProgressDialog(this, "Please wait");
			}
			
			// The config timestamp is sent as a string, and CardInfoCallback handles the response.
			ApiServices.getUserApi(this).getPaymentProfile(user.getUserId(), String.valueOf(AppetizeManager.getInstance(this).getConfig().getTimestamp()), AppetizeManager.getInstance(this).getConfig().getApiToken(), new CardInfoCallback(this));
		}
		
	}



	//Promo code
	void submitPromoCode(Dialog dialog){
		
		// A null or empty promoCode shows a toast and sends no request.
		if(promoCode != null && promoCode.length() > 0){
			loadActivePromos(dialog);			
		}else{
			Toast.makeText(this, "Promo code can not be empty", Toast.LENGTH_SHORT).show();
		}

	}		

	void addPromoCode(final Dialog dialog) {				
		// Sends the user id as a string along with the current promoCode; PromoCodeCallback2
		// receives the dialog.
		ApiServices.getUserApi(this).addPromoCode(String.valueOf(user.getUserId()), promoCode, AppetizeManager.getInstance(this).getConfig().getApiToken(), new PromoCodeCallback2(this, dialog));

	}



	//Edit profile
	final void onUserUpdated() {
		// Request code 1001 is what onActivityResult matches to read the chosen image path.
		Intent intent = new Intent(this, ImageChooserActivity.class);
		AccountInfoActivity.this.startActivityForResult(intent, 1001);
	}
	
	void verifyPasswordForChange(final Dialog dialog, final String name, final String email){
		DialogHelper.showPasswordDialog(this, new PasswordConfirmListener(this, dialog, name, email));

	}	

	/**
	 * Same prompt as verifyPasswordForChange but carries a callback; onActivityResult uses it with
	 * a null dialog after a photo is picked.
	 */
	void verifyPasswordWithCallback(final Dialog dialog, final String name, final String email, final VoidCallback callback){
		DialogHelper.showPasswordDialog(this, new RetryConfirmListener(this, dialog, name, email, callback));

	}	

	void editProfile(final Dialog d, final String newName, final String newEmail, final String confirmedPassword){		
		uploadProfile(d, newName, newEmail, confirmedPassword, null);
	}

	/**
	 * Opens its own progress dialog, separate from d; ProfileSaveCallback receives both, together
	 * with the inputs and the image view.
	 */
	final void uploadProfile(final Dialog d, final String newName, final String newEmail, final String confirmedPassword, VoidCallback callback) {
		Dialog dialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
		final ImageView imageView = (ImageView) findViewById(R.id.user_image);
		
		//encoded photo file		
		String encodedFile = null;
		
		// A photo is sent only when imagePath was set. It is downsampled toward 200x200,
		// compressed as JPEG at quality 75 and Base64-encoded. If decoding yields null,
		// encodedFile stays null and the request goes without a photo.
		if(imagePath != null){		
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Bitmap bitmap = decodeScaledBitmap(new File(imagePath), 200, 200);
			if(bitmap != null){
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				byte[] value = out.toByteArray();
				encodedFile = Base64.encodeToString(value, Base64.DEFAULT);
			}
		}
		
		
		ApiServices.getUserApi(this).editProfile(user.getUserId(), newName, newEmail, confirmedPassword, encodedFile, AppetizeManager.getInstance(this).getConfig().getApiToken(), new ProfileSaveCallback(this, dialog, callback, d, newName, newEmail, confirmedPassword, imageView));

	}
	
	
	final void changePassword(final Dialog d, final String confirmedPassword, final String newPassword){
		Dialog dialog = ProgressDialogs.showProgressDialog(this, getString(R.string.please_wait));
		ApiServices.getUserApi(this).changePassword(user.getUserId(), confirmedPassword, newPassword, AppetizeManager.getInstance(this).getConfig().getApiToken(), new PasswordChangeCallback(this, dialog, d, confirmedPassword, newPassword));
	}

	
	/**
	 * Thumbnail path from the chooser result; null means no new photo to upload.
	 */
	String imagePath = null;	
	/**
	 * Decodes in two passes: the first reads only the dimensions, the second decodes pixels with a
	 * power-of-two inSampleSize. Returns null if the file is missing.
	 */
	public Bitmap decodeScaledBitmap(File pathName, int dstWidth, int dstHeight){
		int scaleFactor = 1;

		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(pathName);
			try {
				BitmapFactory.decodeStream(boundsStream, null, options);
			} finally {
				closeQuietly(boundsStream);
			}

			// largest power-of-two sample size that keeps both sides at or above the target
			while (((options.outWidth/scaleFactor)/2 >= dstWidth) && ((options.outHeight/scaleFactor)/2 >= dstHeight)){
				// E.g. a 1600x1200 image with a 200x200 target: scale 1 gives 800/600 and doubles,
				// scale 2 gives 400/300 and doubles, scale 4 gives 200/150 and stops, so the
				// decode is about 400x300.
				scaleFactor *= 2;
			}

			// Fresh options turn inJustDecodeBounds back off, so the second pass returns pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = scaleFactor;
			// A new stream is needed because the bounds stream was read and closed.
			FileInputStream pixelStream = new FileInputStream(pathName);
			try {
				return BitmapFactory.decodeStream(pixelStream, null, options);
			} finally {
				closeQuietly(pixelStream);
			}

		} catch (FileNotFoundException e) {

		}
		// Reached after FileNotFoundException; an unreadable image instead makes decodeStream
		// return null.
		return null;
		
	}
	
	/**
	 * Close errors are ignored; both streams close through here in finally blocks.
	 */
	private static void closeQuietly(FileInputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Finishes this screen with no exit animation whenever the base class invokes this hook.
	 */
	@Override
	protected void lockOrientationIfNeeded() {

		finish();
		overridePendingTransition(0, 0);

	}

	@Override
	protected void onUserChangedCleanup() { }

	@Override
	protected void onDestroyCleanup() {}

	/**
	 * Both cart hooks only store the new cart; the toolbar subtotal is set only in
	 * addCartFragment.
	 */
	@Override
	protected void onCartChanged(CartInfo cartInfo) {
		this.cartInfo = cartInfo;
	}

	@Override
	public void onCartUpdated(CartInfo cartInfo) {
		this.cartInfo = cartInfo;
	}
	
	@Override
	protected void onSeatChanged(SeatInfo seatInfo) {
		this.seatInfo = seatInfo;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stores the thumbnail path, then prompts for the password with CardRefreshAction before
        // any upload. data is dereferenced, so an OK result must carry an Intent.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
        	imagePath = data.getStringExtra("intent_image_thumbnail_path");
        	verifyPasswordWithCallback(null, user.getUserName(), user.getEmail(), new CardRefreshAction(this));
        }

		// Rebuilds user and refreshes the card button the same way openSignup does.
		if(requestCode == 1043 && resultCode == Activity.RESULT_OK){
			user = new User(this);

			if(User.isLoggedIn(this) && user.getCreditCard() != null && user.getCreditCard().length() > 0){
				((Button)findViewById(R.id.btn_add_card)).setText(user.getCreditCard());
				((Button)findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds( R.drawable.credit_card, 0, 0, 0);
			}else{
				((Button)findViewById(R.id.btn_add_card)).setText(R.string.add_new);
				((Button)findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_user_info, 0, 0, 0);
			}
		}		
		
		// super is called for every request code, including the two handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {		
		super.onBackPressed();		
		overridePendingTransition(0, 0);
		
	}


	@Override
	public void onCartCleared() {
		// Closes the sliding menu if it is open when the cart is cleared.
		if(getSlidingMenu().isMenuShowing() ){
			getSlidingMenu().toggle();
		}	
			
			
	}

}
