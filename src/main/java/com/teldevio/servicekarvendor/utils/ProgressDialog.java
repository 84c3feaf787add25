package com.teldevio.servicekarvendor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared, non-cancelable dialog holding a spinning ProgressBar.
 */
public class ProgressDialog {

    private static ProgressDialog instance;

    private Dialog dialog;

    private ProgressDialog() {
    }

    public static synchronized ProgressDialog getInstance() {
        if (instance == null) {
            instance = new ProgressDialog();
        }
        return instance;
    }

    /**
     * Shows the dialog over the given screen, replacing any one still showing.
     */
    public void showProgress(Context context) {
        hideProgress();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // The window could not be added (e.g. the screen is gone); nothing to show.
            dialog = null;
        }
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void hideProgress() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The window was already removed with its screen.
            }
            dialog = null;
        }
    }
}
