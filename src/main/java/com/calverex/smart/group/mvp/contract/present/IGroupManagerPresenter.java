package com.calverex.smart.group.mvp.contract.present;

/**
 * The steps a group presenter runs itself: read the start data (group or source device) and
 * query the devices to offer.
 */
public interface IGroupManagerPresenter {

    void processInitData();

    void queryDevices();
}
