package com.teldevio.servicekarvendor.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    /**
     * Shows the message as a short plain Toast.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
