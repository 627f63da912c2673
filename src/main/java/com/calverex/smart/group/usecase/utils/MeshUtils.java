/*
 * Matches mesh devices against comma-separated vendor ids, reads fields out of four-character
 * vendor id strings, and looks up SigMeshBean records by mesh id. getRemoteControlList drives the
 * matching: it compares each requested vendor id with the first category field of every device in
 * the mesh. It then merges those matches with the devices found for explicit node ids into one
 * GroupDeviceDetailBean list. The vendor-id helpers return "", -1 or false for any id that is not
 * exactly four characters.
 */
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
    /**
     * Returns the category text before the first comma, e.g. "0201,abc" gives "0201", and text
     * without a comma is returned whole; when the g_2.u call returns true the result is ""
     * instead.
     */
    public static String getDeviceMainVenderId(String category) {
        if (g_2.u("getDeviceMainVenderId ", category, "ParseMeshUtils", category)) {
            return "";
        }
        return category.split(",")[0];
    }

    /**
     * Returns null, not an empty list, when vendorIds is null or empty. Otherwise the
     * vendor-matched devices come first and the node-id devices after them, and a device found
     * both ways is kept only in the node part.
     */
    public static List<GroupDeviceDetailBean> getRemoteControlList(String meshId, String vendorIds, List<String> nodeIds) {
        List<DeviceBean> meshDeviceList = ThingGroupCoreKit.INSTANCE.getMeshDeviceList(meshId);
        List<String> vendorIdList = getVendorIdList(vendorIds);
        if (vendorIdList.isEmpty()) {
            return null;
        }
        // Matches are gathered in a HashSet, so the list built from it later follows the set's
        // iteration order rather than the mesh list's order.
        HashSet matchedDevices = new HashSet();
        for (DeviceBean deviceBean : meshDeviceList) {
            Iterator<String> it = vendorIdList.iterator();
            while (it.hasNext()) {
                String vendorId = it.next();
                String deviceMainVenderId = getDeviceMainVenderId(deviceBean.getCategory());
                // A device whose category yields an empty main vendor id is never matched,
                // whatever vendor ids are requested.
                if (!TextUtils.isEmpty(deviceMainVenderId)) {
                    if (deviceBean.isBlueMesh()) {
                        // an "FF" prefix matches any vendor id with the same product byte
                        if (vendorId.startsWith("FF")) {
                            // Compares characters 2 and 3 of both ids, e.g. "FF12" matches a
                            // device id of "0312" because both give "12".
                            if (TextUtils.equals(vendorId.substring(2, 4), deviceMainVenderId.substring(2, 4))) {
                                matchedDevices.add(deviceBean);
                            }
                        } else if (TextUtils.equals(vendorId, deviceMainVenderId)) {
                            matchedDevices.add(deviceBean);
                        }
                    } else if (getSigMeshSmallProductType(vendorId).equals("F")) {
                        // compare only the masked bits of both vendor ids
                        int mask = 61456;
                        // Reached for a non-Bluetooth-mesh device when the requested id's second
                        // character is "F", e.g. "1F34"; both ids are parsed as hexadecimal before
                        // masking.
                        if ((Integer.parseInt(vendorId, 16) & mask) == (Integer.parseInt(deviceMainVenderId, 16) & mask)) {
                            matchedDevices.add(deviceBean);
                        }
                    } else {
                        // Every other non-Bluetooth-mesh case uses this different mask in the same
                        // hexadecimal comparison.
                        int mask = 65296;
                        if ((Integer.parseInt(vendorId, 16) & mask) == (Integer.parseInt(deviceMainVenderId, 16) & mask)) {
                            matchedDevices.add(deviceBean);
                        }
                    }
                }
            }
        }
        ArrayList matchedList = new ArrayList(matchedDevices);
        for (int i = 0; i < matchedList.size(); i++) {
            DeviceBean matchedDevice = (DeviceBean) matchedList.get(i);
            L.i("RemoteControlMeshModel", LogUtils.newBuilderFromString("found device = ").append(matchedDevice.getName()).append("devId=").append(matchedDevice.getDevId()).toString());
        }
        ArrayList nodeDevices = new ArrayList();
        for (String nodeId : nodeIds) {
            DeviceBean subDeviceBeanByNodeId = ThingGroupCoreKit.INSTANCE.getSubDeviceBeanByNodeId(meshId, nodeId);
            if (subDeviceBeanByNodeId != null) {
                nodeDevices.add(subDeviceBeanByNodeId);
                L.i("RemoteControlMeshModel", "added device = " + subDeviceBeanByNodeId.getName() + "devId=" + subDeviceBeanByNodeId.getDevId());
            }
        }
        // Loops over a copy because removing from matchedList while iterating it would throw
        // ConcurrentModificationException; a matched device whose devId equals a node device's
        // devId is dropped here.
        ArrayList matchedCopy = new ArrayList();
        matchedCopy.addAll(matchedList);
        Iterator it2 = matchedCopy.iterator();
        while (it2.hasNext()) {
            DeviceBean matchedDevice = (DeviceBean) it2.next();
            Iterator it3 = nodeDevices.iterator();
            while (it3.hasNext()) {
                if (TextUtils.equals(((DeviceBean) it3.next()).getDevId(), matchedDevice.getDevId())) {
                    matchedList.remove(matchedDevice);
                }
            }
        }
        // The two lists are converted with different boolean flags and joined in this order.
        List<GroupDeviceDetailBean> matchedDetails = GroupExtKt.toGroupDeviceDetail(matchedList, false);
        List<GroupDeviceDetailBean> nodeDetails = GroupExtKt.toGroupDeviceDetail(nodeDevices, true);
        ArrayList result = new ArrayList();
        result.addAll(matchedDetails);
        result.addAll(nodeDetails);
        return result;
    }

    public static SigMeshBean getSigMeshBean(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        return getSigMeshBean(deviceBean.getMeshId());
    }

    /**
     * Puts characters 2–3 before character 0, e.g. "1234" gives "341".
     */
    public static String getSigMeshProductType(String vendorId) {
        return (TextUtils.isEmpty(vendorId) || vendorId.length() != 4) ? "" : vendorId.substring(2, 4) + vendorId.charAt(0);
    }

    /**
     * Returns only the second character, e.g. "1F34" gives "F", which getRemoteControlList checks
     * to pick its mask.
     */
    public static String getSigMeshSmallProductType(String vendorId) {
        return (TextUtils.isEmpty(vendorId) || vendorId.length() != 4) ? "" : vendorId.substring(1, 2);
    }

    /**
     * Reads that second character as a decimal digit via toInt, so "1234" gives 2 while "1F34"
     * gives -1.
     */
    public static int getSigmeshChildType(String vendorId) {
        return (TextUtils.isEmpty(vendorId) || vendorId.length() != 4) ? -1 : toInt(vendorId.substring(1, 2), -1);
    }

    /**
     * Splits on commas without trimming; Arrays.asList returns a fixed-size list.
     */
    private static List<String> getVendorIdList(String vendorIds) {
        ArrayList emptyList = new ArrayList();
        return !TextUtils.isEmpty(vendorIds) ? Arrays.asList(vendorIds.split(",")) : emptyList;
    }

    /**
     * Accepts a last hexadecimal digit of 8 through F, e.g. "0128" is true and "0127" false; a
     * non-hex last character is caught and yields false.
     */
    public static boolean isWireBLENode(String vendorId) {
        if (TextUtils.isEmpty(vendorId) || vendorId.length() != 4) {
            return false;
        }
        try {
            return Integer.parseInt(vendorId.substring(3), 16) >= 8;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The ThingGroupCoreKit SIG mesh manager is asked only when PluginManager.service returns
     * null. Whenever that leaves no bean, the OS mesh manager's list is scanned for the first
     * entry with an equal mesh id, and null is returned if none matches.
     */
    public static SigMeshBean getSigMeshBean(String meshId) {
        SigMeshBean sigMeshBean = null;
        if (TextUtils.isEmpty(meshId)) {
            return null;
        }
        IThingBlueMeshPlugin iThingBlueMeshPlugin = PluginManager.service(IThingBlueMeshPlugin.class);
        if (iThingBlueMeshPlugin == null) {
            ISigMeshManager sigMeshInstance = ThingGroupCoreKit.INSTANCE.getSigMeshInstance();
            if (sigMeshInstance != null) {
                sigMeshBean = sigMeshInstance.getSigMeshBean(meshId);
            }
        }
        // fall back to the OS mesh manager's list
        if (sigMeshBean == null) {
            IThingMeshManager meshManager = ThingOSMesh.getMeshManager();
            if (meshManager != null) {
                List<SigMeshBean> sigMeshList = meshManager.getSigMeshList();
                if (sigMeshList != null && !sigMeshList.isEmpty()) {
                    for (SigMeshBean meshBean : sigMeshList) {
                        if (meshBean != null && TextUtils.equals(meshId, meshBean.getMeshId())) {
                            return meshBean;
                        }
                    }
                }
            }
        }
        return sigMeshBean;
    }

    /**
     * Parses in base 10, so "7" gives 7 while "A" or null gives defaultValue.
     */
    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException unused) {
            return defaultValue;
        }
    }
}
