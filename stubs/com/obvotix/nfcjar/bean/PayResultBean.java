// Stand-in for PayResultBean of the NFC meter library (com.obvotix.nfcjar, not served): what a
// write to a CPU-card gas meter gives back.
package com.obvotix.nfcjar.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {
    /** 1 written, 0 check failed, 2 the meter wants more data. */
    public int result;
    public String remainMoney;
}
