package com.calverex.smart.family.base.utils;

import android.app.Activity;
import android.app.Dialog;

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/** The home pages' input dialogs (such as the password that turns on a home's rights control). */
public final class FamilyInputDialogUtils {

    private FamilyInputDialogUtils() {
    }

    /** A dialog with a title, a message and one input; the listener's onConfirm decides whether it closes. */
    public static Dialog showInputDialog(Activity activity, String title, String message, String hint, String text,
                                         String confirm, String cancel, FamilyDialogUtils.SaveListener listener) {
        return FamilyDialogUtils.showInputDialog(activity, title, message, hint, text, confirm, cancel, listener);
    }
}
