/*
 * Keeps a non-cancelable progress dialog in one static field; show dismisses any earlier dialog
 * first, and cancel does nothing when none is held.
 */
package com.pelvivan.saas.e_account.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog at a time.
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
