/*
 * Keeps the signed-in account's profile in the default shared preferences and carries it between
 * components as a Parcel. Jackson fills the annotated fields from a JSON account record.
 * saveToPreferences writes them under fixed keys, the Context constructor reads those keys back,
 * and isLoggedIn and getLoginStatus judge the stored state from the id and name. clearUser, logout
 * and clearCredentials each remove their own set of keys, and logout also sends a local broadcast
 * with the LOGOUT action.
 */
package com.valtetro.android.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class User implements Parcelable {

	@org.codehaus.jackson.annotate.JsonProperty("address")
	private String address;

	@org.codehaus.jackson.annotate.JsonProperty("card")
	private String creditCard;

	@org.codehaus.jackson.annotate.JsonProperty("card_type")
	private String cardType;

	@org.codehaus.jackson.annotate.JsonProperty("customerProfileId")
	private String customerProfileId;

	@org.codehaus.jackson.annotate.JsonProperty("email")
	private String email;

	@org.codehaus.jackson.annotate.JsonProperty("id")
	private String userId;

	/**
	 * Filled from JSON and carried in parcels, but no preference key here stores or loads it.
	 */
	@org.codehaus.jackson.annotate.JsonProperty("auth_token")
	private String authToken;

	@org.codehaus.jackson.annotate.JsonProperty("name")
	private String userName;

	/**
	 * Like authToken, this goes only through JSON and parcels, never through the preference
	 * methods.
	 */
	@org.codehaus.jackson.annotate.JsonProperty("password")
	private String password;

	@org.codehaus.jackson.annotate.JsonProperty("state")
	private String state;

	@org.codehaus.jackson.annotate.JsonProperty("zip")
	private String zip;

	@org.codehaus.jackson.annotate.JsonProperty("instructions")
	private String instructions;

	@org.codehaus.jackson.annotate.JsonProperty("profile_photo")
	private String profilePhoto;

	@org.codehaus.jackson.annotate.JsonProperty("expiration_date")
	private String expirationDate;

	@org.codehaus.jackson.annotate.JsonProperty("token_expiration_date")
	private String tokenExpirationDate;

	@org.codehaus.jackson.annotate.JsonProperty("fb_id")
	private String facebookId;

	@org.codehaus.jackson.annotate.JsonProperty("mobile")
	private String mobile;
	
	@org.codehaus.jackson.annotate.JsonProperty("secondary_email")
	private String secondaryEmail;
	
	/**
	 * Used when the type is unparceled; every field comes from readFromParcel.
	 */
	public User(Parcel source) {
		readFromParcel(source);
	}

	public User() {

	}

	/**
	 * Loads fields only when the "id" key exists, so on a device with no saved account every field
	 * stays null and getLoginStatus returns LOGIN_INCOMPLETE. Some keys differ from the JSON names
	 * ("zip_code", "creditCard") and have to match saveToPreferences and clearUser exactly.
	 * authToken, password and tokenExpirationDate are not loaded.
	 */
	public User(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (preferences.contains("id")) {
			userId = preferences.getString("id", null);
			userName = preferences.getString("name", null);
			email = preferences.getString("email", null);
			profilePhoto = preferences.getString("profile_photo", null);
			zip = preferences.getString("zip_code", null);
			state = preferences.getString("state", null);
			address = preferences.getString("address", null);
			instructions = preferences.getString("instructions", null);
			customerProfileId = preferences.getString("customerProfileId", null);
			creditCard = preferences.getString("creditCard", null);
			cardType = preferences.getString("card_type", null);
			expirationDate = preferences.getString("expiration_date", null);
			facebookId = preferences.getString("fb_id", null);
			mobile = preferences.getString("mobile", null);
			secondaryEmail = preferences.getString("secondary_email", null);
		}
	}

	/**
	 * Reads the saved profile and requires LOGIN_COMPLETE plus a non-empty id. For example, a
	 * saved id "42" with name "Guest" gives LOGIN_INCOMPLETE_SAVED, so the result is false.
	 */
	public static boolean isLoggedIn(Context context) {
		User user = new User(context);
		return user != null && user.getLoginStatus() == User.LOGIN_COMPLETE && user.getUserId() != null
				&& user.getUserId().length() > 0 ? true : false;
	}

	/**
	 * Values returned by getLoginStatus; that method's comment traces how each one is chosen.
	 */
	public static final int LOGIN_INCOMPLETE = 0;
	public static final int LOGIN_INCOMPLETE_SAVED = 1;
	public static final int LOGIN_COMPLETE = 2;

	/**
	 * Writes the whole profile through one editor and commits it synchronously, returning whether
	 * the write succeeded. For most keys a null field is passed to putString, which removes that
	 * key. mobile and secondary_email are written only when non-empty, and creditCard only when
	 * non-null, so in those cases an earlier stored value stays.
	 */
	public boolean saveToPreferences(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("id", userId);
		editor.putString("name", userName);
		editor.putString("email", email);
		editor.putString("profile_photo", profilePhoto);
		editor.putString("zip_code", zip);
		editor.putString("state", state);
		editor.putString("address", address);
		editor.putString("instructions", instructions);
		editor.putString("customerProfileId", customerProfileId);
		editor.putString("card_type", cardType);
		editor.putString("expiration_date", expirationDate);
		editor.putString("fb_id", facebookId);
		if (mobile != null && mobile.length() > 0) {
			editor.putString("mobile", mobile);
		}
		if (secondaryEmail != null && secondaryEmail.length() > 0) {
			editor.putString("secondary_email", secondaryEmail);
		}
		if (creditCard != null) {
			editor.putString("creditCard", creditCard);
		}
		return editor.commit();
	}

	/**
	 * Removes the fifteen profile keys and nulls the matching fields, so this instance and storage
	 * agree afterwards. The "login" and "pass" keys are left for clearCredentials. Returns the
	 * commit result.
	 */
	public boolean clearUser(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("id");
		editor.remove("name");
		editor.remove("email");
		editor.remove("zip_code");
		editor.remove("state");
		editor.remove("address");
		editor.remove("instructions");
		editor.remove("customerProfileId");
		editor.remove("profile_photo");
		editor.remove("creditCard");
		editor.remove("fb_id");
		editor.remove("card_type");
		editor.remove("expiration_date");
		editor.remove("mobile");
		editor.remove("secondary_email");
		userId = null;
		userName = null;
		email = null;
		zip = null;
		state = null;
		address = null;
		instructions = null;
		creditCard = null;
		customerProfileId = null;
		facebookId = null;
		profilePhoto = null;
		cardType = null;
		expirationDate = null;
		mobile = null;
		secondaryEmail = null;
		return editor.commit();

	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSecondaryEmail() {
		return secondaryEmail;
	}

	public void setSecondaryEmail(String secondaryEmail) {
		this.secondaryEmail = secondaryEmail;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getProfilePhoto() {
		return profilePhoto;
	}

	public void setProfilePhoto(String profilePhoto) {
		this.profilePhoto = profilePhoto;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * An empty or null id gives LOGIN_INCOMPLETE. Otherwise a name that is non-null and not
	 * "guest" in any letter case gives LOGIN_COMPLETE, and anything else gives
	 * LOGIN_INCOMPLETE_SAVED. For example, id "7" with name "GUEST" lowercases to "guest" and
	 * yields 1, while id "7" with name "Ann" yields 2.
	 */
	public int getLoginStatus() {
		return TextUtils.isEmpty(getUserId()) ? LOGIN_INCOMPLETE : getUserName() != null
				&& !"guest".equals(getUserName().toLowerCase()) ? LOGIN_COMPLETE : LOGIN_INCOMPLETE_SAVED;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Writes sixteen strings in exactly the order readFromParcel reads them. Adding or moving a
	 * field means changing both methods, or every later value lands in the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(authToken);
		dest.writeString(userName);
		dest.writeString(email);
		dest.writeString(password);
		dest.writeString(profilePhoto);
		dest.writeString(zip);
		dest.writeString(state);
		dest.writeString(address);
		dest.writeString(instructions);
		dest.writeString(customerProfileId);
		dest.writeString(creditCard);
		dest.writeString(cardType);
		dest.writeString(expirationDate);
		dest.writeString(tokenExpirationDate);
		dest.writeString(facebookId);
	}

	public static final Parcelable.Creator<User> CREATOR = new UserCreator();

	/**
	 * Mirrors writeToParcel's order one string at a time.
	 */
	private void readFromParcel(Parcel source) {
		userId = source.readString();
		authToken = source.readString();
		userName = source.readString();
		email = source.readString();
		password = source.readString();
		profilePhoto = source.readString();
		zip = source.readString();
		state = source.readString();
		address = source.readString();
		instructions = source.readString();
		customerProfileId = source.readString();
		creditCard = source.readString();
		cardType = source.readString();
		expirationDate = source.readString();
		tokenExpirationDate = source.readString();
		facebookId = source.readString();
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. A null
	 * argument throws NullPointerException at getBytes.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns a negative byte into 0..255. For example, (byte)0xF3 is
				// -13, which becomes 243 and prints "f3" rather than the sign-extended "fffffff3".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single-digit values (10 gives "a" and then "0a"), so each byte takes
				// exactly two characters and MD5's 16 bytes give 32.
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when getInstance throws NoSuchAlgorithmException; callers then get an empty
		// string.
		return "";
	}

	/**
	 * Removes nine profile keys: id, name, email, zip_code, state, address, instructions,
	 * customerProfileId and creditCard. profile_photo, fb_id, card_type, expiration_date, mobile,
	 * secondary_email and the login/pass keys stay stored. Returns the commit result.
	 */
	public static boolean logout(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("id");
		editor.remove("name");
		editor.remove("email");
		editor.remove("zip_code");
		editor.remove("state");
		editor.remove("address");
		editor.remove("instructions");
		editor.remove("customerProfileId");
		editor.remove("creditCard");
		// The broadcast is sent before the removals are committed, and receivers must register for
		// the LOGOUT action string.
		Intent intent = new Intent(LOGOUT);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		return editor.commit();
	}

	/**
	 * Removes only the "login" and "pass" keys that getSavedLogin and getSavedPass read. The
	 * profile keys stay in place.
	 */
	public static boolean clearCredentials(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("login");
		editor.remove("pass");
		return editor.commit();
	}

	/**
	 * Action of the local broadcast sent by logout; receivers have to match this exact string.
	 */
	public static final String LOGOUT = "com.appetizeapp.android.logout";

	/**
	 * Returns an empty string rather than null when no login is stored; getSavedPass does the same
	 * for "pass".
	 */
	public static String getSavedLogin(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString("login", "");
	}

	public static String getSavedPass(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString("pass", "");
	}
}
