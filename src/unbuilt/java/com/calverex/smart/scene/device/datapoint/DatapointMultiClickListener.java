/*
 * Lets one click listener class serve four receivers, keeping the receiver as a plain Object and
 * casting it according to the mode given at construction.
 */
package com.calverex.smart.scene.device.datapoint;

import android.view.View;

public final class DatapointMultiClickListener implements View.OnClickListener {
    public final int mode;

    // Receiver of the click; its type depends on mode.
    public final Object target;

    public DatapointMultiClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Target and mode must agree: mode 2 with a target that is not a
        // ConditionDatapointListActivity throws ClassCastException on click, and any value outside
        // 0 to 2 takes the EditActionDatapointListActivity branch.
        switch (this.mode) {
            case 0:
                ActionDeviceLoadingFragment.onCloseClick((ActionDeviceLoadingFragment) this.target, view);
                break;
            case 1:
                ConditionDataPointViewHolder.onItemClick((ConditionDataPointViewHolder) this.target, view);
                break;
            case 2:
                ConditionDatapointListActivity.onViewClick((ConditionDatapointListActivity) this.target, view);
                break;
            default:
                EditActionDatapointListActivity.closeOnClick((EditActionDatapointListActivity) this.target, view);
                break;
        }
    }
}
