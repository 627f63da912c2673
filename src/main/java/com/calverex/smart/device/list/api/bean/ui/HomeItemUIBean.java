/*
 * Holds the display state of one entry in a home list (id, title, online and hidden flags, room,
 * switch state, sub-item and sensor lists, hints) and compares successive versions of it. Values
 * arrive through plain setters or by string key through updateProperty, which tries a reflective
 * field map first, then the room key, then a free-form extras list that is guarded by mLock. diff
 * compares this instance with a newer one and returns a Bundle whose keys are attribute names, or
 * null when nothing differs. equals compares the full toString text, while isSameObject and
 * hashCode use only id. The bean also travels through Java serialization and Android Parcel, and
 * the read order must match the write order.
 */
package com.calverex.smart.device.list.api.bean.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.device.list.api.bean.BleOnlineStatus;
import com.calverex.smart.device.list.api.bean.ClientDpUiBean;
import com.calverex.smart.device.list.api.bean.DeviceCardHint;
import com.calverex.smart.device.list.api.bean.Diff;
import com.calverex.smart.device.list.api.bean.DiffExtra;
import com.calverex.smart.device.list.api.bean.MonitorUIBean;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.device.list.api.bean.SceneRecommendUIBean;
import com.calverex.smart.device.list.api.bean.SensorUIBean;
import com.calverex.smart.device.list.api.bean.UIAttributes;
import com.calverex.smart.device.list.api.util.ConfigUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * home bean
 */
