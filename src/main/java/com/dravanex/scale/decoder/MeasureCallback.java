package com.dravanex.scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * What a scale decoder reports: a finished measurement, and the records the scale had stored.
 */
public interface MeasureCallback {

    void onMeasureResult(ScaleMeasuredBean measuredBean);

    void onStoredDataReceived(List<ScaleMeasuredBean> storedMeasures);
}
