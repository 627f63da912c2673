/*
 * Measurement callbacks; onWeightChanging takes a bare double, while onMeasureComplete receives
 * the full QNScaleData result.
 */
package com.qn.device.listener;

import com.qn.device.out.QNScaleData;

public interface QNScaleDataListener {

    void onConnectStart();

    void onStart();

    void onWeightChanging(double v);

    void onMeasureComplete(QNScaleData scaleData);

    void onMeasureError();

    void onStop();

}
