package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The homes, rooms, devices and groups that home detail calls brought, by id. */
class ThingHomeDataCache implements IThingHomeDataManager {
    private final Map<Long, HomeBean> mHomes = new ConcurrentHashMap<>();
    private final Map<Long, RoomBean> mRooms = new ConcurrentHashMap<>();
    private final Map<String, DeviceBean> mDevices = new ConcurrentHashMap<>();
    private final Map<Long, GroupBean> mGroups = new ConcurrentHashMap<>();
    private final Map<Long, List<IThingHomeStatusListener>> mStatusListeners = new ConcurrentHashMap<>();

    void registerHomeStatusListener(long homeId, IThingHomeStatusListener listener) {
        if (listener == null) return;
        List<IThingHomeStatusListener> listeners = mStatusListeners.computeIfAbsent(homeId, id -> new CopyOnWriteArrayList<>());
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    void unRegisterHomeStatusListener(long homeId, IThingHomeStatusListener listener) {
        List<IThingHomeStatusListener> listeners = mStatusListeners.get(homeId);
        if (listeners != null) listeners.remove(listener);
    }

    private final Map<Long, List<IThingHomeRoomInfoChangeListener>> mRoomInfoListeners = new ConcurrentHashMap<>();

    void registerRoomInfoListener(long homeId, IThingHomeRoomInfoChangeListener listener) {
        if (listener == null) return;
        List<IThingHomeRoomInfoChangeListener> listeners = mRoomInfoListeners.computeIfAbsent(homeId, id -> new CopyOnWriteArrayList<>());
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    void unRegisterRoomInfoListener(long homeId, IThingHomeRoomInfoChangeListener listener) {
        List<IThingHomeRoomInfoChangeListener> listeners = mRoomInfoListeners.get(homeId);
        if (listeners != null) listeners.remove(listener);
    }

    /** Tells the listeners of the device's home that it moved to roomId. */
    void tellDeviceRoomChanged(DeviceBean device, long roomId) {
        List<IThingHomeRoomInfoChangeListener> listeners = mRoomInfoListeners.get(device.getHomeId());
        if (listeners == null) return;
        for (IThingHomeRoomInfoChangeListener listener : listeners) listener.onDeviceRoomChanged(device.getDevId(), roomId);
    }

    private List<IThingHomeStatusListener> statusListeners(long homeId) {
        List<IThingHomeStatusListener> listeners = mStatusListeners.get(homeId);
        return listeners == null ? Collections.emptyList() : listeners;
    }

    /** Tells the home's listeners which devices and groups a newer detail has added or no longer has. */
    private void tellChanges(HomeBean old, HomeBean home) {
        Set<String> oldDevices = new HashSet<>();
        if (old.getDeviceList() != null) for (DeviceBean d : old.getDeviceList()) oldDevices.add(d.getDevId());
        Set<Long> oldGroups = new HashSet<>();
        if (old.getGroupList() != null) for (GroupBean g : old.getGroupList()) oldGroups.add(g.getId());
        for (IThingHomeStatusListener listener : statusListeners(home.getHomeId())) {
            Set<String> devices = new HashSet<>(oldDevices);
            if (home.getDeviceList() != null) {
                for (DeviceBean d : home.getDeviceList()) {
                    if (!devices.remove(d.getDevId())) listener.onDeviceAdded(d.getDevId());
                }
            }
            for (String devId : devices) listener.onDeviceRemoved(devId);
            Set<Long> groups = new HashSet<>(oldGroups);
            if (home.getGroupList() != null) {
                for (GroupBean g : home.getGroupList()) {
                    if (!groups.remove(g.getId())) listener.onGroupAdded(g.getId());
                }
            }
            for (long groupId : groups) listener.onGroupRemoved(groupId);
        }
    }

    /** Takes a home's detail in, replacing what was held for that home. */
    void putHome(HomeBean home) {
        HomeBean old = mHomes.put(home.getHomeId(), home);
        if (old != null) {
            if (old.getDeviceList() != null) for (DeviceBean d : old.getDeviceList()) mDevices.remove(d.getDevId());
            if (old.getSharedDeviceList() != null) for (DeviceBean d : old.getSharedDeviceList()) mDevices.remove(d.getDevId());
            if (old.getRooms() != null) for (RoomBean r : old.getRooms()) mRooms.remove(r.getRoomId());
            if (old.getGroupList() != null) for (GroupBean g : old.getGroupList()) mGroups.remove(g.getId());
        }
        if (home.getDeviceList() != null) {
            for (DeviceBean device : home.getDeviceList()) {
                device.setHomeId(home.getHomeId());
                com.calverex.smart.upgrade.ThingRCTUpdateUtil.markRnFind(device.getProductBean());
                mDevices.put(device.getDevId(), device);
            }
        }
        // Devices others shared with the user are held too, as the device cache answers for them.
        if (home.getSharedDeviceList() != null) for (DeviceBean device : home.getSharedDeviceList()) mDevices.put(device.getDevId(), device);
        if (home.getGroupList() != null) for (GroupBean group : home.getGroupList()) mGroups.put(group.getId(), group);
        if (home.getRooms() != null) for (RoomBean room : home.getRooms()) mRooms.put(room.getRoomId(), room);
        if (old != null) tellChanges(old, home);
    }

    void putDevice(DeviceBean device) {
        com.calverex.smart.upgrade.ThingRCTUpdateUtil.markRnFind(device.getProductBean());
        mDevices.put(device.getDevId(), device);
    }

    /** A device paired into a home: held, put into the loaded home's devices, and the home's listeners told. */
    void addDevice(long homeId, DeviceBean device) {
        device.setHomeId(homeId);
        putDevice(device);
        HomeBean home = mHomes.get(homeId);
        if (home != null) {
            if (home.getDeviceList() == null) home.setDeviceList(new ArrayList<>());
            home.getDeviceList().removeIf(d -> device.getDevId().equals(d.getDevId()));
            home.getDeviceList().add(device);
        }
        for (IThingHomeStatusListener listener : statusListeners(homeId)) listener.onDeviceAdded(device.getDevId());
    }

    /** A group made in one of the held homes. */
    void addGroup(GroupBean group) {
        mGroups.put(group.getId(), group);
        HomeBean home = mHomes.get(group.getHomeId());
        if (home != null) {
            if (home.getGroupList() == null) home.setGroupList(new ArrayList<>());
            home.getGroupList().add(group);
        }
        for (IThingHomeStatusListener listener : statusListeners(group.getHomeId())) listener.onGroupAdded(group.getId());
    }

    void removeGroup(long groupId) {
        GroupBean group = mGroups.remove(groupId);
        if (group == null) return;
        HomeBean home = mHomes.get(group.getHomeId());
        if (home != null && home.getGroupList() != null) home.getGroupList().remove(group);
        for (IThingHomeStatusListener listener : statusListeners(group.getHomeId())) listener.onGroupRemoved(groupId);
    }

    void removeDevice(String devId) {
        DeviceBean device = mDevices.remove(devId);
        if (device == null) return;
        HomeBean home = mHomes.get(device.getHomeId());
        if (home != null && home.getDeviceList() != null) home.getDeviceList().removeIf(d -> devId.equals(d.getDevId()));
        for (IThingHomeStatusListener listener : statusListeners(device.getHomeId())) listener.onDeviceRemoved(devId);
    }

    /** Puts the room into the loaded home's rooms (in place of the one with its id, else at the end). */
    void addRoomToHome(long homeId, RoomBean room) {
        HomeBean home = mHomes.get(homeId);
        if (home == null || room == null) return;
        List<RoomBean> rooms = home.getRooms() == null ? new ArrayList<>() : new ArrayList<>(home.getRooms());
        boolean replaced = false;
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getRoomId() == room.getRoomId()) {
                rooms.set(i, room);
                replaced = true;
            }
        }
        if (!replaced) rooms.add(room);
        home.setRooms(rooms);
        mRooms.put(room.getRoomId(), room);
    }

