// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's confirm dialogs.
package com.qiyukf.unicorn.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public final class UnicornDialog {
    public interface OnClickListener {
        int BUTTON_CANCEL = 0;
        int BUTTON_OK = 1;

        void onClick(int which);
    }

    private UnicornDialog() {
    }

    public static void showDoubleBtnDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                           OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onClick(OnClickListener.BUTTON_OK))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onClick(OnClickListener.BUTTON_CANCEL))
                .show();
    }
}
