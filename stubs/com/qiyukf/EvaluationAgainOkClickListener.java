// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the offer to evaluate again taken: the
//   callback hears 200 with the evaluation data.
package com.qiyukf;

import android.view.View;

class EvaluationAgainOkClickListener implements View.OnClickListener {
    private final EvaluationAgainDialog dialog;

    EvaluationAgainOkClickListener(EvaluationAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        dialog.dismiss();
        EvaluationAgainDialog.getCallback(dialog).onResult(200, EvaluationAgainDialog.getEvaluationInfo(dialog).getData(), null);
    }
}
