/*
 * Describes one region record using only string properties, each with a getter and a setter that
 * store the given reference unchanged. Several fields name the same region in different variants
 * or point to related records by id or path, but the class never reconciles them. Callers decide
 * which name to show and keep the references consistent.
 */
package com.quaretor.hk.member.sdk.model;

import java.io.Serializable;

/**
 * @Description : 地区数据
 */
public class LocationBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping a field changes it, and earlier serialized instances then fail
     * to read back with InvalidClassException.
     */
    private String id;
    /**
     * RegionName and the TW, EN and MM variants below are four independent strings; no method here
     * consults the language field to pick one.
     */
    private String regionName;
    private String regionType;
    private String country;
    /**
     * ParentId and parentPath both describe ancestry but are set separately, so updating one does
     * not change the other.
     */
    private String parentId;
    private String regionNameTW;
    private String regionNameEN;
    private String regionNameMM;
    private String adCode;
    private String cityCode;
    /**
     * A String rather than a boolean; nothing here parses it, so callers get back exactly the text
     * that was stored.
     */
    private String visible;
    private String firstLetter;
    private String parentPath;
    /**
     * RowId, shippingId, agencyId and diagnosisRegionId are opaque strings this class only stores,
     * and a fresh instance has every field null.
     */
    private String rowId;
    private String shippingId;
    private String language;
    private String agencyId;
    private String diagnosisRegionId;

    public String getId() {
        return id;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionType() {
        return regionType;
    }

    public String getCountry() {
        return country;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRegionNameTW() {
        return regionNameTW;
    }

    public String getRegionNameEN() {
        return regionNameEN;
    }

    public String getRegionNameMM() {
        return regionNameMM;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getVisible() {
        return visible;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getRowId() {
        return rowId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public String getLanguage() {
        return language;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getDiagnosisRegionId() {
        return diagnosisRegionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRegionNameTW(String regionNameTW) {
        this.regionNameTW = regionNameTW;
    }

    public void setRegionNameEN(String regionNameEN) {
        this.regionNameEN = regionNameEN;
    }

    public void setRegionNameMM(String regionNameMM) {
        this.regionNameMM = regionNameMM;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setDiagnosisRegionId(String diagnosisRegionId) {
        this.diagnosisRegionId = diagnosisRegionId;
    }
}
