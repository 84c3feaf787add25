package com.teldevio.servicekarvendor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value strings kept in their own SharedPreferences file (for example the device token).
 */
public class MyPefDatabase {

    private static final String PREF_NAME = "servicekar_db";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInDB(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * @return the stored value, or "" when none is stored
     */
    public static String getFromDB(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
