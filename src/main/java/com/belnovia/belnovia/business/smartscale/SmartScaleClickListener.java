/*
 * Handles two buttons on SmartScaleActivity by reading and writing its public fields. For type 0,
 * it either restores the search views and starts a new search or asks the user to turn Bluetooth
 * on. Any other type closes the screen.
 */
package com.belnovia.belnovia.business.smartscale;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.belnovia.belnovia.R;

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
                // When searching is set, every search view gets its searching text, icon or
                // visibility back, and the operate button is hidden, before startSearch runs.
                if (activity.searching) {
                    activity.searchTitle.setText(activity.getResString(R.string.title_smart_scale_searching));
                    activity.searchContent.setText(activity.getResString(R.string.tip_smart_scale_searching));
                    activity.bluetoothIcon.setVisibility(View.VISIBLE);
                    activity.searchFootIcon.setImageResource(R.drawable.app_ic_smart_scale_foot);
                    activity.searchTip.setText(activity.getResString(R.string.tip2_smart_scale_searching));
                    activity.searchLine.setVisibility(View.VISIBLE);
                    activity.operateButton.setVisibility(View.GONE);
                    activity.startSearch();
                } else {
                    // Otherwise the system enable-Bluetooth dialog opens with request code 10,
                    // which comes back through the activity's onActivityResult, and pendingSearch
                    // is set to true.
                    activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10);
                    activity.pendingSearch = true;
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
