/*
 * Serializable entry for one item on a room card, either a scene or a device, keyed by id. One
 * simplify factory builds it from a SceneRuleInRoomBean, copying type, name, icon, background and
 * code. The other builds it from a HomeItemUIBean, fixing the type to 0 and copying online, BLE
 * and switch state. getSwitchStatus masks the stored status when switchType marks it invalid, and
 * sameId compares entries by id only.
 */
package com.calverex.smart.home.adv.api.bean;

import com.calverex.smart.device.list.api.bean.BleOnlineStatus;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.io.Serializable;

public class RoomCardSubBean implements Serializable {

    /**
     * TYPE_DEVICE is 0, the same literal that simplify(HomeItemUIBean) writes. Scene entries take
     * their type from the source bean instead.
     */
    public static int TYPE_SCENE = 10;
    public static int TYPE_DEVICE = 0;
    public static int TYPE_LIGHT_SCENE = 3;
    public static int TYPE_LIGHT_SCENE_CLOSE = 1;
    public static int TYPE_LIGHT_SCENE_OPEN = 2;
    private int type;


    private String icon;
    private String background;

    //只用于场景
    private String ruleName;

    //设备id或场景id
    private String id;
    //只用于场景
    private String scenecode;

    private BleOnlineStatus bleOnlineStatus;
    private boolean isOnline;

    /**
     * Boxed Integer: a fresh bean holds null here, and unboxing that null throws
     * NullPointerException.
     */
    private Integer bleXDeviceStatus;

    private int switchStatus = 0;

    private int switchType = -9999; //-9999   默认类型

    public RoomCardSubBean() {
    }

    public String getBackground() {
        return background;
    }

    public BleOnlineStatus getBleOnlineStatus() {
        return bleOnlineStatus;
    }

    public Integer getBleXDeviceStatus() {
        return bleXDeviceStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getRuleName() {
        return ruleName;
    }


    public String getScenecode(){
        return scenecode;
    }

    /**
     * For example, switchType -2 with a stored switchStatus of 1 returns 0. With the default
     * switchType -9999, the stored value (0 unless set) is returned unchanged.
     */
    public int getSwitchStatus() {
        // -2: switch status info is invalid
        if (switchType == -2) {
            return 0;
        } else {
            return switchStatus;
        }

    }

    public int getSwitchType() {
        return switchType;

    }

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Returns false when this entry's id is null, even if the other id is also null. Once this id
     * is non-null, a null argument throws NullPointerException. Type is ignored, so a scene and a
     * device with equal ids match.
     */
    public boolean sameId(RoomCardSubBean roomcardBean) {
        return id != null && id.equals(roomcardBean.getId());
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) {
        this.bleOnlineStatus = bleOnlineStatus;
    }

    public void setBleXDeviceStatus(Integer bleXDeviceStatus) {
        this.bleXDeviceStatus = bleXDeviceStatus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String code) {
        this.id = code;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setScenecode(String ruleName){
        this.scenecode = ruleName;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves scenecode, online and BLE status unset and switchType at -9999, so getSwitchStatus
     * returns the stored 0.
     */
    public RoomCardSubBean(int type, String id, String ruleName, String icon, String background) {
        this.type = type;
        this.icon = icon;
        this.background = background;
        this.ruleName = ruleName;
        this.id = id;
    }

    /**
     * Omits switchStatus and switchType, so two entries that print the same may still differ in
     * switch state.
     */
    @Override
    public String toString() {
        return "RoomCardSubBean{" +
                "type=" + type +
                ", icon='" + icon + '\'' +
                ", background='" + background + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", id='" + id + '\'' +
                ", scenecode='" + scenecode + '\'' +
                ", bleOnlineStatus=" + bleOnlineStatus +
                ", isOnline=" + isOnline +
                ", bleXDeviceStatus=" + bleXDeviceStatus +
                '}';
    }

    /**
     * Copies the scene fields, including the source type. Online stays false and switchType stays
     * -9999, because the source supplies neither.
     */
    public static RoomCardSubBean simplify(SceneRuleInRoomBean sceneRuleInRoomBean) {
        RoomCardSubBean roomCardSubBean = new RoomCardSubBean();
        roomCardSubBean.setIcon(sceneRuleInRoomBean.getIcon());
        roomCardSubBean.setId(sceneRuleInRoomBean.getRuleId());
        roomCardSubBean.setType(sceneRuleInRoomBean.getType());
        roomCardSubBean.setRuleName(sceneRuleInRoomBean.getRuleName());
        roomCardSubBean.setBackground(sceneRuleInRoomBean.getBackground());
        roomCardSubBean.setScenecode(sceneRuleInRoomBean.getCode());
        return roomCardSubBean;
    }

    /**
     * Copies device fields only: type is forced to 0, and ruleName, background and scenecode stay
     * null.
     */
    public static RoomCardSubBean simplify(HomeItemUIBean homeItemUIBean) {
        RoomCardSubBean roomCardSubBean = new RoomCardSubBean();
        roomCardSubBean.setIcon(homeItemUIBean.getIconUrl());
        roomCardSubBean.setId(homeItemUIBean.getId());
        roomCardSubBean.setType(0);
        roomCardSubBean.setOnline(homeItemUIBean.isOnline());
        roomCardSubBean.setBleOnlineStatus(homeItemUIBean.getBleOnlineStatus());
        roomCardSubBean.setBleXDeviceStatus(homeItemUIBean.getBleXDeviceStatus());
        roomCardSubBean.setSwitchStatus(homeItemUIBean.getSwitchStatus());
        roomCardSubBean.setSwitchType(homeItemUIBean.getSwitchType());
        return roomCardSubBean;
    }

}
