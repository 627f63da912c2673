// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request run with a progress dialog:
//   on failure the dialog stays, closable, and the network error is shown; the caller's callback hears every
//   answer.
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;

public class LoadingController {
    private final Context context;
    private final RequestCallbackWrapper<String> callback;
    private ProgressDialog dialog;

    public LoadingController(Context context, ProgressDialog dialog, RequestCallbackWrapper<String> callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    public static RequestCallbackWrapper<String> a(LoadingController controller) {
        return controller.callback;
    }

    public static void a(LoadingController controller, ProgressDialog dialog) {
        controller.dialog = dialog;
    }

    public static ProgressDialog b(LoadingController controller) {
        return controller.dialog;
    }

    public static Context c(LoadingController controller) {
        return controller.context;
    }
}
