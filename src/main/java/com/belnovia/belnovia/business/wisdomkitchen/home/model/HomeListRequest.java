/*
 * Request object pairing a uid string with an int touristMode. touristMode defaults to 0 and uid
 * to null, and neither setter validates its argument.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class HomeListRequest implements INoProguard {
    private int touristMode;// 是否游客模式
    private String uid;

    public int getTouristMode() {
        return touristMode;
    }

    public String getUid() {
        return uid;
    }

    public void setTouristMode(int touristMode) {
        this.touristMode = touristMode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
