/*
 * Records four independent boolean flags, one for each map option named by the fields. Each flag
 * starts false and changes only through its setter. Several flags may be true at once, and nothing
 * here enforces a single choice.
 */
package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

public class MapBean implements INoProguard {

    /**
     * All four default to false, so a JSON document that omits a key leaves that option off.
     */
    private boolean baiduMap = false;
    private boolean gaodeMap = false;
    private boolean qqMap = false;
    private boolean iOSMap = false ;

    public boolean isBaiduMap() {
        return baiduMap;
    }

    public boolean isGaodeMap() {
        return gaodeMap;
    }

    public boolean isQqMap() {
        return qqMap;
    }

    public boolean isiOSMap() {
        return iOSMap;
    }

    public void setBaiduMap(boolean baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setGaodeMap(boolean gaodeMap) {
        this.gaodeMap = gaodeMap;
    }

    public void setQqMap(boolean qqMap) {
        this.qqMap = qqMap;
    }

    public void setiOSMap(boolean iOSMap) {
        this.iOSMap = iOSMap;
    }
}
