/*
 * Bean carrying the number of invalid goods in the exchange cart, which is 0 when never set.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class ExChangeInvalidTitleBean implements INoProguard {

    private int invalidCount;

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }
}
