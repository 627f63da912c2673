package com.calverex.smart.android.user.bean;

import java.io.Serializable;

/** The cloud addresses of a user's region, as the cloud names them at sign-in: the mobile API's URL. */
public class Domain implements Serializable {
    private String mobileApiUrl;

    public String getMobileApiUrl() {
        return mobileApiUrl;
    }

    public void setMobileApiUrl(String mobileApiUrl) {
        this.mobileApiUrl = mobileApiUrl;
    }
}
