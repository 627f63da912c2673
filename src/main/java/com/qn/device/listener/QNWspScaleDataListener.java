/*
 * Adds start, end and error callbacks for Wsp data to QNScaleDataListener.
 */
package com.qn.device.listener;

public interface QNWspScaleDataListener extends QNScaleDataListener {

    void onWspDataStart();

    void onWspDataEnd();

    void onWspError();
}
