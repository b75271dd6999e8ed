package com.bridania.master.util;

import android.content.Context;

/**
 * Finds a class by its full name in the app's class loader.
 */
public class ClassResolver {

    /**
     * Null when there is no such class.
     */
    public static Class<?> resolve(Context context, String className) {
        try {
            return Class.forName(className, true, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
