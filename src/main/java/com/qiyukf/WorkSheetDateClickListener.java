/*
 * Handles a click on a date field in a work sheet by opening a TimeSelector titled with the
 * field's name. When the user picks a time, the editor stores its milliseconds through
 * setSelectedTime. It then records the formatted date string as the value of the field, keyed by
 * the field's custom id as a string.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;
import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.util.Date;

class WorkSheetDateClickListener implements View.OnClickListener {

    public final WorkSheetFieldEditor editor;
    public final SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item;

    public WorkSheetDateClickListener(WorkSheetFieldEditor editor, SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The selector accepts dates from 1900-01-01 to 2050-12-31 and formats them as "yyyy-MM-dd
        // HH:mm", so the stored string carries no seconds.
        TimeSelector selector = new TimeSelector(WorkSheetFieldEditor.getContext(editor), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String date, Date value) {
                WorkSheetFieldEditor.setSelectedTime(editor, value.getTime());
                WorkSheetFieldEditor.updateFieldValue(editor, String.valueOf(item.getCustomFieldId()), date);
            }
        }, "1900-01-01 00:00:00", "2050-12-31 00:00:00", true, true, true, true, true, "yyyy-MM-dd HH:mm", item.getName());
        // Opens at the current time, not at any value the field already has.
        selector.setCurrentData(new Date());
        selector.show();
    }
}
