package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;

/** A Matter device that may sit in several fabrics (ecosystems). */
public interface IThingMatterMultipleFabricDevice {
    /** Reads the device's Basic Information cluster (vendor name and the like). */
    void queryAttributeBasicInfo(IThingDataCallback<ThingMatterAttributeBasicInfo> callback);
}
