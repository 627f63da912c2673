/*
 * Holds the two unique codes parsed from the asset qrminiapp_code_config.json. ScanModel uses ap
 * for hotspot-priority codes and blewifi for Bluetooth-priority codes.
 */
package com.calverex.smart.activator.scan.qrcode.bean;

public class MiniCodeBean {
    private String blewifi;
    private String ap;

    @Override
    public String toString() {
        return "MiniCodeBean{" +
                "ap='" + ap + '\'' +
                ", blewifi='" + blewifi + '\'' +
                '}';
    }

    public String getAp() {
        return ap;
    }

    public String getBlewifi() {
        return blewifi;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setBlewifi(String blewifi) {
        this.blewifi = blewifi;
    }
}
