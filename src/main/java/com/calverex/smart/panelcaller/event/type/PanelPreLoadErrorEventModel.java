/*
 * Holds the error code, message and retry-button flag that describe a panel preload failure. The
 * values are set through the constructor or the setters and read back through the getters, and
 * toString joins them into one line.
 */
package com.calverex.smart.panelcaller.event.type;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class PanelPreLoadErrorEventModel {

    private String code;
    private String msg;
    private boolean showRetryButton;

    public PanelPreLoadErrorEventModel(String code, String msg, boolean showRetryButton) {
        this.code = code;
        this.msg = msg;
        this.showRetryButton = showRetryButton;
    }

    /**
     * Appends msg, then code in parentheses, then the flag in parentheses, and skips msg or code
     * when it is null or empty. For example, msg "Timeout", code "500" and true give
     * "Timeout(500)(true)", while a null msg, an empty code and false give "(false)".
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(msg)) {
            sb.append(msg);
        }
        if (!TextUtils.isEmpty(code)) {
            sb.append("(");
            sb.append(code);
            sb.append(")");
        }
        sb.append("(");
        sb.append(showRetryButton);
        sb.append(")");
        return sb.toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShowRetryButton() {
        return showRetryButton;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowRetryButton(boolean showRetryButton) {
        this.showRetryButton = showRetryButton;
    }
}
