// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a small dialog with a spinner and a
//   message.
package com.qiyukf.unicorn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {
    private final ProgressBar progress;
    private final TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context);
        messageView = new TextView(context);
        content.addView(progress);
        content.addView(messageView);
        setContentView(content);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Whether the user may close the dialog. */
    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Whether the spinner turns. */
    public void a(boolean spinning) {
        progress.setVisibility(spinning ? ProgressBar.VISIBLE : ProgressBar.GONE);
    }
}
