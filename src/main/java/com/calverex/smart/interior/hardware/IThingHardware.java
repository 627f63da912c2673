package com.calverex.smart.interior.hardware;

/** The SDK's local (LAN) link to devices. */
public interface IThingHardware {
    /** The listener hears the devices' answers that carry no data points. */
    void setDevResponseWithoutDpDataListener(IDevResponseWithoutDpDataListener listener);

    /** Forgets every device known on the local link. */
    void deleteAllDev();
}
