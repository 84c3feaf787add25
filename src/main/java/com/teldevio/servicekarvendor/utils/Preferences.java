package com.teldevio.servicekarvendor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small wrapper over the app's SharedPreferences file. Objects are stored as Base64 text of
 * their Java serialized form.
 */
public class Preferences {

    private static final String PREF_NAME = "servicekar_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads back an object saved with writeObject.
     *
     * @throws IOException when nothing is stored under the key or the data cannot be read
     */
    @SuppressWarnings("unchecked")
    public static <T> T readObject(Context context, String key) throws IOException, ClassNotFoundException {
        String data = prefs(context).getString(key, null);
        if (data == null) {
            throw new IOException("Nothing stored under " + key);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad data under " + key, e);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (T) in.readObject();
        }
    }

    /**
     * Serializes the object and stores it as Base64 text under the key.
     */
    public static void writeObject(Context context, String key, Serializable obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        String data = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        prefs(context).edit().putString(key, data).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return the stored value, or false when none is stored
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Same entry as saveBoolean, so logging out with saveBoolean(ctx, key, false) clears it.
     */
    public static void saveIsLogin(Context context, String key, boolean value) {
        saveBoolean(context, key, value);
    }

    /**
     * Same entry as getBoolean.
     */
    public static boolean getisLogin(Context context, String key) {
        return getBoolean(context, key);
    }
}
