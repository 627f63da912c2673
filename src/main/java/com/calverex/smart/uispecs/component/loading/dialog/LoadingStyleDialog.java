package com.calverex.smart.uispecs.component.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning progress, shown while a page waits for the cloud.
 */
public class LoadingStyleDialog extends Dialog {

    public LoadingStyleDialog(Context context, String message) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
