package com.dravanex.scale.measure;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a connected scale's measuring to the SDK's receivers as local broadcasts tagged with the
 * scale's address (mac): measuring states, live weights and the records the scale had stored.
 */
public abstract class MeasurePresenter {
    public String mac;
    public Context context;
    /** Extended measurements of this connection, in the order they came. */
    public ArrayList<ScaleMeasuredBean> cachedMeasures = new ArrayList<>();

    public MeasurePresenter(String mac, Context context) {
        this.mac = mac;
        this.context = context;
    }

    /** The measuring state (0 link gone, 5 measuring, 6 live weight, 7 impedance, 9 done...). */
    public void onMeasureStateChange(int state) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void updateWeight(double weight, double leftWeight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", leftWeight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onStoredMeasureData(List<ScaleMeasuredBean> list) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS",
                list == null ? new ArrayList<>() : new ArrayList<>(list));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void cacheMeasureData(ScaleMeasuredBean bean) {
        cachedMeasures.add(bean);
    }
}
