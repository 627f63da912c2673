/*
 * Parses protocol-123 kitchen-scale broadcasts and hands each parsed frame's peeled, overloaded,
 * negative, weight, unit and stable values, plus the scan result, straight to the food callback.
 * Nothing is deduplicated and no measure state is set, and GATT notifications are ignored.
 */
package com.dravanex.scale.decoder.broadcast;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.decoder.BaseFoodDecoder;
import com.dravanex.scale.decoder.FoodMeasureCallback;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;

import java.util.UUID;

/**
 * 厨房秤广播数据解析，协议为123
 */
public class FoodBroadcastDecoder extends BaseFoodDecoder {

    public FoodMeasureCallback callback;
    public ScaleInfo scaleInfo;

    public FoodBroadcastDecoder(BleScale bleScale, BleUser bleUser, FoodMeasureCallback callback) {
        super(bleScale, bleUser, callback);
        this.scaleInfo = new ScaleInfo();
        this.callback = callback;

    }

    @Override
    public final void onBroadcast(byte[] value, ScanResult result) {
        BaseBroadcastData baseBroadcastData = BaseBroadcastData.parse(value, 123);
        // Frames that fail to parse are dropped with no callback.
        if (baseBroadcastData == null) {
            return;
        }
        byte flag = value[10];
        // The unit is kept in the inherited field before being passed on, so it keeps the latest
        // frame's value.
        unit = baseBroadcastData.unit;
        callback.onReceiveFoodData(baseBroadcastData.peeled, baseBroadcastData.overloaded, baseBroadcastData.negative, baseBroadcastData.weight, unit, baseBroadcastData.stable, result);
    }

    @Override
    public final void onNotify(UUID uuid, byte[] value) {
    }

}
