/*
 * Keeps a cached list of the devices linked to a device and deletes links one at a time. getData
 * replaces mLinkedList with the fetched list and reports it. removeData picks a bean by its
 * position in that cache, asks the manager to delete it, then trims the cache and reports what
 * remains. Positions refer to the cache, so getData must have succeeded before removeData, and
 * getLinkedNum reads the same cache.
 */
package com.calverex.smart.control.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.utils.CmdUtils;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkModel extends BaseModel {
    public static final int FAILURE_GET_LINK = 1;
    public static final int SUCCESS_GET_LINK = 2;
    public static final int FAILURE_REMOVE_LINK = 3;
    public static final int SUCCESS_REMOVE_LINK = 4;
    private IDeviceDoubleControlManager manager;
    /**
     * Filled only by a successful getData and trimmed by a successful removal. This same instance
     * is handed to the handler on removal, so later changes show through that reference.
     */
    private List<DevLinkBean> mLinkedList;

    public DevLinkModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        manager = DeviceBusinessDataManager.getInstance().getDeviceDoubleControlManager();
        mLinkedList = new ArrayList<DevLinkBean>();
    }

    public void getData(String devId) {
        manager.queryLinkedDeviceList(devId, CmdUtils.getHomeId(), new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                resultError(FAILURE_GET_LINK, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String s) {
                // A null reply leaves the cache as it was and sends no message, so the caller
                // receives neither success nor failure.
                if (devLinkBeans == null) {
                    return;
                }
                mLinkedList.clear();
                mLinkedList.addAll(devLinkBeans);
                resultSuccess(SUCCESS_GET_LINK, devLinkBeans);
            }
        });
    }

    public void removeData(final int position, final String devId) {
        // get throws IndexOutOfBoundsException for a position outside the cache, for example
        // position 0 before any getData has succeeded.
        DevLinkBean bean = mLinkedList.get(position);
        if (bean == null) {
            return;
        }
        // isClear is true when the chosen bean is the device passed in itself. In that case the
        // whole cache is emptied on success instead of dropping one entry.
        final boolean isClear = devId.equals(bean.getDevId());
        final String removedId = bean.getDevId();
        // The delete targets the bean's own device id, not devId.
        manager.deleteLinkedDevice(bean.getDevId(), CmdUtils.getHomeId(), new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
                resultError(FAILURE_REMOVE_LINK, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
                if (isClear) {
                    mLinkedList.clear();
                } else {
                    // Matching by device id covers a list that changed, for example through a
                    // reload or another removal, between the request and its reply.
                    for (int i = mLinkedList.size() - 1; i >= 0; i--) {
                        // Walking from the end means remove(i) only shifts entries already
                        // visited, and every entry carrying removedId is dropped, duplicates
                        // included.
                        DevLinkBean item = mLinkedList.get(i);
                        if (item != null && removedId != null && removedId.equals(item.getDevId())) {
                            mLinkedList.remove(i);
                        }
                    }
                }
                // The cache itself is reported, not a copy, after the removal has been applied to
                // it.
                resultSuccess(SUCCESS_REMOVE_LINK, mLinkedList);
            }
        });

    }

    /**
     * Counts the cache, so it returns 0 before the first successful getData and after an isClear
     * removal.
     */
    public int getLinkedNum() {
        return mLinkedList.size();
    }

    @Override
    public void onDestroy() {
        manager.onDestroy();
    }
}
