package com.dravanex.scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * What a scale decoder reports: a finished measurement, the records the scale had stored, and
 * each change of the measuring state.
 */
public interface MeasureCallback {

    void onMeasureData(ScaleMeasuredBean measuredBean);

    void onMeasureDataList(List<ScaleMeasuredBean> storedMeasures);

    void onMeasureStateChange(int newState);
}
