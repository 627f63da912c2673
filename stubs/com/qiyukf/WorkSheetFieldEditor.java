// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the appended fields of a work sheet
//   being edited, with a date field's time.
package com.qiyukf;

import android.content.Context;

public class WorkSheetFieldEditor extends WorkSheetFieldHost {
    private long selectedTime;

    public WorkSheetFieldEditor(Context context) {
        super(context);
    }

    public static void setSelectedTime(WorkSheetFieldEditor editor, long time) {
        editor.selectedTime = time;
    }

    public static void updateFieldValue(WorkSheetFieldEditor editor, String fieldId, String value) {
        editor.onFieldSelected(fieldId, value);
    }
}
