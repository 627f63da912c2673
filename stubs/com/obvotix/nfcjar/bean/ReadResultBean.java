// Stand-in for ReadResultBean of the NFC meter library (com.obvotix.nfcjar, not served): what a
// read of a CPU-card gas meter gives back.
package com.obvotix.nfcjar.bean;

import java.io.Serializable;

public class ReadResultBean implements Serializable {
    /** 1 when the meter answered a valid read, 0 otherwise. */
    public int result;
    public String meterNum;
    /** Number of top-ups the meter has taken. */
    public int nfcTimes;
    public String totalBuy;
    public String remainedMoney;
}