public class HomeItemUIBean implements Serializable, IHomeUIItem, Diff, UIAttributes, Parcelable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Shared by every instance and maps property keys to fields of this class. A key found here
     * takes precedence in both getProperty and updateProperty over the room key and the extras
     * list.
     */
    private static final Map<String, Field> fields = HomeItemUIBeanKt.getFieldMap();

    private String id;
    private String title;
    private boolean isOnline;
    private boolean isShared;
    private String roomId;
    private String roomName;
    private int roomSortId;
    private int clientSortId;

    private String nodeId;
    private int defaultIconRes;
    private MonitorUIBean mMonitorUIBean;
    private List<SensorUIBean> mSensorUIBeanList;
    private SceneRecommendUIBean mSceneRecommendUIBean;
    private BleOnlineStatus mBleOnlineStatus;
    private List<String> switchDpIds;
    private boolean isUpdating;
    private int switchStatus;
    private int switchType;
    private boolean isShowAllSubItems;
    private List<ClientDpUiBean> deviceUiBeanList;
    private String iconUrl;
    /**
     * Nullable, unlike the other numeric fields, so the parcel code writes a presence byte before
     * the value.
     */
    private Integer bleXDeviceStatus;
    private boolean isLocalDev;
    private boolean haveTranslatableDp;
    private DiffExtra extraObj;
    private DeviceCardHint deviceCardHint;
    /**
     * Holds properties that have no mapped field. extrasToString, getProperty, updateProperty and
     * writeToParcel all lock mLock around it, but getExtras returns the list without locking.
     */
    private ArrayList<Object> mExtras;
    private boolean isHide = false;

    /**
     * Transient, so Java serialization does not carry it. The initializer runs for both
     * constructors, and readObject recreates it after deserialization.
     */
    private transient Object mLock = new Object();

    /**
     * defaultReadObject leaves the transient lock null, and any later synchronized (mLock) block
     * would then throw NullPointerException, so a fresh lock is assigned here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mLock = new Object();
    }

    private String extrasToString() {
        synchronized (mLock) {
            return mExtras == null ? "null" : mExtras.toString();
        }
    }

    /**
     * The sort ids start at -1 and switchType at -9999, so a bean with nothing set still reports
     * switch status 0 from the stored value.
     */
    public HomeItemUIBean() {
        switchStatus = 0;
        switchType = -9999;
        isShowAllSubItems = false;
        clientSortId = -1;
        roomSortId = -1;
        isHide = false;
    }

    /**
     * Each item is followed by a comma, so two items give "[a,b,]". If iteration throws, the error
     * is logged and the text built so far is returned without its closing bracket, because "]" is
     * appended inside the try.
     */
    private String deviceUiBeanListToString() {
        if (deviceUiBeanList == null) {
            return "null";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            try {
                for (ClientDpUiBean item : deviceUiBeanList) {
                    stringBuilder.append(item.toString()).append(",");
                }
                stringBuilder.append("]");
            } catch (Exception e) {
                L.e("HomeItemUIBean", "exception:" + e.getLocalizedMessage());
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Works like the device list version, but "]" is appended after the try, so the result is
     * closed even when an item throws.
     */
    private String sensorUiBeanListToString() {
        if (mSensorUIBeanList == null) {
            return "null";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            try {
                for (SensorUIBean item : mSensorUIBeanList) {
                    stringBuilder.append(item.toString()).append(",");
                }
            } catch (Exception e) {
                L.e("HomeItemUIBean", "exception:" + e.getLocalizedMessage());
            }
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    public int getClientSortId() {
        return clientSortId;
    }

    /**
     * Handles the one key that has no field mapping. It returns true when the key is consumed so
     * that updateProperty does not also store it in extras. A value that is not a RoomUIBean
     * throws ClassCastException, which the caller's catch absorbs.
     */
    private boolean updateUnMappedProperty(@NonNull String key, @Nullable Object value){
        if ("_room_belong_".equals(key)) {
            RoomUIBean roomInfo = (RoomUIBean) value;
            if (roomInfo == null) {
                //未分配房间
                roomId = null;
                roomName = null;
            } else {
                // The room id is stored as its decimal string, for example 12 becomes "12", which
                // is the form isThisRoom compares against.
                roomId = String.valueOf(roomInfo.getId());
                roomName = roomInfo.getName();
            }
            return true;
        }
        return false;
    }

    /**
     * Treats this as the old state and obj as the new one. Each changed aspect adds a
     * human-readable Bundle entry and logs the old and new values through DiffLoggerKt. Returns
     * null for non-HomeItemUIBean arguments and when no entry was added.
     */
    @Override
    public Object diff(Object obj) {
        if (obj instanceof HomeItemUIBean) {
            HomeItemUIBean newBean = (HomeItemUIBean) obj;
            Bundle bundle = new Bundle();

            if (!Objects.equals(this.title, newBean.title)) {
                bundle.putString("name", String.format("title changed. %s", newBean.title));
                DiffLoggerKt.logDeviceChange(this, "title", this.title, newBean.title );
            }
            if (!Objects.equals(this.roomName, newBean.roomName)) {
                bundle.putString("roomBelong", String.format("roomName changed. %s", newBean.roomName));
                DiffLoggerKt.logDeviceChange(this, "roomName", this.roomName, newBean.roomName);
            }
            // roomName and roomId share the "roomBelong" key, so when both change the roomId
            // message replaces the roomName message and the key appears once.
            if (!Objects.equals(this.roomId, newBean.roomId)) {
                bundle.putString("roomBelong", String.format("roomId changed. %s", newBean.roomId));
                DiffLoggerKt.logDeviceChange(this, "roomId", this.roomId, newBean.roomId);
            }
            if (!Objects.equals(this.iconUrl, newBean.iconUrl)) {
                bundle.putString("iconUrl", String.format("iconUrl changed. %s", newBean.iconUrl));
                DiffLoggerKt.logDeviceChange(this, "icon", this.iconUrl, newBean.iconUrl);
            }
            // Compares references rather than calling equals, so two distinct but equal status
            // objects still count as a change.
            if (this.mBleOnlineStatus != newBean.mBleOnlineStatus) {
                bundle.putString("bleOnlineStatus", String.format("bleOnlineStatus changed. %s",
                    newBean.mBleOnlineStatus == null ? "null" : newBean.mBleOnlineStatus.getDesc()));
                DiffLoggerKt.logDeviceChange(this, "bleOnlineState", this.mBleOnlineStatus, newBean.mBleOnlineStatus);
            }
            if (this.isOnline != newBean.isOnline) {
                bundle.putString("onlineStatus", String.format("isOnline changed. %b", newBean.isOnline));
                DiffLoggerKt.logDeviceChange(this, "online", this.isOnline, newBean.isOnline);
            }
            if (!Objects.equals(this.mMonitorUIBean, newBean.mMonitorUIBean)) {
                bundle.putString("monitor", "monitor changed.");
                DiffLoggerKt.logDeviceChange(this, "monitor", this.mMonitorUIBean, newBean.mMonitorUIBean);
            }
            if (!Objects.equals(this.mSceneRecommendUIBean, newBean.mSceneRecommendUIBean)) {
                bundle.putString("scenerecommend", "scenerecommend changed.");
                DiffLoggerKt.logDeviceChange(this, "scene", this.mSceneRecommendUIBean, newBean.mSceneRecommendUIBean);
            }
            if (!Objects.equals(this.mSensorUIBeanList, newBean.mSensorUIBeanList)) {
                bundle.putString("sensorList", "sensor list changed.");
                DiffLoggerKt.logDeviceChange(this, "sensors", this.mSensorUIBeanList, newBean.mSensorUIBeanList);
            }
            // Goes through getSwitchStatus, so if both beans have switchType -2, a raw status
            // change from 0 to 1 adds no entry because both sides read 0.
            if (this.getSwitchStatus() != newBean.getSwitchStatus()) {
                bundle.putString("switchStatus",
                    String.format("switchStatus changed. %d", newBean.getSwitchStatus()));
                DiffLoggerKt.logDeviceChange(this, "switchStatus", this.getSwitchStatus(), newBean.getSwitchStatus());
            }
            if (this.switchType != newBean.switchType) {
                bundle.putString("switchType",
                    String.format("switchType changed. %d", newBean.switchType));
                DiffLoggerKt.logDeviceChange(this, "switchType", this.switchType, newBean.switchType);
            }
            if (!Objects.equals(this.deviceUiBeanList, newBean.deviceUiBeanList)) {
                bundle.putString("quickOpList", "quick operate list changed.");
                DiffLoggerKt.logDeviceChange(this, "quick operate", this.deviceUiBeanList, newBean.deviceUiBeanList);
            }
            if (this.isUpdating != newBean.isUpdating) {
                bundle.putString("upgradeStatus",
                    String.format("isUpdating changed. %b", newBean.isUpdating));
                DiffLoggerKt.logDeviceChange(this, "update", this.isUpdating, newBean.isUpdating);
            }
            // Derived from deviceUiBeanList. Going from null to one item sets both "quickOpList"
            // and "hasQuickOps", while going from null to an empty list sets only "quickOpList".
            if (this.hasSubItems() != newBean.hasSubItems()) {
                bundle.putString("hasQuickOps",
                    String.format("hasQuickOps changed. %b", newBean.hasSubItems()));
                DiffLoggerKt.logDeviceChange(this, "subs", this.hasSubItems(), newBean.hasSubItems());
            }
            // Compares the raw flag, not the isShowAllSubItems getter, which also checks for sub
            // items and online state.
            if (this.isShowAllSubItems != newBean.isShowAllSubItems) {
                bundle.putString("isQuickOpsExpand",
                    String.format("isQuickOpsExpand changed. %b", newBean.isShowAllSubItems));
                DiffLoggerKt.logDeviceChange(this, "isShowAllSubItems", this.isShowAllSubItems, newBean.isShowAllSubItems);
            }
            if (!Objects.equals(this.getExtraObj(), newBean.getExtraObj())) {
                bundle.putString("extraInfo", "extra info changed");
                DiffLoggerKt.logDeviceChange(this, "extra", this.extraObj, newBean.extraObj);
            }
            if (!Objects.equals(this.deviceCardHint, newBean.deviceCardHint)) {
                DiffLoggerKt.logDeviceChange(this, "hint", this.deviceCardHint == null ? null : this.deviceCardHint.getHint(), newBean.deviceCardHint == null ? null : newBean.deviceCardHint.getHint());
                bundle.putString("hintInfo", "hint changed");
            }
            // A null result means the extras match. Any other result is a description of the
            // difference, which is logged and flagged.
            String extraChangeDesc = HomeItemUIBeanKt.sameExtras(this,newBean);
            if (extraChangeDesc != null) {
                DiffLoggerKt.logDeviceChange(this, "extra map", extraChangeDesc);
                bundle.putString("extendMap", "extra map info changed");
            }
            if (this.isHide != newBean.isHide) {
                bundle.putString("hideStatus", String.format("isOnline changed. %b", newBean.isHide));
                DiffLoggerKt.logDeviceChange(this, "isHide", this.isHide, newBean.isHide);
            }

            // An empty Bundle becomes null, so callers can test for no change with a null check.
            if (bundle.size() > 0) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Two beans are equal only when their toString texts match. Fields left out of toString
     * (nodeId, defaultIconRes, switchDpIds, raw switchType, bleXDeviceStatus, isLocalDev,
     * haveTranslatableDp) never affect equality, and editing toString changes equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof HomeItemUIBean) {
            return toString().equals(o.toString());
        }
        return false;
    }

    /**
     * Builds a new set on each call. Every key in it is one that diff can write into its Bundle.
     */
    @Override
    public HashSet getAttrsSet() {
        HashSet<String> set = new HashSet<>();
        set.add("name");
        set.add("roomBelong");
        set.add("iconUrl");
        set.add("bleOnlineStatus");
        set.add("onlineStatus");
        set.add("hideStatus");
        set.add("monitor");
        set.add("sensorList");
        set.add("quickOpList");
        set.add("switchStatus");
        set.add("upgradeStatus");
        set.add("hasQuickOps");
        set.add("isQuickOpsExpand");
        set.add("scenerecommend");
        set.add("extraInfo");
        set.add("hintInfo");
        return set;
    }

    /**
     * A mapped field wins. The extras list is consulted only when the key has no field. An
     * IllegalAccessException is printed and the method falls through to return null, as it does
     * for an unknown key when extras is null.
     */
    public Object getProperty(@NonNull String key) {
        Field field = fields.get(key);
        if(field != null){
            try {
                return field.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else if(mExtras != null){
            synchronized (mLock){
                return HomeItemUIBeanKt.getValue(mExtras, key);
            }
        }
        return null;
    }
    
    // 构造一个开关状态的返回结果
    public int getSwitchStatus() {
        // A switchType of -2 masks the stored status. For example, switchType -2 with switchStatus
        // 1 returns 0, while any other type returns the stored value. toString and diff both read
        // the status through this method.
        if (switchType == -2) {
            return 0;
        }
        return switchStatus;
    }

    @Override
    public boolean isSameObject(Object obj) {
        if (obj instanceof HomeItemUIBean) {
            return Objects.equals(this.id, ((HomeItemUIBean) obj).id);
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // This text is also what equals compares, so every value shown here takes part in
        // equality. Nested lists and extras are rendered through the helper methods above.
        return "HomeItemUIBean{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", isOnline=" + isOnline +
            ", isShared=" + isShared +
            ", isHide=" + isHide +
            ", roomSortId=" + roomSortId +
            ", clientSortId=" + clientSortId +
            ", switchStatus=" + getSwitchStatus() +
            ", isShowAllSubItems=" + isShowAllSubItems +
            ", isUpdating=" + isUpdating +
            ", iconUrl='" + iconUrl + '\'' +
            ", deviceCardHint=" + (deviceCardHint == null ? null : deviceCardHint.getHint()) + '\'' +
            ", room='" + roomId +
            " == " + roomName + '\'' +
            ", deviceUiBeanList=" + deviceUiBeanListToString() +
            ", mSensorUIBeanList=" + sensorUiBeanListToString() +
            ", mMonitorUIBean=" + (mMonitorUIBean == null ? "null" : mMonitorUIBean.toString()) +
            ", mSceneRecommendUIBean=" + (mSceneRecommendUIBean == null ? "null" : mSceneRecommendUIBean.toString()) +
            ", mBleOnlineStatus=" + (mBleOnlineStatus == null ? "null" : mBleOnlineStatus.getDesc()) +
            ", extraInfo=" + (extraObj == null ? "null" : extraObj.toCompareString()) +
            ", extras=" + extrasToString() +
            '}';
    }

    /**
     * Resolution order is a mapped field, then the room key, then the extras list. Any exception,
     * such as a value of the wrong type for a field, is printed and swallowed, leaving the
     * property unchanged.
     */
    public void updateProperty(@NonNull String key, @Nullable Object value) {
        try {
            Field field = fields.get(key);
            if (field != null) {
                field.set(this, value);
            } else if( !updateUnMappedProperty(key, value)){
                synchronized (mLock){
                    if(mExtras == null){
                        mExtras = new ArrayList<>();
                    }
                    HomeItemUIBeanKt.writeMap(mExtras, key, value);
                    // An odd number of entries in the extras list is treated as an error and
                    // logged. The list itself is kept as it is.
                    if (mExtras.size()%2 != 0) {
                        L.d("test_property",
                            id + " error:" + mExtras);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasSameContent(Object other) {
        return this.equals(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(nodeId);
        dest.writeByte(isOnline ? (byte) 1 : 0);
        dest.writeByte(isUpdating ? (byte) 1 : 0);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeInt(defaultIconRes);
        dest.writeByte(isShared ? (byte) 1 : 0);
        dest.writeInt(switchStatus);
        dest.writeInt(switchType);
        dest.writeByte(isShowAllSubItems ? (byte) 1 : 0);
        dest.writeString(iconUrl);
        dest.writeInt(clientSortId);
        dest.writeInt(roomSortId);
        dest.writeStringList(switchDpIds);
        dest.writeTypedList(deviceUiBeanList);
        dest.writeParcelable(mMonitorUIBean, flags);
        dest.writeTypedList(mSensorUIBeanList);
        dest.writeParcelable(mSceneRecommendUIBean, flags);
        dest.writeParcelable(extraObj, flags);
        dest.writeParcelable(mBleOnlineStatus, flags);

        // A presence byte of 0 stands for null and 1 means an int follows, so a null value is not
        // confused with 0.
        if(bleXDeviceStatus == null){
            dest.writeByte((byte) 0);
        }else {
            dest.writeByte((byte) 1);
            dest.writeInt(bleXDeviceStatus);
        }

        dest.writeByte(isLocalDev ? (byte) 1 : 0);
        dest.writeByte(haveTranslatableDp ? (byte) 1 : 0);

        dest.writeParcelable(deviceCardHint, flags);


        // isHide is written as a full int, unlike the other booleans, and the constructor reads it
        // back with readInt, so the two sides must change together.
        dest.writeInt((byte) (isHide ? 1 : 0));

        // The lock keeps the extras list from being changed by updateProperty while it is written.
        synchronized (mLock){
            dest.writeList(mExtras);
        }
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. mLock comes from its field
     * initializer, so the extras lock works after unparceling.
     */
    public HomeItemUIBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        nodeId = in.readString();
        isOnline = in.readByte() != 0;
        isUpdating = in.readByte() != 0;
        roomId = in.readString();
        roomName = in.readString();
        defaultIconRes = in.readInt();
        isShared = in.readByte() != 0;
        switchStatus = in.readInt();
        switchType = in.readInt();
        isShowAllSubItems = in.readByte() != 0;
        iconUrl = in.readString();
        clientSortId = in.readInt();
        roomSortId = in.readInt();
        switchDpIds = in.createStringArrayList();
        deviceUiBeanList = in.createTypedArrayList(ClientDpUiBean.CREATOR);
        mMonitorUIBean = in.readParcelable(MonitorUIBean.class.getClassLoader());
        mSensorUIBeanList = in.createTypedArrayList(SensorUIBean.CREATOR);
        mSceneRecommendUIBean = in.readParcelable(SceneRecommendUIBean.class.getClassLoader());
        extraObj = in.readParcelable(DiffExtra.class.getClassLoader());
        mBleOnlineStatus = in.readParcelable(BleOnlineStatus.class.getClassLoader());

        if(in.readByte() == 0){
            bleXDeviceStatus = null;
        }else {
            bleXDeviceStatus = in.readInt();
        }

        isLocalDev = in.readByte() != 0;
        haveTranslatableDp = in.readByte() != 0;
        deviceCardHint = in.readParcelable(DeviceCardHint.class.getClassLoader());
        isHide = in.readInt() == 1;
        // The extras list is read last, matching its position as the final write.
        mExtras = in.readArrayList(null);
    }

    /**
     * Rebuilds beans through the Parcel constructor and sizes arrays for Android's typed-list and
     * array reads.
     */
    public static final Creator<HomeItemUIBean> CREATOR = new Creator<HomeItemUIBean>() {
        @Override
        public HomeItemUIBean createFromParcel(Parcel source) {

            return new HomeItemUIBean(source);
        }

        @Override
        public HomeItemUIBean[] newArray(int size) {
            return new HomeItemUIBean[size];
        }
    };

    public BleOnlineStatus getBleOnlineStatus() {
        return mBleOnlineStatus;
    }

    public Integer getBleXDeviceStatus() {
        return bleXDeviceStatus;
    }

    public int getDefaultIconRes() {
        return defaultIconRes;
    }

    public DeviceCardHint getDeviceCardHint() {
        return deviceCardHint;
    }

    public List<ClientDpUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public DiffExtra getExtraObj() {
        return extraObj;
    }

    public ArrayList<Object> getExtras() {
        return mExtras;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public MonitorUIBean getMonitorUIBean() {
        return mMonitorUIBean;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomSortId() {
        return roomSortId;
    }

    public SceneRecommendUIBean getSceneRecommendUIBean() {
        return mSceneRecommendUIBean;
    }

    public List<SensorUIBean> getSensorUIBeanList() {
        return mSensorUIBeanList;
    }

    public List<String> getSwitchDpIds() {
        return switchDpIds;
    }

    public int getSwitchType() {
        return switchType;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasRoom() {
        // Checks only roomId, so a bean with a roomName but no roomId reports that it has no room.
        return roomId != null;
    }

    // 是否有子项
    public boolean hasSubItems() {
        // Reports true only when the device list is non-null and holds at least one item.
        return getDeviceUiBeanList() != null && getDeviceUiBeanList().isEmpty() == false;
    }

    @Override
    public int hashCode() {
        // The hash is based on id alone, the same key that isSameObject uses.
        return Objects.hash(id);
    }

    public boolean isGroup() {
        // Delegates to ConfigUtil using only the id.
        return ConfigUtil.isGroup(id);
    }

    public boolean isHaveTranslatableDp() {
        return haveTranslatableDp;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isLocalDev() {
        return isLocalDev;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isShowAllSubItems() {
        // Reports true only when all three conditions hold. For example, if the flag is true but
        // the device is offline, the result is false.
        return hasSubItems() && isShowAllSubItems && isOnline();
    }

    public boolean isThisRoom(long itemRoomId) {
        // Compares against the decimal string form of the id. For example, roomId "12" with
        // itemRoomId 12 gives true, and a null roomId always gives false.
        return roomId != null && roomId.equals(String.valueOf(itemRoomId));
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    // setting
    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) {
        mBleOnlineStatus = bleOnlineStatus;
    }

    public void setBleXDeviceStatus(Integer bleXDeviceStatus) {
        this.bleXDeviceStatus = bleXDeviceStatus;
    }

    public void setClientSortId(int clientSortId) {
        this.clientSortId = clientSortId;
    }

    public void setDefaultIconRes(int defaultIconRes) {
        this.defaultIconRes = defaultIconRes;
    }

    public void setDeviceCardHint(DeviceCardHint deviceCardHint) {
        this.deviceCardHint = deviceCardHint;
    }

    public void setDeviceUiBeanList(List<ClientDpUiBean> deviceUiBeanList) {
        // Stores the caller's list reference. hasSubItems, diff and toString read it directly.
        this.deviceUiBeanList = deviceUiBeanList;
    }

    public void setExtraObj(DiffExtra extraObj) {
        this.extraObj = extraObj;
    }

    public void setHaveTranslatableDp(boolean haveTranslatableDp) {
        this.haveTranslatableDp = haveTranslatableDp;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalDev(boolean localDev) {
        isLocalDev = localDev;
    }

    public void setMonitorUIBean(MonitorUIBean monitorUIBean) {
        mMonitorUIBean = monitorUIBean;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setRoomName(String roomName) {
        // Sets only the name. This class has no roomId setter, so roomId changes through
        // updateProperty or the parcel.
        this.roomName = roomName;
    }

    public void setRoomSortId(int roomSortId) {
        this.roomSortId = roomSortId;
    }

    public void setSceneRecommendUIBean(SceneRecommendUIBean sceneRecommendUIBean) {
        mSceneRecommendUIBean = sceneRecommendUIBean;
    }

    public void setSensorUIBeanList(List<SensorUIBean> sensorUIBeanList) {
        mSensorUIBeanList = sensorUIBeanList;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        // Stores the raw flag. The getter also requires sub items and the online state.
        isShowAllSubItems = showAllSubItems;
    }

    public void setSwitchDpIds(List<String> switchDpIds) {
        this.switchDpIds = switchDpIds;
    }

    public void setSwitchStatus(int switchStatus) {
        // Stores the raw value. getSwitchStatus may still report 0 depending on switchType.
        this.switchStatus = switchStatus;
    }

    public void setSwitchType(int switchType) {
        // Setting -2 makes getSwitchStatus, toString and diff report a switch status of 0.
        this.switchType = switchType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }
}
