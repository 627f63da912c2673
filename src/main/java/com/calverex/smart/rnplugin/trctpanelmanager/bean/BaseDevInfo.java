/*
 * Turns a DeviceBean into a React Native WritableMap that is kept in the public map field.
 * setBaseDevInfo fills the device-derived keys and returns that same map, and the setters add
 * home, room, name, online, pcc and virtual-device keys to it. Because each instance owns one map,
 * a later call with the same key overwrites the earlier value, and getMap returns the combined
 * result.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.bean;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.panel.reactnative.utils.TypesUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

public class BaseDevInfo {
    public WritableMap map = Arguments.createMap();

    public WritableMap setBaseDevInfo(DeviceBean mData) {
        map.putArray("schema", TRCTCommonUtil.schemaParseToWritableArray(mData.getSchemaMap()));
        map.putMap("dps", TRCTCommonUtil.parseToWritableMap(mData.getDps()));
        // The attribute is turned into its string form and then parsed, so it reaches JavaScript
        // as a double.
        map.putDouble("attribute", Double.parseDouble(String.valueOf(mData.getAttribute())));
        // capability is written only when a product bean exists; otherwise the key is absent from
        // the map.
        if (null != mData.getProductBean()) {
            map.putInt("capability", mData.getProductBean().getCapability());
        }
        map.putInt("ability", mData.getAbility());
        map.putString("icon", mData.getIconUrl());
        map.putString("devId", mData.getDevId());
        // gwId is filled with the device id, so it holds the same value as devId.
        map.putString("gwId", mData.getDevId());
        map.putString("ui", mData.getUi());
        map.putString("verSw", mData.getVerSw());
        map.putBoolean("isShare", mData.getIsShare());
        map.putMap("uiConfig", TRCTCommonUtil.parseToWritableMap(mData.getUiConfig()));
        // uiId keeps the text before the first underscore, e.g. ui "abc_1.0" gives "abc"; a null
        // ui stays null.
        map.putString("uiId", mData.getUi() != null ? mData.getUi().split("_")[0] : mData.getUi());
        map.putString("bv", mData.getBv());
        map.putString("uiPhase", mData.getUiPhase());
        map.putString("productId", mData.getProductId());
        map.putMap("panelConfig", TRCTCommonUtil.panelConfigToWritableMap(mData.getPanelConfig()));
        //传递设备是否在内网中
        map.putBoolean("isLocalOnline", mData.getIsLocalOnline());
        // A null or empty node id is stored as "", so this key always holds a string.
        map.putString("nodeId", TextUtils.isEmpty(mData.getNodeId()) ? "" : mData.getNodeId());
        map.putString("parentId", mData.getMeshId());
        map.putString("uuid", mData.getUuid());
        map.putDouble("activeTime",mData.getTime());

        // dpName is added only when the map is present and has entries.
        if (null != mData.getDpName() && mData.getDpName().size() > 0) {
            map.putMap("dpName", TypesUtil.mapToNativeMap(mData.getDpName()));
        }
        return map;
    }

    public WritableMap getMap() {
        return map;
    }

    public void setHomeId(double homeId) {
        map.putDouble("homeId", homeId);
    }

    public void setName(String name) {
        map.putString("name", name);
    }

    public void setOnline(boolean isOnline) {
        map.putBoolean("isOnline", isOnline);
    }

    public void setPcc(String pcc) {
        map.putString("pcc", pcc);
    }

    /**
     * Writes the value under the "roomId" key.
     */
    public void setRomeId(double roomId) {
        map.putDouble("roomId", roomId);
    }

    public void setVDevice(boolean isVDevice) {
        map.putBoolean("isVDevice", isVDevice);
    }

}
