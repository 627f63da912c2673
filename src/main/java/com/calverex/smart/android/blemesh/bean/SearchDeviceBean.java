package com.calverex.smart.android.blemesh.bean;

import java.io.Serializable;

/** A mesh device heard in a scan, as its advertised data reads (JSON): MAC, mesh node address, product, version. */
public class SearchDeviceBean implements Serializable {
    private String macAdress;
    private int meshAddress;
    private String meshName;
    private String productId;
    private int vendorId;
    private String version;

    public String getMacAdress() { return macAdress; }
    public void setMacAdress(String macAdress) { this.macAdress = macAdress; }
    public int getMeshAddress() { return meshAddress; }
    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }
    public String getMeshName() { return meshName; }
    public void setMeshName(String meshName) { this.meshName = meshName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getVendorId() { return vendorId; }
    public void setVendorId(int vendorId) { this.vendorId = vendorId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mac=" + macAdress + ", meshAddress=" + meshAddress + ", productId=" + productId + "}";
    }
}
