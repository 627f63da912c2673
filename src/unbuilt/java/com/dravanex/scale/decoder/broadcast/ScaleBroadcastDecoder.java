/*
 * Decodes raw scale broadcast frames given to onNotify without a parse helper; frames shorter than
 * 17 bytes are ignored. Byte 7 times 10 gives the measure time, bit 0 of byte 10 gives stability,
 * and bytes 5 and 6 divided by 100 give the weight. Stable frames build a bean every time, but
 * report it only when frame byte 4 differs from the last stable frame's.
 */
package com.dravanex.scale.decoder.broadcast;

import com.dravanex.scale.decoder.BaseDecoder;
import com.dravanex.scale.decoder.MeasureCallback;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.utils.ConvertUtils;

import java.util.Calendar;
import java.util.UUID;

/**
 * 秤广播数据解析
 */
public class ScaleBroadcastDecoder extends BaseDecoder {


    /**
     * value[4] is a byte, so it can never equal Integer.MIN_VALUE and the first stable frame is
     * always reported.
     */
    public int lastFrame = Integer.MIN_VALUE;

    public ScaleInfo scaleInfo;

    public ScaleBroadcastDecoder(BleScale bleScale, BleUser bleUser, MeasureCallback callback) {
        super(bleScale, bleUser, callback);
        scaleInfo = new ScaleInfo();
        scaleInfo.status = 0;
    }

    @Override
    public final void onNotify(UUID uuid, byte[] value) {

        if (value.length < 17) {
            return;
        }

        // For example, a byte 7 of 12 gives a measure time of 120.
        int measureTime = (value[7] & 0xFF) * 10;

        byte flag = value[10];
        boolean isStable = ((flag & (byte) 0x01) == 0x01);
        // A raw value of 7250 becomes a weight of 72.5.
        double weight = divide(ConvertUtils.bytesToInt(value[5], value[6]), 100d);

        // State 7 is set on any frame with a positive time, stable or not, before state 9 or 6.
        if (measureTime > 0) {
            setMeasureState(7);
        }

        if (isStable) {
            ScaleMeasuredBean scaleData = buildMeasuredBean(weight, Calendar
                    .getInstance().getTime(), measureTime, 0, false);
            scaleData = attachUser(scaleData, bleUser);

            if (lastFrame != value[4]) {
                measureCallback.onMeasureData(scaleData);
                setMeasureState(9);
            }

            // Updated even when unchanged, so repeats of the same frame byte stay suppressed.
            lastFrame = value[4];
        } else {
            measureCallback.onRealTimeWeight(weight, 0.0);
            setMeasureState(6);
        }
    }

}
