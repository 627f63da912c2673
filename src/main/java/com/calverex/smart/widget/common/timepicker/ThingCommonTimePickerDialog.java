package com.calverex.smart.widget.common.timepicker;

import android.content.Context;
import android.content.DialogInterface;

import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

/** The common dialog holding a time picker; its dismiss goes on to its listener as the common dialog's does. */
public class ThingCommonTimePickerDialog extends ThingCommonDialog {

    public ThingCommonTimePickerDialog(Context context) {
        super(context);
    }

    public static void onDialogDismiss(ThingCommonTimePickerDialog dialog, DialogInterface dialogInterface) {
        ThingCommonDialog.onDialogDismiss(dialog, dialogInterface);
    }
}
