/*
 * Describes a device whose pairing is limited. It holds the pairing mode, three identifiers (id,
 * uuid, mac), an icon URL and name for display, an error code and message, and a nullable
 * relyCloud flag. getUniqueId is the one method with logic: it picks mac or uuid depending on the
 * mode. Every other member is a plain getter or setter.
 */
package com.calverex.smart.activator.core.kit.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

import java.io.Serializable;

/**
 * 限制设备配网
 */
public class ThingDeviceActiveLimitBean implements Serializable {
    /**
     * The value of each constant equals its name; nothing in this class compares errorCode against
     * them.
     */
    public static final String GUEST_NOT_SUPPORT_STRONG_BIND = "GUEST_NOT_SUPPORT_STRONG_BIND";
    public static final String DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND";

    private String id;

    //配网模式类型
    private ThingDeviceActiveModeEnum mode;

    private String uuid;
    private String mac;
    //展示设备icon
    private String iconUrl;
    //展示设备名称
    private String name;
    private String errorCode;
    private String errorMsg;
    /**
     * Boxed Boolean, so it stays null until setRelyCloud is called. isRelyCloud then returns null,
     * and callers must check for null before unboxing, or the unboxing throws
     * NullPointerException.
     */
    private Boolean relyCloud;

    /**
     * 获取设备唯一id标识，mesh 类模式下始终使用 mac
     *
     * @return mac or uuid
     */
    @Nullable
    public String getUniqueId() {
        // In the three mesh modes, mac always wins even when uuid is set; for example, mode
        // SIGMESH_SUB with uuid "u1" and mac "m1" returns "m1".
        if (mode == ThingDeviceActiveModeEnum.MESH_GW || mode == ThingDeviceActiveModeEnum.MESH_SUB
                || mode == ThingDeviceActiveModeEnum.SIGMESH_SUB) {
            return mac;
        }
        // Every other mode, including a null mode, prefers uuid. TextUtils.isEmpty treats both
        // null and "" as empty, so uuid "" with mac "m1" gives "m1". If both are empty, mac is
        // returned, which can be null.
        return TextUtils.isEmpty(uuid) ? mac : uuid;
    }

    @NonNull
    @Override
    public String toString() {
        // relyCloud is printed inside quotes even though it is a Boolean, so an unset value shows
        // as 'null'.
        return "ThingDeviceActiveLimitBean{" +
                "mode=" + mode +
                ", id='" + id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", mac='" + mac + '\'' +
                ", relyCloud='" + relyCloud + '\'' +
                '}';
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public ThingDeviceActiveModeEnum getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public Boolean isRelyCloud() {
        return relyCloud;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMode(ThingDeviceActiveModeEnum mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a primitive that is autoboxed, so once relyCloud is set through this method it can
     * never go back to null this way.
     */
    public void setRelyCloud(boolean relyCloud) {
        this.relyCloud = relyCloud;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
