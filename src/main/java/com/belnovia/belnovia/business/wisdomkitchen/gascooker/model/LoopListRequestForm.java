/*
 * Form with a single equType string that is null until set and is stored and returned unchanged by
 * its accessor pair.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class LoopListRequestForm implements INoProguard {
    private String equType;

    public String getEquType() {
        return equType;
    }

    public void setEquType(String equType) {
        this.equType = equType;
    }
}
