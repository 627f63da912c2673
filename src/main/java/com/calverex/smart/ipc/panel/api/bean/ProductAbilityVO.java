package com.calverex.smart.ipc.panel.api.bean;

/** A camera product's settings abilities; extConfig holds the extra configuration text (its sections and services). */
public class ProductAbilityVO {
    private String extConfig;
    /** Whether the ability is switched on for the product. */
    private boolean open;

    public String getExtConfig() {
        return extConfig;
    }

    public void setExtConfig(String extConfig) {
        this.extConfig = extConfig;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
