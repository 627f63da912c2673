/*
 * Routes a click on one of the agreement dialog's two buttons to that dialog's
 * OnClickDialogListener. Type 0 is the cancel path: it only calls onCancelClick and leaves the
 * dialog open. Any other type dismisses the dialog first and then calls onConfirmClick. If the
 * listener is null, a click does nothing beyond the dismissal.
 */
package com.belnovia.belnovia.business.guide.ui;

import android.view.View;

@SuppressWarnings("All")
public final class AgreementClickListener implements View.OnClickListener {

    /**
     * Only 0 selects cancel; every other value, such as the 1 the dialog passes, selects confirm.
     */
    public final int type;

    public final SecretAgreementDialogFragment dialogFragment;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            SecretAgreementDialogFragment secretAgreementDialogFragment = this.dialogFragment;
            secretAgreementDialogFragment.dismiss();
            SecretAgreementDialogFragment.OnClickDialogListener onClickDialogListener = secretAgreementDialogFragment.listener;
            if (onClickDialogListener != null) {
                onClickDialogListener.onConfirmClick();
            }
        } else {
            SecretAgreementDialogFragment.OnClickDialogListener onClickDialogListener2 = this.dialogFragment.listener;
            if (onClickDialogListener2 != null) {
                onClickDialogListener2.onCancelClick();
            }
        }
    }

    public AgreementClickListener(SecretAgreementDialogFragment secretAgreementDialogFragment, int type) {
        this.type = type;
        this.dialogFragment = secretAgreementDialogFragment;
    }
}
