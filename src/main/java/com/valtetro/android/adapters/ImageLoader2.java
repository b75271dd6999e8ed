/*
 * Static front for the Universal Image Loader singleton. Every display and preload method first
 * calls init, which configures the singleton only while the static field is still null. Each call
 * builds fresh display options from one resource id, used as the image for empty URIs, failures
 * and loading. IMAGE_ENGINE is a constant equal to "universal-image-loader", so every method takes
 * that branch.
 */
package com.valtetro.android.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoader2 {
    /**
     * Null until the first init; later init calls return at the null check.
     */
    public static ImageLoader imageLoader;

    private static final String IMAGE_ENGINE = "universal-image-loader";

    public static void init(Context ctx) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();

            // Downloaded images go to an unlimited disk cache in the directory StorageUtils gives
            // for "cache_folder", with files named by hash code.
            File cacheDir = StorageUtils.getOwnCacheDirectory(ctx, "cache_folder");

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                    .discCache(new UnlimitedDiskCache(cacheDir))
                    .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                    .build();

            imageLoader.init(config);
        }
    }

    /**
     * In this package, callers pass 0 or the blank bottle drawable. Options cache in memory and on
     * disk, clear the view before loading, wait 200 ms before loading, and scale EXACTLY.
     */
    public static DisplayImageOptions createDisplayOptions(int res) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(res)
                .showImageOnFail(res)
                .showStubImage(res)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(200)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        return options;
    }

    public static void displayImage(Context ctx, String url, ImageView img, int res) {
        if (IMAGE_ENGINE.equals("universal-image-loader")) {
            init(ctx);
            // Wraps the view in an ImageViewAware with false as its flag; displayImageWithListener
            // passes the ImageView directly.
            ImageViewAware ia = new ImageViewAware(img, false);
            imageLoader.displayImage(url, ia, createDisplayOptions(res));
        } else if (IMAGE_ENGINE.equals("picasso")) {

        }
    }

    public static void displayImageWithListener(Context ctx, String url, ImageView img, int res, ImageLoadingListener listener) {
        if (IMAGE_ENGINE.equals("universal-image-loader")) {
            init(ctx);
            imageLoader.displayImage(url, img, createDisplayOptions(res), listener);
        }
    }

    /**
     * loadImage fetches into the caches without a target view; this variant passes no listener.
     */
    public static void preloadImage(Context ctx, String url, int res) {
        if (IMAGE_ENGINE.equals("universal-image-loader")) {
            init(ctx);
            imageLoader.loadImage(url, createDisplayOptions(res), null);
        }
    }

    public static void preloadImageWithListener(Context ctx, String url, int res, ImageLoadingListener listener) {
        if (IMAGE_ENGINE.equals("universal-image-loader")) {
            init(ctx);
            imageLoader.loadImage(url, createDisplayOptions(res), listener);
        }
    }
}
