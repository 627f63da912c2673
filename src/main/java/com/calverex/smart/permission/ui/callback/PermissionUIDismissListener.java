package com.calverex.smart.permission.ui.callback;

/**
 * Hears the end of a permission request's guide dialog: it closed, or the user chose to go to the
 * settings (confirm) or to leave it (cancel).
 */
public interface PermissionUIDismissListener {
    void onDismiss();

    default void onDenyConfirmClick() {
    }

    default void onDenyCancelClick() {
    }
}
