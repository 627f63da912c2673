package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import androidx.annotation.Keep;

/** The device's upload key from the cloud, Base64. */
@Keep
public class Key {
    private String tckey;

    public String getTckey() {
        return tckey;
    }

    public void setTckey(String tckey) {
        this.tckey = tckey;
    }
}
