package com.dravanex.scale.decoder;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

/**
 * Base of the scale decoders: the scale and user being measured, the measuring state, a main
 * thread handler for timed commands, and the bean a finished measurement is reported in.
 */
public abstract class BaseDecoder {
    public BleScale bleScale;
    public BleUser bleUser;
    public MeasureCallback measureCallback;
    public int state;
    public Handler handler = new Handler(Looper.getMainLooper());

    public BaseDecoder(BleScale bleScale, BleUser bleUser, MeasureCallback measureCallback) {
        this.bleScale = bleScale;
        this.bleUser = bleUser;
        this.measureCallback = measureCallback;
    }

    public abstract void onNotify(UUID uuid, byte[] data);

    /** Enters a measuring state and reports it to the callback. */
    public void setState(int state) {
        this.state = state;
        if (measureCallback != null) {
            measureCallback.onMeasureStateChange(state);
        }
    }

    /** The measured data and the user it was taken for, as the decoder reports them. */
    public ScaleMeasuredBean buildMeasuredBean(BleScaleData scaleData, BleUser user) {
        ScaleMeasuredBean measuredBean = new ScaleMeasuredBean();
        measuredBean.scaleData = scaleData;
        measuredBean.user = user;
        return measuredBean;
    }
}