    @Override
    public HomeBean getHomeBean(long homeId) {
        return mHomes.get(homeId);
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        return devId == null ? null : mDevices.get(devId);
    }

    @Override
    public com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId) {
        if (productId == null) return null;
        for (DeviceBean device : mDevices.values()) {
            if (productId.equals(device.getProductId()) && device.getProductBean() != null) {
                return device.getProductBean();
            }
        }
        return null;
    }

    /** The standard functions the cloud gave with a held device of the product, or null. */
    com.calverex.smart.sdk.bean.ProductStandardConfig getProductStandardConfig(String productId) {
        if (productId == null) return null;
        for (DeviceBean device : mDevices.values()) {
            if (productId.equals(device.getProductId()) && device.getProductStandardConfig() != null) {
                return device.getProductStandardConfig();
            }
        }
        return null;
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return mGroups.get(groupId);
    }

    @Override
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        HomeBean home = mHomes.get(homeId);
        return home == null || home.getDeviceList() == null ? Collections.emptyList() : new ArrayList<>(home.getDeviceList());
    }

    @Override
    public List<GroupBean> getHomeGroupList(long homeId) {
        HomeBean home = mHomes.get(homeId);
        return home == null || home.getGroupList() == null ? Collections.emptyList() : new ArrayList<>(home.getGroupList());
    }

    @Override
    public List<RoomBean> getHomeRoomList(long homeId) {
        HomeBean home = mHomes.get(homeId);
        return home == null || home.getRooms() == null ? Collections.emptyList() : new ArrayList<>(home.getRooms());
    }

    @Override
    public RoomBean getRoomBean(long roomId) {
        return mRooms.get(roomId);
    }

    @Override
    public RoomBean getDeviceRoomBean(String devId) {
        DeviceBean device = getDeviceBean(devId);
        return device == null || device.getRoomId() <= 0 ? null : mRooms.get(device.getRoomId());
    }

    @Override
    public RoomBean getGroupRoomBean(long groupId) {
        GroupBean group = getGroupBean(groupId);
        return group == null || group.getRoomId() <= 0 ? null : mRooms.get(group.getRoomId());
    }

    @Override
    public RoomBean getRoomBeanByHomeInDevice(long homeId, String devId) {
        RoomBean room = getDeviceRoomBean(devId);
        if (room == null) return null;
        for (RoomBean each : getHomeRoomList(homeId)) {
            if (each.getRoomId() == room.getRoomId()) return room;
        }
        return null;
    }

    @Override
    public List<DeviceBean> getRoomDeviceList(long roomId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean device : mDevices.values()) if (device.getRoomId() == roomId) list.add(device);
        return list;
    }

    @Override
    public List<GroupBean> getRoomGroupList(long roomId) {
        List<GroupBean> list = new ArrayList<>();
        for (GroupBean group : mGroups.values()) if (group.getRoomId() == roomId) list.add(group);
        return list;
    }

    @Override
    public DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId) {
        for (DeviceBean device : mDevices.values()) {
            if (parentDevId != null && parentDevId.equals(device.getParentDevId())
                    && nodeId != null && nodeId.equals(device.getNodeId())) {
                return device;
            }
        }
        return null;
    }

    @Override
    public List<DeviceBean> getSubDeviceBean(String parentDevId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean device : mDevices.values()) {
            if (parentDevId != null && parentDevId.equals(device.getParentDevId())) list.add(device);
        }
        return list;
    }

    /** The classic mesh network (meshId) of a loaded home, or null. */
    com.calverex.smart.sdk.bean.BlueMeshBean getBlueMeshBean(String meshId) {
        for (HomeBean home : mHomes.values()) {
            if (home.getMeshList() == null) continue;
            for (com.calverex.smart.sdk.bean.BlueMeshBean mesh : home.getMeshList()) {
                if (meshId != null && meshId.equals(mesh.getMeshId())) return mesh;
            }
        }
        return null;
    }

    @Override
    public List<DeviceBean> getMeshDeviceList(String meshId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean device : mDevices.values()) {
            if (meshId != null && meshId.equals(device.getMeshId())) list.add(device);
        }
        return list;
    }

    @Override
    public boolean hasHomeCacheData(long homeId) {
        return mHomes.containsKey(homeId);
    }

    @Override
    public List<DeviceBean> getHomeShareDeviceList(long homeId) {
        HomeBean home = mHomes.get(homeId);
        return home == null || home.getSharedDeviceList() == null ? Collections.emptyList() : new ArrayList<>(home.getSharedDeviceList());
    }
}
