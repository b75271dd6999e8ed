/*
 * Coordinates GCM push setup. It checks Play Services, reads or renews the stored registration id,
 * and starts background tasks that register with GCM, fetch or upload push tags, and create a push
 * device through the user API. The id and the app version it was obtained under are kept in the
 * RegistrationStore, and an id saved under another version counts as absent. Backend URLs are
 * built from the global config's API base and fest id. The registration URL embeds the stored id,
 * so tag upload and fetch depend on a current registration.
 */
package com.bridania.master.push.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.api.UserApi2;
import com.bridania.master.model.PushTag;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.RegistrationStore;
import com.bridania.master.util.AppContext;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.LanguageManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushRegistration {

	/**
	 * Returns the stored registration id, or starts a new registration if none
	 * is usable
	 */
	public static String ensureRegistrationId() {
		// An empty stored id, whether none was saved or the version changed, starts registration.
		// The caller still receives the empty string, because registration completes
		// asynchronously.
		String regId = getStoredRegistrationId();

		if (regId == null || regId.isEmpty()) {
			registerInBackground();
		} else {
			Log.d("GCM Push", "GCM Registration ID: " + regId);
			// Device creation needs user accounts, push devices enabled and a logged-in user, and
			// then runs only while the needs-creation flag is set.
			if(AppSettings.getAppConfig().hasUserAccounts() && AppSettings.getGlobalConfig().isPushDeviceEnabled() && AppSettings.getUserConfig().getUser() != null){
				if(AppSettings.getGlobalConfig().needsPushDeviceCreation()){
					CreatePushDeviceTask task = new CreatePushDeviceTask();
					// THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
					// instead of queuing behind them.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}

		return regId;
	}

	/**
	 * validate that google play services is enabled on the device
	 */
	public static boolean checkPlayServices(Activity currentActivity) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(currentActivity);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// The dialog is posted to the UI thread so this method can be called from any
				// thread. An unrecoverable error is only logged, and both cases return false.
				currentActivity.runOnUiThread(new ErrorDialogRunnable(resultCode, currentActivity));
			} else {
				Log.i("GCM Push", "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns the stored registration id, or an empty string if none is stored
	 * or the app version has changed
	 */
	public static String getStoredRegistrationId() {
		RegistrationStore registrationStore = AppSettings.getRegistrationStore();

		String registrationId = registrationStore.getRegistrationId();

		if (registrationId.isEmpty()) {
			Log.i("GCM Push", "Registration not found.");
			return "";
		}

		// check version
		int registeredVersion = registrationStore.getAppVersion();

		int currentVersion = getAppVersionCode();

		// A stored version of -1 skips the comparison and keeps the id. Any other mismatch, such
		// as stored 3 against current 4, discards it.
		if (registeredVersion != -1 && registeredVersion != currentVersion) {
			Log.i("GCM Push", "App version changed.");
			return "";
		}

		return registrationId;
	}

	/**
	 * Returns this package's versionCode, and wraps a failed lookup of the app's own package in a
	 * RuntimeException.
	 */
	static int getAppVersionCode() {
		try {
			PackageInfo pi = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * generate the push registration url
	 */
	static String getRegistrationUrl() {
		int festId = AppSettings.getGlobalConfig().getApiFestId();
		String apiBase = AppSettings.getGlobalConfig().getApiBaseUrl();
		// For example, base "B", fest 7 and stored id "abc" give
		// "B/api/Fest.svc/7/registration/abc?service=gcm". Without a current id, the segment is
		// empty: "…/registration/?service=gcm".
		String url = apiBase + "/api/Fest.svc/" + festId + "/" + "registration/" + getStoredRegistrationId() + "?service=gcm";

		return url;
	}

	static String getTagsUrl() {
		int festId = AppSettings.getGlobalConfig().getApiFestId();
		String apiBase = AppSettings.getGlobalConfig().getApiBaseUrl();
		String url = apiBase + "/api/Fest.svc/" + festId + "/tags";

		if (AppSettings.getAppConfig().isMultiLanguage()) {
			// The language query is appended directly after "/tags", with no separator added here.
			url += LanguageManager.getLanguageQuery();
		}

		Log.d("GCM Push", "Loading tags from: " + url);
		
		return url;
	}

	public static void registerInBackground() {
		// Each call builds a new task instance, because an AsyncTask can execute only once.
		BluetoothUtils.executeTask(new RegisterTask(), new Object[0]);
	}

	public static void fetchTags(Context context, TagsLoadedCallback callback) {

		BluetoothUtils.executeTask(new FetchTagsTask(context, callback), new Object[0]);
	}

	public static void uploadTags(Context context) {
		BluetoothUtils.executeTask(new UploadTagsTask(context), new Object[0]);
	}

	/**
	 * Runs synchronously and performs network calls, so it is invoked from background tasks. The
	 * tag upload result is ignored, and device registration proceeds even if the upload failed.
	 */
	public static void createPushDevice(){
		//ensure the push tags are also uploaded
		sendRegistrationToServer();

		// Reads the raw stored id rather than getStoredRegistrationId, so no app-version check
		// applies to the token.
		String token = AppSettings.getRegistrationStore().getRegistrationId();

		JSONObject params = new JSONObject();

		JSONObject pushDevice = new JSONObject();
		try{
			pushDevice.put("token", token);
			pushDevice.put("enabled", true);
			pushDevice.put("platform", "Android");
			params.put("push_device", pushDevice);
		}catch(Exception e){
			e.printStackTrace();
		}

		// The result arrives through PushDeviceCallback, which updates the needs-creation flag.
		UserApi2.registerPushDevice(AppContext.getContext(), params, new PushDeviceCallback());
	}

	/**
	 * Uploads the push tags for this registration to the backend
	 */
	static boolean sendRegistrationToServer() {

		// The body is {"tags": [...]} built from the stored PushTag rows. Only an HTTP 200 returns
		// true; JSON, encoding and network errors and any other status return false.
		JSONObject params = new JSONObject();
		JSONArray tagsArr = PushTag.getTagsJson();
		try {
			params.put("tags", tagsArr);
		} catch (JSONException e) {
			Log.w("GCM Push", e);
			return false;
		}

		String registerUrl = getRegistrationUrl();
		HttpClient httpClient = new DefaultHttpClient(BluetoothUtils.getHttpParams());
		HttpPost httpPost = new HttpPost(registerUrl);

		httpPost.addHeader("Content-Type", "text/plain");

		try {
			String paramsStr = params.toString();
			StringEntity e = new StringEntity(paramsStr, "UTF-8");
			httpPost.setEntity(e);
			Log.d("GCM Push", "Sending registration Id to server, post: " + paramsStr);
		} catch (UnsupportedCharsetException e) {
			Log.w("Wrong encoding used", e);
			return false;
		}

		try {
			final HttpResponse response = httpClient.execute(httpPost);
			final int status = response.getStatusLine().getStatusCode();

			if (status == 200) {
				Log.d("GCM Push", "Correctly registered gcm token with the server");
				return true;
			}

		} catch (IOException e) {
			Log.w("Error during post", e);
		} catch (Exception e) {
			Log.w("Error during post", e);
		} finally {
			// This finally block also runs after the successful return, so the client is shut down
			// on every path.
			httpClient.getConnectionManager().shutdown();
		}

		return false;
	}
}
