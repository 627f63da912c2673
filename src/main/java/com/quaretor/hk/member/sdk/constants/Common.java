/*
 * String constants grouped into two nested interfaces. The values are only declared here, and the
 * code that reads them sits elsewhere.
 */
package com.quaretor.hk.member.sdk.constants;

/**
 * module name: 通用
 */
public class Common {
    /**
     * Interface fields are implicitly public static final. String constants are inlined into
     * callers at compile time, so changing a value only takes effect once callers are recompiled.
     */
    public interface CommonStr{
        String DEVICEID = "deviceId";
        String CHIEF_PHYSICIAN = "CHIEFPHYSICIAN";
        String DEPUTY_CHIEF_PHYSICIAN = "DEPUTYCHIEFPHYSICIAN";
        String ATTENDING = "ATTENDING";
        String RESIDENTS = "RESIDENTSRESIDENTS";
    }

    /**
     * Key names gathered in one place, so that a writer and a reader of the same entry spell the
     * key identically.
     */
    public interface SPApi{
        String IS_FIRST = "is_first";
        String LAST_LOCATION_CITY = "last_location_city";
        String HOT_CITY = "hot_city";
        String LOCATION_DATA = "location_data";
        String MQTT_SUBSCRIBE_HOST="mqtt_subscribe_host";
        String MQTT_USERNAME="mqtt_username";
        String MQTT_PASSWORD="mqtt_password";
        String LOCATION="location";
        String IS_Verified="is_verified";
        String MACHINE_ID="machineId";

        String ACCOUNT_INFO="account_info";
        String DiagnosisRegionId="diagnosisRegionId";
        String Country="country";

    }

}
