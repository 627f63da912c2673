package com.belnovia.belnovia.business.usercenter.smart.home.model;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The error body of a music play request: a code, a message, and the button text and redirect
 * URL of the page that resolves it (e.g. logging in to the content account).
 */
public class MusicPlayingErrorBean implements INoProguard {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
