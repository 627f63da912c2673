/*
 * Dispatches clicks for four detail-screen receivers, each paired with the data item its handler
 * takes; both are held as Object and cast according to the mode chosen at construction.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import android.view.View;

import com.calverex.smart.scene.model.device.StructTypePropertyData;

public final class DetailClickDispatchListener implements View.OnClickListener {
    public final int mode;

    // Receiver of the click; its type depends on mode.
    public final Object target;

    // Item bound to the clicked view; its type depends on mode.
    public final Object data;

    /**
     * Arguments come in the order receiver, data, mode; mode 1, for example, needs a
     * DeviceValueViewHolder and the String handed to onOperatorClicked, and a mismatch fails only
     * when the view is clicked.
     */
    public DetailClickDispatchListener(Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.target = obj;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Any mode outside 0 to 2 takes the StructPropertyViewHolder branch, so its target and
        // data must be of those types.
        switch (this.mode) {
            case 0:
                DeviceConditionDetailActivity$onCreate$4$1.onPropertyClick((DeviceConditionDetailActivity) this.target, (StructTypePropertyData) this.data, view);
                break;
            case 1:
                DeviceValueViewHolder.onOperatorClicked((DeviceValueViewHolder) this.target, (String) this.data, view);
                break;
            case 2:
                OtherDatapointViewHolder.onDatapointClicked((OtherDatapointViewHolder) this.target, (OptionsUIData) this.data, view);
                break;
            default:
                StructPropertyViewHolder.onBindingClick((StructPropertyViewHolder) this.target, (PropertyUIData) this.data, view);
                break;
        }
    }
}
