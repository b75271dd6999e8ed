/*
 * Downloads the list of available push tags and the tags this registration already holds, then
 * marks each available tag as selected when it is also registered. The merged list replaces the
 * stored PushTag rows, and the caller's callback runs on the UI thread afterwards. Both downloads
 * fall back to an empty array on a non-200 status, an IOException or a JSONException. An empty
 * server list therefore leaves the stored tags untouched. The callback fires whether or not
 * anything was saved.
 */
package com.bridania.master.push.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.bridania.master.model.PushTag;
import com.bridania.master.util.BluetoothUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchTagsTask extends AsyncTask<Object, Object, Object> {
	
	private Context context;
	private TagsLoadedCallback callback;
	
	public FetchTagsTask(Context context, TagsLoadedCallback callback){
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		
		// The two requests run one after the other on the background thread, and merging starts
		// only after both have returned.
		JSONArray tags = fetchServerTags();
		JSONArray regTags = fetchRegisteredTags();

		ArrayList<PushTag> mergedTags = mergeTags(tags, regTags);
		saveTags(mergedTags);
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Object obj){
		super.onPostExecute(obj);
		
		// Runs on the UI thread after doInBackground finishes, including when both fetches failed
		// and nothing was saved.
		callback.onTagsLoaded();
	}

	/**
	 * Reads the "tags" array from the JSON object returned by the tags URL. It returns the empty
	 * array created below unless the status is 200 and parsing succeeds. The finally block shuts
	 * down the client's connection manager on every path.
	 */
	private JSONArray fetchServerTags(){
		String url = PushRegistration.getTagsUrl();

		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();

		JSONArray tags = new JSONArray();

		try{
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			if (status == 200){
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();

				// The whole response body is read into a string before it is parsed as one JSON
				// object.
				String strBody = BluetoothUtils.readStream(content);
				JSONObject json = new JSONObject(strBody);

				tags = json.getJSONArray("tags");
			}
		}catch(IOException e){
			e.printStackTrace();
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return tags;
	}

	/**
	 * Uses the same request and parsing as fetchServerTags, but against the registration URL, so
	 * it yields the tags this device's registration already holds.
	 */
	private JSONArray fetchRegisteredTags(){
		String url = PushRegistration.getRegistrationUrl();

		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();

		JSONArray tags = new JSONArray();

		try{
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			if (status == 200){
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();

				String strBody = BluetoothUtils.readStream(content);
				JSONObject json = new JSONObject(strBody);

				tags = json.getJSONArray("tags");
			}
		}catch(IOException e){
			e.printStackTrace();
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return tags;
	}
	
	
	/**
	 * The output follows the order and size of tagsFromServer, and registered tags missing from
	 * the server list are dropped. For example, server ["a","b","c"] with registered ["b","x"]
	 * gives a(false), b(true), c(false). A JSONException ends the loop and returns the tags merged
	 * so far.
	 */
	private ArrayList<PushTag> mergeTags(JSONArray tagsFromServer, JSONArray registeredTags){
		ArrayList<String> parsedRegTags = parseTags(registeredTags);
		
		ArrayList<PushTag> mergedTags = new ArrayList<PushTag>();
		
		try{
			for(int i = 0; i < tagsFromServer.length(); i++){
				String newTag = tagsFromServer.getString(i);
				
				boolean selected = parsedRegTags.contains(newTag);
				
				mergedTags.add(new PushTag(newTag, selected));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return mergedTags;
	}
	
	private void saveTags(ArrayList<PushTag> tags){
		// Deletion happens only when there is something to save, so an empty or failed server
		// response keeps the previously stored tags.
		if(tags.size() > 0){
			PushTag.deleteAll();
			for(int i = 0; i < tags.size(); i++){
				PushTag tag = tags.get(i);
				// The position records the server's order, starting at 0 for the first tag.
				tag.setPosition(i);
				tag.save();
			}
		}
	}
	
	/**
	 * Flattens the JSON array into strings so that mergeTags can use contains. On a JSONException
	 * it returns the entries read up to that point.
	 */
	private ArrayList<String> parseTags(JSONArray tagsArr){
		ArrayList<String> parsedTags = new ArrayList<String>();
		
		try{
			for(int i = 0; i < tagsArr.length(); i++){
				parsedTags.add(tagsArr.getString(i));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return parsedTags;
	}
	
	
	
}
