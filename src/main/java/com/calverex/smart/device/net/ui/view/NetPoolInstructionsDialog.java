/*
 * Bottom dialog that shows the instruction layout and closes when the finish view is tapped,
 * logging the tap for analytics. Its content is built in onCreate, which the base constructor
 * calls.
 */
package com.calverex.smart.device.net.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.net.ui.R;

public class NetPoolInstructionsDialog extends BaseBottomDialog {

    public NetPoolInstructionsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.net_pool_dialog_instruction);
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Dismisses before logging; no callback is offered, so callers only see the dialog
                // close.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
