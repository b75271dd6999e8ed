/*
 * Uploads a picture chosen by content URI and appends the server's reply to the post text.
 * onPreExecute shows a blocking progress dialog, and the background step reads, encodes and posts
 * the image. onPostExecute then dismisses the dialog and either shows a failure toast or inserts
 * the reply. The background step reports through the fields connected and result, and its return
 * value is always null.
 */
package com.bridania.master.scavenger;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridania.master.StringIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.EncodingUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageUploadTask extends AsyncTask<String, Void, String> {

    final ScavengerDialogFragment fragment;
    /**
     * Shown in onPreExecute and dismissed in handleResult; it cannot be cancelled, so the user
     * waits for the whole upload.
     */
    ProgressDialog progressDialog1;
    /**
     * Starts true and is cleared by any exception in uploadImage; handleResult checks it before
     * looking at result.
     */
    boolean connected = true;
    /**
     * Raw response body, set only when the request and the read both complete; it stays null
     * otherwise.
     */
    String result;

    ImageUploadTask(ScavengerDialogFragment fragment1) {

        this.fragment = fragment1;
    }

    @Override
    protected String doInBackground(String[] inputStreams) {
        return uploadImage(inputStreams);
    }

    @Override
    protected void onPostExecute(String string) {
        // The string passed here is always null, so handleResult works from the fields instead.
        handleResult(string);
    }

    @Override
    protected void onPreExecute() {
        fragment.uploadingMessage = fragment.getString(StringIds.social_uploading_pic);
        progressDialog1 = new ProgressDialog(fragment.getActivity());
        progressDialog1.setCancelable(false);
        progressDialog1.setMessage(fragment.uploadingMessage);
        progressDialog1.setIndeterminate(true);
        progressDialog1.show();
    }

    protected void handleResult(String string) {
        fragment.uploadFailedDisconnectedMessage = fragment.getString(StringIds.social_upload_failed_discon);
        fragment.uploadFailedServerMessage = fragment.getString(StringIds.social_upload_failed_server);
        progressDialog1.dismiss();
        // Any exception during the upload counts as disconnected. No response, or one longer than
        // 40 characters, is treated as a server error. A shorter one is taken as the link.
        if (!connected) {
            Toast.makeText(fragment.getActivity(), fragment.uploadFailedDisconnectedMessage, Toast.LENGTH_LONG).show();
        }
        else if (result == null || result.length() > 40) {
            Toast.makeText(fragment.getActivity(), fragment.uploadFailedServerMessage, Toast.LENGTH_LONG).show();
        }
        else {
            // Quotes are stripped and escaped slashes unescaped, so a reply of "a\/b" becomes a/b.
            // The text goes after a space and still passes the edit box's 140-character watcher.
            fragment.editBox.setText(fragment.editBox.getText().toString() + " " + result.replace("\\\"", "").replace("\"", "").replace("\\/", "/"));
        }

    }

    protected String uploadImage(String[] inputStreams) {
        try {
            Uri uri = Uri.parse(inputStreams[0]);
            // Needs the fragment to be attached; if it is detached, the resulting exception is
            // caught and reported as disconnected.
            InputStream stream = fragment.getActivity().getContentResolver().openInputStream(uri);

            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Copies the whole file into memory, 216 bytes at a time, before encoding it.
            final byte[] buffer = new byte[216];
            int read;
            try {
                while ((read = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            finally {
                stream.close();
            }

            final String image = EncodingUtils.encode(bytes.toByteArray());
            HttpClient httpClient = new DefaultHttpClient(BluetoothUtils.getHttpParams());
            try {
                // Sends the encoded image as the text/plain body to the upload path of the
                // configured server.
                HttpPost httpPost = new HttpPost(AppSettings.getServerConfig().getBaseUrl() + "/api/Images.svc/uploadsingle");
                httpPost.addHeader("Content-Type", "text/plain");
                httpPost.setEntity(new StringEntity(image));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println(httpResponse.getStatusLine());
                result = BluetoothUtils.readStream(httpResponse.getEntity().getContent());
                System.out.println(result);
            }
            finally {
                // Shutting down in finally releases the connection whether or not execute or
                // reading the body threw.
                httpClient.getConnectionManager().shutdown();
            }
        }
        catch (Exception exception) {
            connected = false;
        }
        return null;
    }
}
