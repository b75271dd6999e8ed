package com.bridania.master.util;

import android.content.Context;
import android.graphics.Typeface;

import com.bridania.master.RawResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts, each a raw font resource. The value is the number a style's typeface attribute
 * gives; fromValue turns it back into the font, and an unknown value gives the system font.
 */
public enum AppFont {
    SYSTEM(0, 0),
    ROBOTO_REGULAR(1, RawResourceIds.roboto_regular),
    ROBOTO_BOLD(2, RawResourceIds.roboto_bold),
    TEX_GYRE_ADVENTOR_BOLD(3, RawResourceIds.texgyreadventor_bold);

    private static final Map<AppFont, Typeface> loaded = new HashMap<AppFont, Typeface>();

    private final int value;
    private final int rawId;

    AppFont(int value, int rawId) {
        this.value = value;
        this.rawId = rawId;
    }

    public static AppFont fromValue(int value) {
        for (AppFont font : values()) {
            if (font.value == value) {
                return font;
            }
        }
        return SYSTEM;
    }

    /**
     * The raw font is copied once to the cache folder, since a typeface is read from a file.
     */
    public synchronized Typeface getTypeface(Context context) {
        if (rawId == 0) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = loaded.get(this);
        if (typeface == null) {
            try {
                File file = new File(context.getCacheDir(), name().toLowerCase() + ".ttf");
                InputStream in = context.getResources().openRawResource(rawId);
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                typeface = Typeface.createFromFile(file);
            } catch (Exception e) {
                typeface = Typeface.DEFAULT;
            }
            loaded.put(this, typeface);
        }
        return typeface;
    }
}
