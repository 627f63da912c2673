package com.calverex.smart.uispecs.component.dialog;

/**
 * Confirm and cancel of a dialog. Each gets the dialog content's data (IContentManager.getData) and
 * returns true to close the dialog, false to keep it open.
 */
public interface BooleanConfirmAndCancelListener {

    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
