/*
 * Click listener that runs one of three LineDeviceManagerActivity handlers, picked by the id fixed
 * at construction: 0 adds a device, 1 finishes, and any other value sorts. One instance per button
 * lets the activity share a single class for all three.
 */
package com.calverex.smart.message.base.activity.line;

import android.view.View;

public final class LineDeviceManagerClickListener implements View.OnClickListener {
    public final int id;
    public final LineDeviceManagerActivity activity;

    public LineDeviceManagerClickListener(LineDeviceManagerActivity lineDeviceManagerActivity, int id) {
        this.id = id;
        this.activity = lineDeviceManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.activity.handleAddDevice(view);
                return;
            case 1:
                this.activity.handleDone(view);
                return;
            default:
                this.activity.handleSort(view);
                return;
        }
    }
}
