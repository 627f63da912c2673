/*
 * Carries a code plus two optional strings as a Serializable value with plain getters and setters.
 */
package com.quaretor.hk.member.sdk.model;

import java.io.Serializable;

public class ThirdAuthModel implements Serializable {
    private String code;
    private String hdUserTel;
    private String thirdSource;

    /**
     * The only constructor takes code; hdUserTel and thirdSource stay null until their setters
     * run, and no no-arg constructor exists.
     */
    public ThirdAuthModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getHdUserTel() {
        return hdUserTel;
    }

    public String getThirdSource() {
        return thirdSource;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHdUserTel(String hdUserTel) {
        this.hdUserTel = hdUserTel;
    }

    public void setThirdSource(String thirdSource) {
        this.thirdSource = thirdSource;
    }
}
