/*
 * Mutable set of on/off flags, one per device search type, read through its getters and changed
 * through its setters. Every type starts enabled except Matter, so a fresh instance searches
 * Pegasus, EZ, BLE, Zigbee and wired devices.
 */
package com.calverex.smart.activator.ui.kit.bean;

public class AutoSerachCapacity {
    private boolean searchTypePegasus = true;

    private boolean searchTypeEZ = true;

    private boolean searchTypeBle = true;

    private boolean searchTypeZigbee = true;
    private boolean searchTypeWired = true;

    /**
     * The only flag that defaults to false; Matter search stays off unless
     * setSearchTypeMatter(true) is called.
     */
    private boolean searchTypeMatter = false;

    @Override
    public String toString() {
        // Lists the flags in a different order from their declarations (BLE first, Matter last),
        // so log output does not follow the field layout.
        return "AutoSerachCapacity{" +
                "searchTypeBle=" + searchTypeBle +
                ", searchTypeEZ=" + searchTypeEZ +
                ", searchTypePegasus=" + searchTypePegasus +
                ", searchTypeWired=" + searchTypeWired +
                ", searchTypeZigbee=" + searchTypeZigbee +
                ", searchTypeMatter=" + searchTypeMatter +
                '}';
    }

    public boolean isSearchTypeBle() {
        return searchTypeBle;
    }

    public boolean isSearchTypeEZ() {
        return searchTypeEZ;
    }

    public boolean isSearchTypeMatter() {
        return searchTypeMatter;
    }

    public boolean isSearchTypePegasus() {
        return searchTypePegasus;
    }

    public boolean isSearchTypeWired() {
        return searchTypeWired;
    }

    public boolean isSearchTypeZigbee() {
        return searchTypeZigbee;
    }

    public void setSearchTypeBle(boolean searchTypeBle) {
        this.searchTypeBle = searchTypeBle;
    }

    public void setSearchTypeEZ(boolean searchTypeEZ) {
        this.searchTypeEZ = searchTypeEZ;
    }

    public void setSearchTypeMatter(boolean searchTypeMatter) {
        this.searchTypeMatter = searchTypeMatter;
    }

    public void setSearchTypePegasus(boolean searchTypePegasus) {
        this.searchTypePegasus = searchTypePegasus;
    }

    public void setSearchTypeWired(boolean searchTypeWired) {
        this.searchTypeWired = searchTypeWired;
    }

    public void setSearchTypeZigbee(boolean searchTypeZigbee) {
        this.searchTypeZigbee = searchTypeZigbee;
    }
}
