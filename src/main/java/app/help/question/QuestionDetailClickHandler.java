/*
 * One click listener serves three controls of a question-detail dialog, and the kind chosen at
 * construction picks the action. Kind 0 dismisses the dialog. Kind 1 and every other kind first
 * write a status into the dialog's shared request form and then ask its view model to load the
 * question detail again. The status is 1 for kind 1 and 0 for any other kind.
 */
package app.help.question;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;

public final class QuestionDetailClickHandler implements View.OnClickListener {
    public final int kind;
    public final QuestionDetailDialog dialog;

    public QuestionDetailClickHandler(QuestionDetailDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogFragment dialogFragment = this.dialog;
                int defaultInt = QuestionDetailDialog.DEFAULT_INT;
                dialogFragment.dismiss();
                break;
            }
            case 1: {
                QuestionDetailDialog detailDialog = this.dialog;
                // The status must be set before the load call, because the same form object is
                // what gets sent.
                detailDialog.requestForm.setStatus(1);
                // The dispatcher is built from the dialog and the constant 1 in both branches, so
                // only the form status differs between them.
                detailDialog.viewModel.loadQuestionDetail(detailDialog.requestForm, new MultiCallbackDispatcher(detailDialog, 1));
                break;
            }
            default: {
                QuestionDetailDialog detailDialog = this.dialog;
                detailDialog.requestForm.setStatus(0);
                detailDialog.viewModel.loadQuestionDetail(detailDialog.requestForm, new MultiCallbackDispatcher(detailDialog, 1));
                break;
            }
        }
    }
}
