package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;

/** A Matter device that may sit in several fabrics (ecosystems). */
public interface IThingMatterMultipleFabricDevice {
    /** Reads the device's Basic Information cluster (vendor name and the like). */
    void queryAttributeBasicInfo(IThingDataCallback<ThingMatterAttributeBasicInfo> callback);

    /** Reads the fabrics the device is in. */
    void readFabrics(IThingDataCallback<java.util.List<com.calverex.smart.sdk.bean.OperationalFabricInfo>> callback);

    /** Takes the device out of the fabric with this index. */
    void removeFabric(int fabricIndex, IThingDataCallback<Integer> callback);

    /** Lets the device's Matter session go. */
    void onDestroy();
}
