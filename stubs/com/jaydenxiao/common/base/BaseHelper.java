// Part of the common library stand-in: the progress dialog and the presenter/model creation
// shared by BaseActivity and the base fragment.
package com.jaydenxiao.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class BaseHelper {
    private ProgressDialog dialog;

    /** Shows the dialog with msg, reusing the one already open. */
    void show(Context context, String msg, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** Closes the dialog if open; from any thread. */
    void dismiss() {
        final ProgressDialog d = dialog;
        if (d == null) {
            return;
        }
        Runnable close = () -> {
            if (d.isShowing()) {
                d.dismiss();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close.run();
        } else {
            new Handler(Looper.getMainLooper()).post(close);
        }
    }

    /** A new instance of the i-th type argument of owner's superclass, or null when not given. */
    @SuppressWarnings("unchecked")
    static <T> T typeArg(Object owner, int i) {
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) arg).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
