/*
 * Plain data holder for one pairing log record: public string fields for the stage timestamps,
 * device identifiers, error details and signal strength, plus a free-form map. Its toString
 * renders the string fields in a single line for logging.
 */
package com.calverex.sdk.config.bean;

import java.util.Map;

public class BatchPairLogBean {
    public String pair_id;
    public String type;
    public String start_time;
    public String add_time;
    public String pair_time;
    public String rcv_time;
    public String poll_time;
    public String fail_time;
    public String cancel_time;
    public String token;
    public String uuid;
    public String mac;
    public String address;
    public String pid;
    public String errorCode;
    public String errorMsg;
    public String bleRSSI;
    /**
     * Free-form extra data; toString leaves this map out.
     */
    public Map<String, Object> extendsData;

    @Override
    public String toString() {
        // Labels start_time as "startTime" and prints errorCode without quotes, unlike the other
        // fields, so the output keys do not all match the field names.
        return "BatchPairLogBean{" +
                "pair_id='" + pair_id + '\'' +
                ", type='" + type + '\'' +
                ", startTime='" + start_time + '\'' +
                ", add_time='" + add_time + '\'' +
                ", pair_time='" + pair_time + '\'' +
                ", rcv_time='" + rcv_time + '\'' +
                ", poll_time='" + poll_time + '\'' +
                ", fail_time='" + fail_time + '\'' +
                ", cancel_time='" + cancel_time + '\'' +
                ", token='" + token + '\'' +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", address='" + address + '\'' +
                ", pid='" + pid + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", bleRSSI='" + bleRSSI + '\'' +
                '}';
    }
}
