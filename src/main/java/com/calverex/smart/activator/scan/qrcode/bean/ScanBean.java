/*
 * Holds the server's parse result for a scanned code. actionName selects how ScanModel handles the
 * scan, and actionData stays an untyped Object.
 */
package com.calverex.smart.activator.scan.qrcode.bean;

public class ScanBean {
    private String actionName;
    /**
     * ScanModel serialises this back to JSON and parses it into EnhanceQrcodeBean instead of
     * casting it.
     */
    private Object actionData;

    @Override
    public String toString() {
        return "ScanBean{" +
                "actionData=" + actionData +
                ", actionName='" + actionName + '\'' +
                '}';
    }

    public Object getActionData() {
        return actionData;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionData(Object actionData) {
        this.actionData = actionData;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
