package com.calverex.smart.group.usecase.utils;

import android.text.TextUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.os.ThingOSMesh;
import com.calverex.smart.android.blemesh.IThingMeshManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.group.usecase.ext.GroupExtKt;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MeshUtils {
    public static String getDeviceMainVenderId(String str) {
        // The main vendor id is the first comma-separated field, so "AB12,CD34" gives "AB12"; an
        // empty string comes back whenever this check holds.
        if (g_2.u("getDeviceMainVenderId ", str, "ParseMeshUtils", str)) {
            return "";
        }
        return str.split(",")[0];
    }

    /**
     * Returns null, not an empty list, when no vendor ids are given. The result lists matched
     * devices not in the node list first, then the listed nodes' devices.
     */
    public static List<GroupDeviceDetailBean> getRemoteControlList(String str, String str2, List<String> list) {
        List<DeviceBean> meshDeviceList = ThingGroupCoreKit.INSTANCE.getMeshDeviceList(str);
        List<String> vendorIdList = getVendorIdList(str2);
        if (vendorIdList.isEmpty()) {
            return null;
        }
        HashSet hashSet = new HashSet();
        for (DeviceBean deviceBean : meshDeviceList) {
            Iterator<String> it = vendorIdList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                String deviceMainVenderId = getDeviceMainVenderId(deviceBean.getCategory());
                // Devices whose category gives no main vendor id never match.
                if (!TextUtils.isEmpty(deviceMainVenderId)) {
                    if (deviceBean.isBlueMesh()) {
                        // an "FF" prefix matches any vendor id with the same product byte
                        if (next.startsWith("FF")) {
                            if (TextUtils.equals(next.substring(2, 4), deviceMainVenderId.substring(2, 4))) {
                                hashSet.add(deviceBean);
                            }
                        } else if (TextUtils.equals(next, deviceMainVenderId)) {
                            hashSet.add(deviceBean);
                        }
                    } else if (getSigMeshSmallProductType(next).equals("F")) {
                        // compare only the masked bits of both vendor ids
                        Integer valueOf = Integer.valueOf(61456);
                        if ((Integer.valueOf(next, 16).intValue() & valueOf.intValue()) == (Integer.valueOf(deviceMainVenderId, 16).intValue() & valueOf.intValue())) {
                            hashSet.add(deviceBean);
                        }
                    } else {
                        Integer valueOf2 = Integer.valueOf(65296);
                        if ((Integer.valueOf(next, 16).intValue() & valueOf2.intValue()) == (Integer.valueOf(deviceMainVenderId, 16).intValue() & valueOf2.intValue())) {
                            hashSet.add(deviceBean);
                        }
                    }
                }
            }
        }
        // The set keeps a device once even when several vendor ids match it; the list order that
        // results is unspecified.
        ArrayList arrayList = new ArrayList(hashSet);
        for (int i = 0; i < arrayList.size(); i++) {
            DeviceBean deviceBean2 = (DeviceBean) arrayList.get(i);
            L.i("RemoteControlMeshModel", LogUtils.newBuilderFromString("found device = ").append(deviceBean2.getName()).append("devId=").append(deviceBean2.getDevId()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        // Node ids with no matching sub-device are skipped.
        for (String str3 : list) {
            DeviceBean subDeviceBeanByNodeId = ThingGroupCoreKit.INSTANCE.getSubDeviceBeanByNodeId(str, str3);
            if (subDeviceBeanByNodeId != null) {
                arrayList2.add(subDeviceBeanByNodeId);
                L.i("RemoteControlMeshModel", "added device = " + subDeviceBeanByNodeId.getName() + "devId=" + subDeviceBeanByNodeId.getDevId());
            }
        }
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(arrayList);
        // Iterating a copy lets matched entries be removed from the original list without
        // disturbing this loop.
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            DeviceBean deviceBean3 = (DeviceBean) it2.next();
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                if (TextUtils.equals(((DeviceBean) it3.next()).getDevId(), deviceBean3.getDevId())) {
                    arrayList.remove(deviceBean3);
                }
            }
        }
        // Matched devices not already among the listed nodes are flagged false; the listed nodes
        // are flagged true.
        List<GroupDeviceDetailBean> groupDeviceDetail = GroupExtKt.toGroupDeviceDetail(arrayList, false);
        List<GroupDeviceDetailBean> groupDeviceDetail2 = GroupExtKt.toGroupDeviceDetail(arrayList2, true);
        ArrayList arrayList4 = new ArrayList();
        arrayList4.addAll(groupDeviceDetail);
        arrayList4.addAll(groupDeviceDetail2);
        return arrayList4;
    }

    public static SigMeshBean getSigMeshBean(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        return getSigMeshBean(deviceBean.getMeshId());
    }

    /**
     * For a four-character id, characters three and four are followed by the first, so "A1B2"
     * gives "B2A"; any other length gives "".
     */
    public static String getSigMeshProductType(String str) {
        return (TextUtils.isEmpty(str) || str.length() != 4) ? "" : str.substring(2, 4) + str.charAt(0);
    }

    public static String getSigMeshSmallProductType(String str) {
        // For a four-character id "A1B2" this gives "1"; any other length gives "".
        return (TextUtils.isEmpty(str) || str.length() != 4) ? "" : str.substring(1, 2);
    }

    /**
     * The second character is parsed as a decimal digit, so "A1B2" gives 1, while "AFB2" or a
     * wrong length gives -1.
     */
    public static int getSigmeshChildType(String str) {
        return (TextUtils.isEmpty(str) || str.length() != 4) ? -1 : toInt(str.substring(1, 2), -1);
    }

    private static List<String> getVendorIdList(String str) {
        ArrayList arrayList = new ArrayList();
        // The list from a non-empty string is fixed-size; null or empty input gives a new empty
        // list.
        return !TextUtils.isEmpty(str) ? Arrays.asList(str.split(",")) : arrayList;
    }

    /**
     * The last hex digit must be 8 to F, so "A1B9" is true and "A1B7" is false; a non-hex digit or
     * a wrong length is false.
     */
    public static boolean isWireBLENode(String str) {
        if (TextUtils.isEmpty(str) || str.length() != 4) {
            return false;
        }
        try {
            return Integer.parseInt(str.substring(3), 16) >= 8;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static SigMeshBean getSigMeshBean(String str) {
        SigMeshBean sigMeshBean = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The SIG mesh instance is asked only when the plugin service is absent; otherwise the
        // lookup goes straight to the list below.
        IThingBlueMeshPlugin iThingBlueMeshPlugin = (IThingBlueMeshPlugin) PluginManager.service(IThingBlueMeshPlugin.class);
        if (iThingBlueMeshPlugin == null) {
            ISigMeshManager sigMeshInstance = ThingGroupCoreKit.INSTANCE.getSigMeshInstance();
            if (sigMeshInstance != null) {
                sigMeshBean = sigMeshInstance.getSigMeshBean(str);
            }
        }
        // fall back to the OS mesh manager's list
        if (sigMeshBean == null) {
            IThingMeshManager meshManager = ThingOSMesh.getMeshManager();
            if (meshManager != null) {
                List<SigMeshBean> sigMeshList = meshManager.getSigMeshList();
                if (sigMeshList != null && !sigMeshList.isEmpty()) {
                    for (SigMeshBean sigMeshBean2 : sigMeshList) {
                        if (sigMeshBean2 != null && TextUtils.equals(str, sigMeshBean2.getMeshId())) {
                            return sigMeshBean2;
                        }
                    }
                }
            }
        }
        return sigMeshBean;
    }

    public static int toInt(String str, int i) {
        if (str == null) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return i;
        }
    }
}
