/*
 * Removes a list of devices and groups one at a time, then reports the counts and failure lists
 * once at the end. multiRemove copies the list into a new one, moving devices whose node id
 * matches the connected SIG mesh node to the end, and then starts remove. remove takes the head
 * item and picks the group or device remover. For Bluetooth-capable items it first reads the bond
 * state to get a MAC address. removeDevice removes the item and, if that succeeds and a MAC is
 * known, also removes the Bluetooth bond. Every completion calls remove again with updated counts,
 * so items run strictly in sequence. The class is a singleton held by a nested holder class.
 */
package com.calverex.smart.commonbiz.manager.remove;

import android.text.TextUtils;

import com.calverex.sdk.os.ThingOSMesh;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MultiRemoveManager {
    /**
     * The two removers are shared across all items and calls, so any state a remover keeps carries
     * over from one item to the next.
     */
    private AbsRemoveManager deviceRemoveManager = new DeviceRemoveManager();
    private AbsRemoveManager groupRemoveManager = new GroupRemoveManager();

    private AbsRemoveManager getRemoveManagerFactory(boolean isGroup) {
        if (isGroup) {
            return groupRemoveManager;
        } else {
            return deviceRemoveManager;
        }
    }

    /**
     * Called again from each result callback until the list is empty. The success and fail counts
     * travel as arguments, while the two failure lists are shared and grow in place.
     */
    private void remove(List<DeviceRemovedBean> removes, IDeviceRemovedResultCallback callback,
                        int success, int fail, final List<DeviceRemovedBean> failList, final List<DeviceRemovedBean> unbindFailList) {
        // End of the chain. The counts are reported first, then the failure lists. For example,
        // three items with one failure give removedCompleted(2, 1).
        if (removes == null || removes.size() == 0) {
            if (null != callback) {
                callback.removedCompleted(success, fail);
                callback.failResult(failList);
                callback.failUnboundResult(unbindFailList);
            }
            return;
        }


        // Removing index 0 shrinks the working list, which is the copy built in multiRemove, not
        // the caller's list.
        final DeviceRemovedBean item = removes.remove(0);
        final AbsRemoveManager removeManager = getRemoveManagerFactory(item.isGroup());

        boolean isBleDevice = removeManager.hasBleLinkCapability(item.getDevOrGroupId());
        boolean isBTDualDevice = removeManager.hasBtBleCapability(item.getDevOrGroupId());
        //蓝牙设备先获取绑定状态，移除成功后再解除配对
        if ((isBleDevice || isBTDualDevice) && DeviceTool.getBleManager() != null) {
            DeviceTool.getBleManager().getBluetoothState(item.getDevOrGroupId(), new IThingResultCallback<BluetoothBondStateBean>() {
                @Override
                public void onSuccess(BluetoothBondStateBean bean) {
                    // If no MAC is found, the string stays empty and the bond is not removed after
                    // the item is deleted.
                    String mBleMac = "";
                    if (bean != null) {
                        mBleMac = bean.mac;
                    }

                    removeDevice(item, removeManager, mBleMac, removes, callback, success, fail, failList, unbindFailList);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // If reading the bond state fails, the item is still removed; only the
                    // unpairing is skipped.
                    removeDevice(item, removeManager, "", removes, callback, success, fail, failList, unbindFailList);
                }
            });
        } else {
            removeDevice(item, removeManager, "", removes, callback, success, fail, failList, unbindFailList);
        }

    }

    private void removeDevice(final DeviceRemovedBean item, final AbsRemoveManager removeManager, final String mBleMac, final List<DeviceRemovedBean> removes,
                              final IDeviceRemovedResultCallback callback,
                              final int success, final int fail, final List<DeviceRemovedBean> failList, final List<DeviceRemovedBean> unbindFailList) {
        removeManager.removeDevice(item.getDevOrGroupId(), new ISingleDeviceRemoveResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed removal counts as a failure and skips the bond removal.
                failList.add(item);
                remove(removes, callback, success, fail + 1, failList, unbindFailList);
            }

            @Override
            public void onSuccess() {
                // Unpairing happens only after the removal succeeds and a MAC is known.
                if (!TextUtils.isEmpty(mBleMac) && DeviceTool.getBleOperator() != null) {
                    DeviceTool.getBleOperator().removeBond(mBleMac, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            // A failed unpairing still counts as a success, so an item can appear
                            // in both the success count and unbindFailList.
                            unbindFailList.add(item);
                            remove(removes, callback, success + 1, fail, failList, unbindFailList);
                        }

                        @Override
                        public void onSuccess() {
                            remove(removes, callback, success + 1, fail, failList, unbindFailList);
                        }
                    });
                } else {
                    remove(removes, callback, success + 1, fail, failList, unbindFailList);
                }
            }

            @Override
            public void startUnboundDevice() {

            }

            @Override
            public void endUnboundDevice(String code, String error) {

            }
        });
    }

    public static MultiRemoveManager getInstance() {
        return InnerMultiRemoveManager.mInstance;
    }

    private MultiRemoveManager() {

    }

    /**
     * A null or empty list reports 0 and 0 at once, returns the given list as the failures, and
     * returns a new empty list as the unbind failures.
     */
    public void multiRemove(List<DeviceRemovedBean> removes, IDeviceRemovedResultCallback callback) {
        if (removes == null || removes.size() == 0) {
            callback.removedCompleted(0, 0);
            callback.failResult(removes);
            callback.failUnboundResult(new ArrayList<DeviceRemovedBean>());
            return;
        }
        //在删除之前，先判断当前mesh网络是否包含这个设备正在删除的设备
        //如果存在，那么就需要最后删除
        String connectMeshNodeId = ThingOSMesh.getThingSigMeshClient().getConnectMeshNodeId();
        ArrayList<String> devListId = new ArrayList<>();
        if (!TextUtils.isEmpty(connectMeshNodeId)) {
            for (DeviceRemovedBean bean : removes) {
                if (!bean.isGroup()) {
                    //检查是否是属于蓝牙mesh
                    DeviceBean mDeviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(bean.getDevOrGroupId());

                    // Only non-group entries with a cached device whose node id equals the
                    // connected mesh node are collected.
                    if (mDeviceBean != null && mDeviceBean.getNodeId() != null && TextUtils.equals(mDeviceBean.getNodeId(), connectMeshNodeId)) {
                        devListId.add(bean.getDevOrGroupId());
                    }
                }
            }
        }

        ArrayList<DeviceRemovedBean> arrayList = new ArrayList<>();
        if (devListId.size() > 0) {
            ArrayList<DeviceRemovedBean> tailList = new ArrayList<>();
            for (DeviceRemovedBean dev : removes) {
                if (devListId.contains(dev.getDevOrGroupId())) {
                    tailList.add(dev);
                    L.i("MultiRemoveManager", "add id to  tail list  :" + dev.getDevOrGroupId());
                } else {
                    arrayList.add(dev);
                }
            }
            // Relative order is kept. For example, [A, B, C] with B on the connected node becomes
            // [A, C, B].
            arrayList.addAll(tailList);

        } else {
            arrayList.addAll(removes);
        }
        // Starts with zero counts and fresh failure lists, so separate calls do not share results.
        remove(arrayList, callback, 0, 0, new ArrayList<DeviceRemovedBean>(), new ArrayList<DeviceRemovedBean>());
    }



    public static class InnerMultiRemoveManager {
        private static final MultiRemoveManager mInstance = new MultiRemoveManager();

        private InnerMultiRemoveManager() {
        }
    }
}
