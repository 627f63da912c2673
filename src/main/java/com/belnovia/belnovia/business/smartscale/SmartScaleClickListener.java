package com.belnovia.belnovia.business.smartscale;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.belnovia.belnovia.R;

/**
 * Type 0 starts a search, or asks for Bluetooth when the searching flag is false. Every other type
 * closes the activity.
 */
public final class SmartScaleClickListener implements View.OnClickListener {

    public final int type;
    public final SmartScaleActivity activity;

    public SmartScaleClickListener(SmartScaleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SmartScaleActivity smartScaleActivity = this.activity;
                // Resets the search panel to its in-progress state before the search starts.
                if (smartScaleActivity.searching) {
                    smartScaleActivity.searchTitle.setText(smartScaleActivity.getResString(R.string.title_smart_scale_searching));
                    smartScaleActivity.searchContent.setText(smartScaleActivity.getResString(R.string.tip_smart_scale_searching));
                    smartScaleActivity.bluetoothIcon.setVisibility(View.VISIBLE);
                    smartScaleActivity.searchFootIcon.setImageResource(R.drawable.app_ic_smart_scale_foot);
                    smartScaleActivity.searchTip.setText(smartScaleActivity.getResString(R.string.tip2_smart_scale_searching));
                    smartScaleActivity.searchLine.setVisibility(View.VISIBLE);
                    smartScaleActivity.operateButton.setVisibility(View.GONE);
                    smartScaleActivity.startSearch();
                } else {
                    // Request code 10 identifies this enable request. pendingSearch records that a
                    // search was asked for while the request is open.
                    smartScaleActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10);
                    smartScaleActivity.pendingSearch = true;
                }
                return;
            default:
                SmartScaleActivity smartScaleActivity2 = this.activity;
                smartScaleActivity2.finish();
                return;
        }
    }
}
