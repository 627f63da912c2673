/*
 * Holds the editable state of one device function used as a scene action: its identity
 * (functionId, functionName, functionType, entityId), a list position, a current value, the
 * candidate DeviceActionData entries and three optional fields that together mark an advanced
 * light action. Four constructors cover progressively fuller data, and the seven-argument one
 * delegates to the ten-argument one so they share a single assignment body.
 * isLightAdvancedAbilityAction derives its flag from the three optional fields. Every field is
 * public and also has a getter and setter, so state can change through either path without any
 * check.
 */
package com.calverex.smart.scene.device.datapointdetail;

import com.calverex.smart.scene.model.device.ActionDeviceDataPointList;
import com.calverex.smart.scene.model.device.DeviceActionData;

import java.util.List;

import javax.annotation.Nullable;

public class DeviceActionDetailBean {
    /**
     * Set to -1 by the four-argument constructor, meaning no position was given; otherwise it
     * holds whatever the caller passes, unchecked.
     */
    public int itemIndex;
    public Long functionId;
    public String functionName;
    public int functionType;
    /**
     * Untyped so any data point value fits; readers must cast it, and it stays null unless one of
     * the two longest constructors or setCurrentValue supplies it.
     */
    public Object currentValue;
    public String entityId;
    /**
     * hasEdit and hasChoose start false in every constructor (explicitly in the first, by Java
     * default elsewhere) and change only through the setters or direct field writes.
     */
    public boolean hasEdit;
    public boolean hasChoose;
    public List<DeviceActionData> deviceActionDataList;
    /**
     * scenarioLibType, appletCode and advancedFunctions are the three inputs to
     * isLightAdvancedAbilityAction; all start null, so a bean built without them reports false.
     */
    public String scenarioLibType = null;
    public String appletCode = null;
    public List<ActionDeviceDataPointList> advancedFunctions = null;

    /**
     * Leaves currentValue and deviceActionDataList null, so callers must handle both being absent.
     */
    public DeviceActionDetailBean(Long functionId, String functionName, int functionType, String entityId) {
        itemIndex = -1;
        hasEdit = false;
        hasChoose = false;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }

    /**
     * True only when all three optional fields are non-null and non-empty; for example
     * scenarioLibType "a", appletCode "b" and an empty advancedFunctions list give false, as does
     * any null among them.
     */
    public boolean isLightAdvancedAbilityAction() {
        return scenarioLibType != null && !scenarioLibType.isEmpty() &&
                appletCode != null && !appletCode.isEmpty() &&
                advancedFunctions != null && !advancedFunctions.isEmpty();
    }

    public DeviceActionDetailBean(int itemIndex, Long functionId, String functionName, int functionType, String entityId) {
        this.itemIndex = itemIndex;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }

    public DeviceActionDetailBean(int itemIndex, Long functionId, String functionName, int functionType,
                                  Object currentValue, String entityId, List<DeviceActionData> deviceActionDataList) {
        // Passes null for the three advanced fields, so beans from this constructor report false
        // from isLightAdvancedAbilityAction until the setters fill them.
        this(itemIndex, functionId, functionName, functionType, currentValue, entityId,
                deviceActionDataList, null, null, null);
    }

    public DeviceActionDetailBean(int itemIndex, Long functionId, String functionName, int functionType,
                                  Object currentValue, String entityId, List<DeviceActionData> deviceActionDataList,
                                  String scenarioLibType,
                                  String appletCode,
                                  List<ActionDeviceDataPointList> advancedFunctions) {
        this.itemIndex = itemIndex;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.currentValue = currentValue;
        this.entityId = entityId;
        // Stores the caller's list reference itself, so later changes to that list show up in this
        // bean.
        this.deviceActionDataList = deviceActionDataList;
        this.scenarioLibType = scenarioLibType;
        this.appletCode = appletCode;
        this.advancedFunctions = advancedFunctions;
    }

    public List<ActionDeviceDataPointList> getAdvancedFunctions() {
        return advancedFunctions;
    }

    public String getAppletCode() {
        return appletCode;
    }

    /**
     * Returns the raw field, which is null when no value was supplied.
     */
    @Nullable
    public Object getCurrentValue() {
        return currentValue;
    }

    public List<DeviceActionData> getDeviceActionDataList() {
        return deviceActionDataList;
    }

    public String getEntityId() {
        return entityId;
    }

    public Long getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionType() {
        return functionType;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getScenarioLibType() {
        return scenarioLibType;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public boolean isHasEdit() {
        return hasEdit;
    }

    public void setAdvancedFunctions(List<ActionDeviceDataPointList> advancedFunctions) {
        this.advancedFunctions = advancedFunctions;
    }

    public void setAppletCode(String appletCode) {
        this.appletCode = appletCode;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public void setDeviceActionDataList(List<DeviceActionData> deviceActionDataList) {
        this.deviceActionDataList = deviceActionDataList;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public void setHasEdit(boolean hasEdit) {
        this.hasEdit = hasEdit;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setScenarioLibType(String scenarioLibType) {
        this.scenarioLibType = scenarioLibType;
    }
}
