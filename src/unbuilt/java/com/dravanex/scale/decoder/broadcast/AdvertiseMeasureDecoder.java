/*
 * Decodes protocol-121 broadcast frames given to onNotify into live weights or finished
 * measurements, and on every frame that parses it re-advertises the scale's mac, model and
 * configured unit through the shared advertise manager. Unstable frames report the weight and set
 * state 6. A stable frame is reported only when its measure id differs from the previous stable
 * one: state 7 is set first when its measure time is positive, then the built bean with the user
 * attached goes to the callback, then state 9. lastMeasureId is the only memory kept between
 * frames, and onStart and onStop do nothing.
 */
package com.dravanex.scale.decoder.broadcast;

import android.content.Context;

import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.dravanex.scale.decoder.BaseDecoder;
import com.dravanex.scale.decoder.MeasureCallback;
import com.dravanex.scale.decoder.utils.UnitTransform;
import com.dravanex.scale.measure.broadcast.QNAdvertiseManager;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Calendar;
import java.util.UUID;

/**
 * 广播数据解析，协议为121
 */

public class AdvertiseMeasureDecoder extends BaseDecoder implements AdvertiseStatusCallback {

    public Context context;
    /**
     * Starts at Integer.MIN_VALUE so the first stable frame is reported unless its own id is that
     * value.
     */
    public int lastMeasureId = Integer.MIN_VALUE;

    public ScaleInfo scaleInfo;

    public AdvertiseMeasureDecoder(Context context, BleScale bleScale, BleUser bleUser, MeasureCallback callback) {
        super(bleScale, bleUser, callback);
        this.context = context;
        scaleInfo = new ScaleInfo();
    }

    @Override
    public final void onNotify(UUID uuid, byte[] value) {
        BaseBroadcastData broadcastData = BaseBroadcastData.parse(value, 121);

        // A null parse result ends handling before scaleType, unit or the advertise state are
        // touched.
        if (broadcastData == null) {
            return;
        }

        boolean isStable = broadcastData.stable;

        // Type and unit are refreshed from every parsed frame, stable or not, so later beans use
        // the latest values.
        scaleType = broadcastData.scaleType;
        unit = broadcastData.unit;

        // 发送广播数据
        BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
        // Runs on every parsed frame, including stable frames that are dropped below as repeats.
        QNAdvertiseManager.getInstance(this).advertise(context, bleScale.mac, bleScale.modelId, UnitTransform.transform(config.unit));
        double weight = broadcastData.weight;
        int measureId = broadcastData.measureId;
        int measureTime = broadcastData.measureTime;

        if (isStable) {
            // A stable frame carrying the same measure id as the last reported one is ignored, so
            // a repeated final frame yields one measurement.
            if (lastMeasureId == measureId) {
                return;
            }

            lastMeasureId = measureId;

            if (measureTime > 0) {
                setMeasureState(7);
            }

            ScaleMeasuredBean scaleData = buildMeasuredBean(weight, Calendar
                    .getInstance().getTime(), measureTime, 0, false);
            scaleData = attachUser(scaleData, bleUser);

            measureCallback.onMeasureData(scaleData);
            setMeasureState(9);
        } else {
            // Live weights are reported with 0.0 as the second value.
            measureCallback.onRealTimeWeight(weight, 0.0);
            setMeasureState(6);
        }
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }
}
