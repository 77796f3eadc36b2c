package com.pelvivan.saas.e_account.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Callable from any thread (TokenInterceptor calls it on an OkHttp thread); the toast shows on
     * the main thread. A null message (an error that carries none) shows as empty text.
     */
    public static void showToast(final Context context, String msg) {
        final String text = msg == null ? "" : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
