/*
 * Turns a scale-reported measurement into derived body data while keeping the values the scale
 * sent. computeDerivedData runs calcSpecialtyBodyData on the original record, then writes back the
 * listed fields from a clone taken beforehand. Muscle, protein and water are converted from
 * kilograms to percentages of weight.
 */
package com.dravanex.scale.wsp.measure;

import android.content.Context;

import com.dravanex.scale.measure.MeasurePresenter;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

public class WspMeasurePresenter extends MeasurePresenter {
    public WspMeasurePresenter(String str, Context context) {
        super(str, context);
    }

    public final void computeDerivedData(ScaleMeasuredBean scaleMeasuredBean) {
        BleScaleData originBleScaleData = scaleMeasuredBean.scaleData;
        BleUser bleUser = scaleMeasuredBean.user;
        // The clone is taken before calcSpecialtyBodyData, so the values read back below are the
        // ones present on entry.
        BleScaleData clonedBleScaleData = (BleScaleData) originBleScaleData.clone();
        originBleScaleData.calcSpecialtyBodyData(bleUser);
        originBleScaleData.setBmi(clonedBleScaleData.getBmi());
        originBleScaleData.setBodyAge(clonedBleScaleData.getBodyAge());
        originBleScaleData.setBodyfat(clonedBleScaleData.getBodyfat());
        originBleScaleData.setBodyShape(clonedBleScaleData.getBodyShape());
        originBleScaleData.setBone(clonedBleScaleData.getBone());
        originBleScaleData.setHeartRate(clonedBleScaleData.getHeartRate());
        originBleScaleData.setHeartIndex(clonedBleScaleData.getHeartIndex());
        // Converts kilograms to a percentage of weight: muscle 24.0 at weight 60.0 gives 40.0, and
        // a weight of 0 yields Infinity or NaN.
        originBleScaleData.setMuscle((clonedBleScaleData.getMuscle() * 100.0d) / clonedBleScaleData.getWeight());
        originBleScaleData.setMuscleMass(clonedBleScaleData.getMuscleMass());
        originBleScaleData.setProtein((clonedBleScaleData.getProtein() * 100.0d) / clonedBleScaleData.getWeight());
        originBleScaleData.setWater((clonedBleScaleData.getWater() * 100.0d) / clonedBleScaleData.getWeight());
        originBleScaleData.setVisfat(clonedBleScaleData.getVisfat());
        scaleMeasuredBean.scaleData = originBleScaleData;
    }
}
