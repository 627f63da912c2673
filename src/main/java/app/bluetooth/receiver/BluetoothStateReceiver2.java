package app.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BluetoothStateReceiver2 extends BroadcastReceiver {
    /**
     * Receive broadcast
     *
     * @param context 上下文参数
     * @param intent  携带参数
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the analytics helper. The receiver does nothing else with the
        // broadcast.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // the adapter state is read but not acted on
        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
    }
}
