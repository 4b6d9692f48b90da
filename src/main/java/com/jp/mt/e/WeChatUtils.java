/*
 * Puts plain text on the system clipboard and launches WeChat, either directly or after the user
 * confirms in a dialog. openWeChat builds an explicit launcher intent for WeChat's main screen,
 * and showGoWeChatDialog calls it only from the dialog's OK button.
 */
package com.jp.mt.e;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

/**
 * Clipboard and WeChat helpers.
 */
public class WeChatUtils {
    /**
     * Replaces the primary clip with an unlabelled plain-text clip, so whatever the clipboard held
     * before is gone.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Asks with msg whether to go to WeChat, and opens it on OK. */
    public static void showGoWeChatDialog(final Context context, String msg) {
        // Cancel has no listener, so it only dismisses the dialog; context must be one a dialog
        // can be shown from.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWeChat(context);
                    }
                })
                .show();
    }

    /** Opens WeChat. */
    public static void openWeChat(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(ShareUtils.WECHAT_PACKAGE, "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the launch work from a non-Activity context and starts WeChat in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If WeChat is not installed the failure is only logged, and nothing is returned to the
        // caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("WeChatUtils", "WeChat is not installed", e);
        }
    }
}
