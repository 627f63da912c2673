// Stands in for the device SDK's request gate (obfuscated inside the SDK, not served): it asks a
// check whether a request to the cloud should be made, and the check answers through pdqppqb.
package com.calverex.sdk.device;

public class qbbdpbq {

    /** The check's answer: true when the request should be made. */
    public interface pdqppqb {
        void bdpdqbp(boolean shouldRequest);
    }
}
