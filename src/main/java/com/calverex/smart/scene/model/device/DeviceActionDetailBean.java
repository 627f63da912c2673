/*
 * Holds one device action shown for a scene: which function it runs, its type and entity, the
 * current value, the selectable action data and optional advanced-function settings. The
 * constructors chain from shorter to longer forms. Each shorter form fills the fields it lacks
 * with null, -1 or a default device type. isLightAdvancedAbilityAction reads three of these fields
 * to decide whether the action carries advanced data. The edit and choose flags start false and
 * change only through their setters.
 */
package com.calverex.smart.scene.model.device;

import androidx.annotation.Nullable;

import com.calverex.smart.scene.model.constant.DeviceType;

import java.util.List;

public class DeviceActionDetailBean {
    /**
     * -1 when built through the four-argument constructor; the other constructors take the index
     * from the caller.
     */
    public int itemIndex;
    public String deviceId;
    public Long functionId;
    public String functionName;
    public int functionType;
    public String entityId;
    /**
     * No constructor sets this or hasChoose, so both stay false until setHasEdit or setHasChoose
     * is called.
     */
    public boolean hasEdit = false;
    public boolean hasChoose = false;
    public List<DeviceActionData> deviceActionDataList;
    /**
     * Untyped, so readers must check the runtime type before casting; it stays null for the two
     * shortest constructors.
     */
    public Object currentValue;
    public String scenarioLibType=null;//设备动作的场景类型
    public String appletCode=null;
    /**
     * Together with scenarioLibType and appletCode, this decides isLightAdvancedAbilityAction; all
     * three start null.
     */
    public List<ActionDeviceDataPointList> advancedFunctions=null;

    /**
     * Null after the four- and five-argument constructors, COMMON_DEVICE after the seven- and
     * ten-argument ones, and the caller's value after the twelve-argument one.
     */
    public DeviceType deviceType;

    /**
     * Fixes itemIndex at -1. currentValue, deviceActionDataList, deviceId and deviceType stay
     * null.
     */
    public DeviceActionDetailBean(Long functionId, String functionName,
                                  int functionType, String entityId) {
        this.itemIndex = -1;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }


    public DeviceActionDetailBean(int itemIndex, Long functionId, String functionName, int functionType, String entityId) {
        this.itemIndex = itemIndex;
        this.functionId = functionId;
        this.functionName = functionName;
        this.functionType = functionType;
        this.entityId = entityId;
    }

    /**
     * Passes null for scenarioLibType, appletCode and advancedFunctions, so an object built here
     * reports false from isLightAdvancedAbilityAction until those are set.
     */
    public DeviceActionDetailBean(int itemIndex, Long actionDefaultId, String actionName,
                                  int actionType, Object currentValue, String entityId,
                                  List<DeviceActionData> deviceActionDataList) {
        this(itemIndex, actionDefaultId, actionName, actionType,currentValue,entityId,deviceActionDataList,null,null,null);
    }
    /**
     * Passes a null deviceId and DeviceType.COMMON_DEVICE to the full constructor.
     */
    public DeviceActionDetailBean(int itemIndex, Long actionDefaultId, String actionName, int actionType, Object currentValue, String entityId, List<DeviceActionData> deviceActionDataList, String scenarioLibType, String appletCode, List<ActionDeviceDataPointList> advancedFunctions) {
         this(itemIndex, actionDefaultId, actionName, actionType,currentValue,entityId,deviceActionDataList,scenarioLibType,appletCode,advancedFunctions,null,DeviceType.COMMON_DEVICE);
    }

    /**
     * The one constructor that sets every field except the two flags. actionDefaultId, actionName
     * and actionType go into functionId, functionName and functionType. The lists are stored as
     * the same references the caller passed in.
     */
    public DeviceActionDetailBean(int itemIndex, Long actionDefaultId, String actionName,
                                  int actionType, Object currentValue, String entityId,
                                  List<DeviceActionData> deviceActionDataList, String scenarioLibType, String appletCode,
                                  List<ActionDeviceDataPointList> advancedFunctions, String deviceId, DeviceType deviceType ) {
        this.itemIndex = itemIndex;
        this.functionId = actionDefaultId;
        this.functionName = actionName;
        this.functionType = actionType;
        this.currentValue = currentValue;
        this.entityId = entityId;
        this.deviceActionDataList = deviceActionDataList;
        this.scenarioLibType=scenarioLibType;
        this.appletCode=appletCode;
        this.advancedFunctions=advancedFunctions;

        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    public List<ActionDeviceDataPointList> getAdvancedFunctions() {
        return advancedFunctions;
    }

    public String getAppletCode() {
        return appletCode;
    }

    /**
     * Null whenever no value was passed in or set.
     */
    @Nullable
    public Object getCurrentValue() {
        return currentValue;
    }

    public List<DeviceActionData> getDeviceActionDataList() {
        return deviceActionDataList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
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

    /**
     * All three checks must pass. For example, scenarioLibType "a", appletCode "b" and an empty
     * advancedFunctions list return false at the third check; a null or empty value in any of the
     * three gives false.
     */
    public boolean isLightAdvancedAbilityAction() {
        if(scenarioLibType==null||scenarioLibType.isEmpty()){
            return false;
        }
        if(appletCode==null||appletCode.isEmpty()){
            return false;
        }
        if(advancedFunctions==null||advancedFunctions.isEmpty()){
            return false;
        }
        return true;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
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
