/*
 * Confirm and cancel callbacks with empty default bodies to override as needed; Serializable so an
 * instance fits in a Bundle.
 */
package com.aldetec.hanwei.common.widgets.confirmdialog;

import java.io.Serializable;

public class ConfirmDialogListener implements Serializable {

    public void onConfirmClick() {
    }

    public void onCancelClick() {
    }
}
