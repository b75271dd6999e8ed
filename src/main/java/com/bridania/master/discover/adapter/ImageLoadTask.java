/*
 * Loads one bitmap from the shared image cache on a background thread and shows it in the given
 * ImageView. The view is hidden before the load starts and made visible only when a bitmap
 * arrives, so a failed load or a null URL leaves it invisible.
 */
package com.bridania.master.discover.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

class ImageLoadTask extends AsyncTask<String, Object, Bitmap> {

    final DiscoverAdapter adapter;
    private long startTime;
    private ImageView imageView;


    public ImageLoadTask(DiscoverAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        startTime = System.currentTimeMillis();
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        final String url = params[0];
        if (url != null) {
            // Runs off the main thread, so a slow cache lookup does not block binding.
            return DiscoverAdapter.imageCache.getBitmap(url);
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);

        if (result != null) {
            final long timeElapsed = System.currentTimeMillis() - startTime;

            imageView.setImageBitmap(result);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
