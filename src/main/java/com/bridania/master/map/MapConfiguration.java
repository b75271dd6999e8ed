package com.bridania.master.map;

import android.content.Context;

import com.bridania.master.SplashPromoterActivity;

import java.io.File;

/**
 * Where the map of one app and map type keeps its data on the device (files/maps/appId/type), and
 * the screen size it was laid out for.
 */
public class MapConfiguration {

    static final String MAP_DIR = "maps";

    private final int appId;
    private final String configType;
    private int screenWidth;
    private int screenHeight;

    MapConfiguration(int appId, String configType) {
        this.appId = appId;
        this.configType = configType;
    }

    public int getAppId() {
        return appId;
    }

    public String getConfigType() {
        return configType;
    }

    public File getMapDir(Context context) {
        return new File(new File(new File(context.getFilesDir(), MAP_DIR), String.valueOf(appId)), configType);
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Deletes every app's map data.
     */
    public static void clearMapData(Context context) {
        SplashPromoterActivity.deleteRecursive(new File(context.getFilesDir(), MAP_DIR));
    }

    public static class Factory {
        public static MapConfiguration create(int appId, String configType) {
            return new MapConfiguration(appId, configType);
        }
    }
}
