package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.commonbiz.utils.ParseUtils;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;

/** A group's manager: data points sent to the group through the cloud, its status heard. */
public class OperateAndStatusGroupManager extends OperateAndStatusManager {
    private final OnGroupStatusListener mListener;
    private IThingGroup mGroup;

    public OperateAndStatusGroupManager(String groupId, OnGroupStatusListener listener) {
        super(groupId);
        mListener = listener;
        bind();
    }

    /** The group's instance; the mesh group manager makes its mesh's. */
    protected IThingGroup newGroupInstance(long groupId) {
        return DeviceCoreProxy.newGroupInstance(groupId);
    }

    private void bind() {
        mGroup = newGroupInstance(ParseUtils.parse2Long(mId, 0L));
        if (mGroup == null) {
            return;
        }
        mGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dps) {
                mListener.onDpUpdate(groupId, dps);
            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
                mListener.onGroupInfoUpdate(groupId);
            }

            @Override
            public void onGroupRemoved(long groupId) {
            }
        });
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        if (mGroup == null) {
            callback.onError("GROUP_NOT_FOUND", "no group " + mId);
            return;
        }
        mGroup.publishDps(dps, callback);
    }

    @Override
    public void updateData(String id) {
        onDestroy();
        mId = id;
        bind();
    }

    @Override
    public void onDestroy() {
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
            mGroup.onDestroy();
            mGroup = null;
        }
    }
}
