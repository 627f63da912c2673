// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the offer to evaluate again turned
//   down: the callback hears 400 (the evaluation is cancelled).
package com.qiyukf;

import android.view.View;

class EvaluationAgainCancelClickListener implements View.OnClickListener {
    private final EvaluationAgainDialog dialog;

    EvaluationAgainCancelClickListener(EvaluationAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EvaluationAgainDialog.getCallback(dialog).onResult(400, null, null);
    }
}
