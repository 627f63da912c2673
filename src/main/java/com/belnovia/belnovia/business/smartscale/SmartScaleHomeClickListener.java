/*
 * Handles the three taps on the smart-scale home screen by reading and writing the activity's
 * public fields. It can open settings with the current device, start measuring or turn Bluetooth
 * on, or open the body-data web page.
 */
package com.belnovia.belnovia.business.smartscale;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

public final class SmartScaleHomeClickListener implements View.OnClickListener {

    /** 0 opens settings, 1 is the measure ring, 2 is the body-data card. */
    public final int type;
    public final SmartScaleHomeActivity activity;

    public SmartScaleHomeClickListener(SmartScaleHomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SmartScaleHomeActivity smartScaleHomeActivity = this.activity;
                Objects.requireNonNull(smartScaleHomeActivity);
                // The activity's device is passed unchanged to the settings route.
                ARouter.getInstance().build("/view/smartSetting").withParcelable("device", smartScaleHomeActivity.device).navigation();
                return;
            case 1:
                SmartScaleHomeActivity smartScaleHomeActivity2 = this.activity;
                // When Bluetooth is off, enable() is tried first. It switches the radio on
                // asynchronously, so the re-read flag may still be false, and the registered
                // receiver updates the label later. If enable() returns false, the system request
                // dialog opens with code 10, handled in the activity's onActivityResult.
                if (smartScaleHomeActivity2.bluetoothEnabled) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartScale");
                } else if (smartScaleHomeActivity2.bluetoothAdapter.enable()) {
                    smartScaleHomeActivity2.bluetoothEnabled = smartScaleHomeActivity2.bluetoothAdapter.isEnabled();
                } else {
                    smartScaleHomeActivity2.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10);
                }
                return;
            // Type 2 and any other value open the basic-record web page.
            default:
                SmartScaleHomeActivity smartScaleHomeActivity3 = this.activity;
                Objects.requireNonNull(smartScaleHomeActivity3);
                WebActivityJumpProxy.startWebActivity(smartScaleHomeActivity3, H5Path.basicRecordPostUrl);
                return;
        }
    }
}
