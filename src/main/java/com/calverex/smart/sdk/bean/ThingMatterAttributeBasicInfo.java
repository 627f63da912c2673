/*
 * A plain mutable container for a device's basic attributes: vendor and product names and ids,
 * node label, location, hardware and software versions in numeric and string form, product URL and
 * label, serial number and unique id. Every field has a getter and a setter with no checks or
 * conversion, and toString prints them all. Numeric fields stay 0 and strings stay null until set.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * 获取到的基础信息
 */
public class ThingMatterAttributeBasicInfo implements Serializable {

    private String vendorName;
    /**
     * This is an int while productId is a long, and each value is stored exactly as assigned.
     */
    private int vendorId;
    private String productName;
    private long productId;
    private String nodeLabel;
    private String location;
    /**
     * The numeric version and its string form are independent fields. Setting one does not update
     * the other, so they can disagree.
     */
    private long hardwareVersion;
    private String hardwareVersionString;
    /**
     * As with the hardware version, the numeric and string software versions are set separately
     * and never derived from each other.
     */
    private long softwareVersion;
    private String softwareVersionString;
    private String productURL;
    private String productLabel;
    private String serialNumber;
    /**
     * Only a String; nothing in this class checks that it is unique or non-empty.
     */
    private String uniqueId;

    public String getVendorName() {
        return vendorName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductId() {
        return productId;
    }

    public String getNodeLabel() {
        return nodeLabel;
    }

    public String getLocation() {
        return location;
    }

    public long getHardwareVersion() {
        return hardwareVersion;
    }

    public String getHardwareVersionString() {
        return hardwareVersionString;
    }

    public long getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSoftwareVersionString() {
        return softwareVersionString;
    }

    public String getProductURL() {
        return productURL;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * These setters return void, so unlike the builders in this package they cannot be chained.
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Takes a long, matching the field, so values wider than an int are kept intact.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHardwareVersionString(String hardwareVersionString) {
        this.hardwareVersionString = hardwareVersionString;
    }

    public void setSoftwareVersion(long softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSoftwareVersionString(String softwareVersionString) {
        this.softwareVersionString = softwareVersionString;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * String fields are wrapped in quotes, so a null field prints as 'null' and cannot be told
     * apart from the literal text null.
     */
    @Override
    public String toString() {
        return "ThingMatterAttributeBasicInfo{" +
                "vendorName='" + vendorName + '\'' +
                ", vendorId=" + vendorId +
                ", productName='" + productName + '\'' +
                ", productId=" + productId +
                ", nodeLabel='" + nodeLabel + '\'' +
                ", location='" + location + '\'' +
                ", hardwareVersion=" + hardwareVersion +
                ", hardwareVersionString='" + hardwareVersionString + '\'' +
                ", softwareVersion=" + softwareVersion +
                ", softwareVersionString='" + softwareVersionString + '\'' +
                ", productURL='" + productURL + '\'' +
                ", productLabel='" + productLabel + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }
}
