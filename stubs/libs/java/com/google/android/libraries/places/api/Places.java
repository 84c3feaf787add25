// Stand-in for the places library, which needs Google's servers and is not served here. Google's place search is not rebuilt; only the members the app calls are present.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Remembers that the places client was set up with an API key.
 */
public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        if (context == null || apiKey == null) {
            throw new NullPointerException("context and apiKey are required");
        }
        initialized = true;
    }
}
