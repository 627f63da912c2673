/*
 * Dismisses one group, chosen by a string id, and reports the result through a stored callback.
 * removeGroup saves the callback and id and looks up the cached group. Shared groups go through a
 * server business call. Type 1 groups go through a SIG mesh or Bluetooth mesh group instance, and
 * all other groups through a general group instance. A group that is missing from the cache, or
 * has no instance, counts as already dismissed. On success the device service is told the group
 * was dissolved. removeDevice forwards to removeGroup, so both entry points share the same stored
 * fields.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.business.ShareGroupRemoveBusiness;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 *
 * 只对群组有效
 */
public class GroupRemoveManager extends AbsRemoveManager {

    /**
     * Callback from the latest removeGroup call. The dismiss callback reads it when it fires, not
     * when it is built, so results go to whichever callback was stored last.
     */
    private IResultCallback mCallback;
    /**
     * Raw id string, parsed on demand by getGroupId.
     */
    private String mCurrentGroupId;
    private IResultCallback mDismissCallback;
    /**
     * Created on the first shared-group removal and reused after that.
     */
    private ShareGroupRemoveBusiness shareGroupRemoveBusiness;
    /**
     * Built once and reused for every dismissal, so it must read the caller's callback and group
     * id from the fields, not capture them.
     */
    private IResultCallback getDismissCallback() {
        if (null == mDismissCallback) {
            mDismissCallback = new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (null == mCallback) {
                        return;
                    }
                    mCallback.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    // The device service is looked up again on every success.
                    OnDeviceServiceListener deviceListener = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                    long gid = getGroupId();
                    // Zero is parse2Long's fallback for a null or non-numeric id. For example,
                    // "abc" skips the notification but still reports success.
                    if (0L != gid) {
                        deviceListener.onGroupDissolved(gid);
                    }
                    if (null != mCallback) {
                        mCallback.onSuccess();
                    }
                }
            };
        }
        return mDismissCallback;
    }
    /**
     * Reports to the callback passed in rather than mCallback. Unlike the dismiss path, it reports
     * success first and then notifies the listener, and it skips the notification when no listener
     * is found.
     */
    private void removeSharedGroup(long id, IResultCallback callback) {
        if (shareGroupRemoveBusiness == null) {
            shareGroupRemoveBusiness = new ShareGroupRemoveBusiness();
        }
        shareGroupRemoveBusiness.removeShareGroup(id, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.errorCode, businessResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
                OnDeviceServiceListener deviceListener = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                if (deviceListener != null) {
                    deviceListener.onGroupDissolved(id);
                }
            }
        });
    }
    @Override
    public void removeGroup(String currentGroupId, IResultCallback callback) {
        mCallback = callback;
        mCurrentGroupId = currentGroupId;

        // The cache is keyed by the parsed id: "123" looks up 123L, and an unparsable id looks up
        // 0L.
        GroupBean currentGroup = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(getGroupId());

        // Nothing is cached, so the group is treated as already gone. If the id parses to a
        // non-zero value, listeners are still told it dissolved.
        if (currentGroup == null) {
            getDismissCallback().onSuccess();
            return;
        }

        // Shared groups bypass the dismiss callback entirely; their result goes straight to the
        // caller's callback.
        if (currentGroup.isShare()) {
            removeSharedGroup(currentGroup.getId(), callback);
            return;
        }

        // Which mesh instance to use depends on whether a SIG mesh bean exists for the group's
        // mesh id.
        if (1 == currentGroup.getType()) {
            IThingGroup thingGroup = null;
            if (null != getSigMeshBean(currentGroup.getMeshId())) {
                thingGroup = getSigMeshGroupInstance(currentGroup.getId());
            } else {
                thingGroup = getBlueMeshGroupInstance(currentGroup.getId());
            }
            if(thingGroup==null){
                getDismissCallback().onSuccess();
                return;
            }
            thingGroup.dismissGroup(getDismissCallback());
        } else {
            IThingGroup thingGroup = DeviceCoreProxy.newGroupInstance(currentGroup.getId());


            if(thingGroup==null){
                getDismissCallback().onSuccess();
                return;
            }
            thingGroup.dismissGroup(getDismissCallback());
        }
    }

    private long getGroupId() {
        return parse2Long(mCurrentGroupId, 0L);
    }

    /**
     * For example, "42" gives 42, while null, "4x" or a number beyond the long range gives
     * defaultValue.
     */
    private long parse2Long(String str,long defaultValue){
        if(str==null){
            return defaultValue;
        }

        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void removeDevice(String devId,  ISingleDeviceRemoveResultCallback callback) {
        // The device id is treated as a group id, and the single-device callback is passed on as a
        // plain result callback.
        removeGroup(devId,callback);
    }
}
