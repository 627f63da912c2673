/*
 * Turns rooms, groups and devices from the home data layer into flat DeviceInRoomBean lists and
 * TRoomBean room summaries for display. deviceFilter and groupFilter run lists through a filter
 * set on the device-list service when that service is registered. transferRoomDeviceList and
 * filterTRoomBean pass their room and home lists through those filters before mapping each group
 * and device to an entry. Data comes from a supplied HomeBean or from the data manager of the home
 * plugin, which is looked up on each call. Room results are sorted by display order, and groups
 * are added before devices, so groups come first when orders are equal.
 */
package com.calverex.smart.family.utils;

import android.annotation.SuppressLint;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.list.api.service.AbsDeviceListService;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.interior.enums.BizParentTypeEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceFilterUtil {
    /**
     * The service is looked up on every call, so a service registered later takes effect on the
     * next call. The filter runs only when the list is non-empty and the service is present;
     * otherwise the argument comes back unchanged, including null. If the filter throws, the
     * reassignment never happens and the unfiltered input is returned.
     */
    @SuppressWarnings("unchecked")
    public static List<DeviceBean> deviceFilter(List<DeviceBean> devices) {
        @SuppressLint("RestrictedApi")
        AbsDeviceListService absDeviceListService = (AbsDeviceListService) MicroContext.findServiceByInterface(AbsDeviceListService.class.getName());
        if (null != devices && !devices.isEmpty() && null != absDeviceListService) {
            try {
                devices = absDeviceListService.getDeviceListConfig().getDeviceFilter().filter(devices);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return devices;
    }

    /**
     * Follows the same lookup and fallback rules as deviceFilter, but applies the group filter of
     * the device-list config.
     */
    @SuppressWarnings("unchecked")
    public static List<GroupBean> groupFilter(List<GroupBean> groups) {
        @SuppressLint("RestrictedApi")
        AbsDeviceListService absDeviceListService = (AbsDeviceListService) MicroContext.findServiceByInterface(AbsDeviceListService.class.getName());
        if (null != groups && !groups.isEmpty() && null != absDeviceListService) {
            try {
                groups = absDeviceListService.getDeviceListConfig().getGroupFilter().filter(groups);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return groups;
    }

    /**
     * Builds entries for every group and device in the home's rooms, then checks them against a
     * list built from the home-wide groups and devices. When no rooms are found nothing else runs,
     * so an empty list comes back even if the home has devices.
     */
    public static List<DeviceInRoomBean> transferRoomDeviceList(long roomId, HomeBean mHomeBean) {
        IThingHomeDataManager instance = PluginManager.service(IThingHomePlugin.class).getDataInstance();
        List<RoomBean> roomBeans;
        // A supplied HomeBean takes priority over the data manager; without one, rooms, devices
        // and groups are all fetched by roomId.
        if (mHomeBean != null) {
            roomBeans = mHomeBean.getRooms();
        } else {
            roomBeans = instance.getHomeRoomList(roomId);
        }
        List<DeviceInRoomBean> result = new ArrayList<>();
        if (roomBeans != null && !roomBeans.isEmpty()) {
            for (RoomBean roomBean : roomBeans) {
                // Filtering is done per room, so the room entries already leave out anything the
                // configured filters reject.
                List<GroupBean> groups = groupFilter(roomBean.getGroupList());
                List<DeviceBean> devices = deviceFilter(roomBean.getDeviceList());
                // Room entries carry roomName and displayOrder; the home-wide entries built below
                // set neither.
                if (groups != null && !groups.isEmpty()) {
                    for (GroupBean deviceGroupBean : groups) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(deviceGroupBean.getId() + "");
                        deviceInRoomBean.setName(deviceGroupBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        deviceInRoomBean.setIconUrl(deviceGroupBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(deviceGroupBean.getDisplayOrder());
                        result.add(deviceInRoomBean);

                    }

                }
                if (devices != null && !devices.isEmpty()) {
                    for (DeviceBean deviceBean : devices) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(deviceBean.getDevId());
                        deviceInRoomBean.setName(deviceBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                        result.add(deviceInRoomBean);

                    }
                }
            }
            List<DeviceBean> deviceBeans;
            List<GroupBean> groupBeans;
            if (mHomeBean != null) {
                deviceBeans = mHomeBean.getDeviceList();
                groupBeans = mHomeBean.getGroupList();
            } else {
                deviceBeans = instance.getHomeDeviceList(roomId);
                groupBeans = instance.getHomeGroupList(roomId);
            }

            // Home-wide lists pass through the same filters, and null results become empty lists
            // so the loops below need no null checks.
            groupBeans = groupFilter(groupBeans);
            deviceBeans = deviceFilter(deviceBeans);
            if (groupBeans == null) {
                groupBeans = new ArrayList<>();
            }
            if (deviceBeans == null) {
                deviceBeans = new ArrayList<>();
            }

            // Groups are added before devices here too, with no room name or display order.
            List<DeviceInRoomBean> deviceInRoomBeans = new ArrayList<>();
            for (GroupBean bean : groupBeans) {
                DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                deviceInRoomBean.setId(bean.getId() + "");
                deviceInRoomBean.setName(bean.getName());
                deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                deviceInRoomBean.setIconUrl(bean.getIconUrl());

                deviceInRoomBeans.add(deviceInRoomBean);
            }
            for (DeviceBean deviceBean : deviceBeans) {
                DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                deviceInRoomBean.setId(deviceBean.getDevId());
                deviceInRoomBean.setName(deviceBean.getName());
                deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());

                deviceInRoomBeans.add(deviceInRoomBean);
            }
            // Example: the rooms hold 6 entries and the home holds 8 (3 groups, 5 devices, 2 of
            // them outside any room). The sizes differ, so removeAll drops the home entries that
            // DeviceInRoomBean equality matches to room entries, and the 6 room entries are
            // appended at the end. When the counts match, the room-built list is returned as it
            // is.
            if (deviceInRoomBeans.size() != result.size()) {
                deviceInRoomBeans.removeAll(result);
                deviceInRoomBeans.addAll(result);
                result = deviceInRoomBeans;
            }
        }
        return result;

    }

    /**
     * Looks up one room by id and returns null when the data manager has no such room. Unlike
     * transferRoomDeviceList and filterTRoomBean, it does not pass the room's groups and devices
     * through the configured filters.
     */
    public static TRoomBean transferTRoomBean(long roomId) {
        IThingHomeDataManager instance = PluginManager.service(IThingHomePlugin.class).getDataInstance();

        RoomBean roomBean = instance.getRoomBean(roomId);
        if (roomBean == null) {
            return null;
        }
        TRoomBean tRoomBean = new TRoomBean();
        // The background is copied only when present, so otherwise the TRoomBean keeps its own
        // default.
        if (roomBean.getBackground() != null) {
            tRoomBean.setBackground(roomBean.getBackground());
        }
        List<GroupBean> groups = roomBean.getGroupList();
        List<DeviceBean> devices = roomBean.getDeviceList();
        List<DeviceInRoomBean> deviceInRooms = new ArrayList<>();

        if (groups != null && !groups.isEmpty()) {
            for (GroupBean deviceGroupBean : groups) {
                DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                deviceInRoomBean.setId(deviceGroupBean.getId() + "");
                deviceInRoomBean.setName(deviceGroupBean.getName());
                deviceInRoomBean.setRoomName(roomBean.getName());
                deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                deviceInRoomBean.setIconUrl(deviceGroupBean.getIconUrl());
                deviceInRoomBean.setDisplayOrder(deviceGroupBean.getDisplayOrder());
                deviceInRooms.add(deviceInRoomBean);

            }

        }
        if (devices != null && !devices.isEmpty()) {
            for (DeviceBean deviceBean : devices) {
                DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                deviceInRoomBean.setId(deviceBean.getDevId());
                deviceInRoomBean.setName(deviceBean.getName());
                deviceInRoomBean.setRoomName(roomBean.getName());
                deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                deviceInRooms.add(deviceInRoomBean);

            }
        }
        // Sorts ascending by display order. Collections.sort is stable, so equal orders keep
        // insertion order with groups before devices. Example: a group with order 2 and a device
        // with order 1 gives the device first; if both are 2, the group stays first.
        Collections.sort(deviceInRooms, new Comparator<DeviceInRoomBean>() {
            @Override
            public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                return o1.getDisplayOrder() - o2.getDisplayOrder();
            }
        });
        tRoomBean.setIds(deviceInRooms);
        tRoomBean.setName(roomBean.getName());
        tRoomBean.setRoomId(roomBean.getRoomId());
        return tRoomBean;

    }

    /**
     * Produces one TRoomBean per RoomBean, in input order, from each room's own unfiltered lists.
     * Null or empty input gives a new empty list, never null.
     */
    public static List<TRoomBean> transferTRoomBean(List<RoomBean> roomBeans) {
        List<TRoomBean> tRoomBeans = new ArrayList<>();
        if (roomBeans == null || roomBeans.isEmpty()) {
            return tRoomBeans;
        }
        for (RoomBean roomBean : roomBeans) {
            TRoomBean tRoomBean = new TRoomBean();
            if (roomBean.getBackground() != null) {
                tRoomBean.setBackground(roomBean.getBackground());
            }
            List<GroupBean> groups = roomBean.getGroupList();
            List<DeviceBean> devices = roomBean.getDeviceList();
            List<DeviceInRoomBean> deviceInRooms = new ArrayList<>();

            if (groups != null && !groups.isEmpty()) {
                for (GroupBean deviceGroupBean : groups) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceGroupBean.getId() + "");
                    deviceInRoomBean.setName(deviceGroupBean.getName());
                    deviceInRoomBean.setRoomName(roomBean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                    deviceInRoomBean.setIconUrl(deviceGroupBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceGroupBean.getDisplayOrder());
                    deviceInRooms.add(deviceInRoomBean);

                }

            }
            if (devices != null && !devices.isEmpty()) {
                for (DeviceBean deviceBean : devices) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceBean.getDevId());
                    deviceInRoomBean.setName(deviceBean.getName());
                    deviceInRoomBean.setRoomName(roomBean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                    deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                    deviceInRooms.add(deviceInRoomBean);

                }
            }
            // Uses the same stable ascending display-order sort as the single-room version.
            Collections.sort(deviceInRooms, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                    return o1.getDisplayOrder() - o2.getDisplayOrder();
                }
            });
            tRoomBean.setIds(deviceInRooms);
            tRoomBean.setName(roomBean.getName());
            tRoomBean.setRoomId(roomBean.getRoomId());
            tRoomBeans.add(tRoomBean);

        }

        return tRoomBeans;

    }

    /**
     * Rewrites the ids of each bean passed in, in place, and returns those beans in a new list.
     */
    public static List<TRoomBean> filterTRoomBean(List<TRoomBean> tRoomBeans) {
        // Null or empty input yields a new empty list.
        List<TRoomBean> resultBean = new ArrayList<>();
        if (tRoomBeans == null || tRoomBeans.isEmpty()) {
            return resultBean;
        }
        // Groups and devices are read again from the data manager by each bean's room id and then
        // filtered, so any ids already on the bean are thrown away. Each entry's room name comes
        // from the TRoomBean, not from the data layer.
        IThingHomePlugin thingHomePlugin = PluginManager.service(IThingHomePlugin.class);
        for (TRoomBean roomBean : tRoomBeans) {
            List<GroupBean> groups = groupFilter(thingHomePlugin.getDataInstance().getRoomGroupList(roomBean.getRoomId()));
            List<DeviceBean> devices = deviceFilter(thingHomePlugin.getDataInstance().getRoomDeviceList(roomBean.getRoomId()));

            List<DeviceInRoomBean> deviceInRooms = new ArrayList<>();

            if (groups != null && !groups.isEmpty()) {
                for (GroupBean deviceGroupBean : groups) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceGroupBean.getId() + "");
                    deviceInRoomBean.setName(deviceGroupBean.getName());
                    deviceInRoomBean.setRoomName(roomBean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                    deviceInRoomBean.setIconUrl(deviceGroupBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceGroupBean.getDisplayOrder());
                    deviceInRooms.add(deviceInRoomBean);

                }

            }
            if (devices != null && !devices.isEmpty()) {
                for (DeviceBean deviceBean : devices) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceBean.getDevId());
                    deviceInRoomBean.setName(deviceBean.getName());
                    deviceInRoomBean.setRoomName(roomBean.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                    deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                    deviceInRooms.add(deviceInRoomBean);

                }
            }
            // Uses the same stable ascending display-order sort, so groups come first when orders
            // are equal.
            Collections.sort(deviceInRooms, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                    return o1.getDisplayOrder() - o2.getDisplayOrder();
                }
            });
            // The bean passed in is changed in place, so callers holding the input list also see
            // the new ids.
            roomBean.setIds(deviceInRooms);
            resultBean.add(roomBean);

        }

        return resultBean;

    }
}
