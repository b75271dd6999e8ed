package com.bridania.master.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images by URL and keeps the decoded bitmaps in a memory cache shared by all loaders.
 * getBitmap blocks, so it runs off the main thread; displayImage loads in the background.
 */
public class ImageLoader2 {

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    /**
     * Null when the URL cannot be read or decoded.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null) {
            cache.put(url, bitmap);
        }
        return bitmap;
    }

    public void displayImage(String url, ImageView imageView) {
        if (url != null) {
            BluetoothUtils.executeTask(new ImageDownloadTask(imageView), url);
        }
    }
}
