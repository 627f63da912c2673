// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the user to rate the session with
//   one of the evaluation's choices; the callback hears 200 with the choice, or 400 when closed.
package com.qiyukf;

import android.app.AlertDialog;
import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

import java.util.List;

public class EvaluationDialog {
    private final AlertDialog.Builder builder;

    @SuppressWarnings("unchecked")
    public EvaluationDialog(Context context, String sessionId, EvaluationResult evaluation, RequestCallbackWrapper callback) {
        List<String> options = evaluation.getData().getOptions();
        builder = new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), (d, which) -> callback.onResult(200, options.get(which), null))
                .setOnCancelListener(d -> callback.onResult(400, null, null));
    }

    public void show() {
        builder.show();
    }
}
