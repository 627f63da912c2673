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

    /** Whether a session to the device is open, so commands can reach it. */
    boolean checkPipelineAvailable();

    /** Opens the device's commissioning window and answers with its setup code; refresh asks for a new one. */
    void sendEnhancedCommissioningCommand(boolean refresh, IThingMultipleFabricCallback callback);

    /** Writes the device's access control list. */
    void writeAcl(boolean needRestore, boolean useDomain);

    /** Lets the device's Matter session go. */
    void onDestroy();

    /** A setup code of an open commissioning window: QR content, manual code, and seconds it stays open. */
    class SetupCodePayload {
        public String qrCodeContent;
        public String setupCode;
        public int duration;
    }
}
