/*
 * On a click, opens a FieldSelectDialog for one appended work sheet field item, built with the
 * owner's context. The owner is set as the dialog's listener before show, so the dialog's events
 * go to it.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;

class WorkSheetFieldClickListener implements View.OnClickListener {
    public final WorkSheetFieldHost owner;
    public final SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item;

    public WorkSheetFieldClickListener(WorkSheetFieldHost owner, SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FieldSelectDialog dialog = new FieldSelectDialog(WorkSheetFieldHost.getContext(this.owner), this.item);
        dialog.setListener(this.owner);
        dialog.show();
    }
}
