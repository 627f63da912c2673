// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the user to agree to the video
//   service's privacy protocol (1 agreed, 0 not).
package com.qiyukf.unicorn.video;

import android.app.AlertDialog;
import android.content.Context;

public class VideoSignProtocolDialog {
    public interface OnClickListener {
        void onClick(int hasAgree);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private OnClickListener listener;

    public VideoSignProtocolDialog(Context context, String protocol) {
        builder = new AlertDialog.Builder(context)
                .setMessage(protocol)
                .setPositiveButton(android.R.string.ok, (d, w) -> choose(1))
                .setNegativeButton(android.R.string.cancel, (d, w) -> choose(0));
    }

    private void choose(int hasAgree) {
        if (listener != null) {
            listener.onClick(hasAgree);
        }
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
