package com.calverex.smart.group.mvp.presenter;

import com.calverex.group_usecase_api.core.GroupType;
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.group.mvp.contract.view.IGroupListView;
import com.calverex.smart.group.usecase.GroupCoreManager;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The local group a mesh remote control drives (target "meshLocalGroup"): the mesh group page,
 * over the remote-control model; a mains-powered remote (one that stays on the mesh, not a
 * single Bluetooth device) gets the wired remote's model.
 */
public class MeshLocalGroupListPresenter extends MeshGroupListPresenter {

    public MeshLocalGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        super(activity, view);
    }

    @Override
    public void initModel() {
        DeviceBean remote = ThingGroupCoreKit.getDeviceBean(mGroupBuilder.getDevId());
        boolean wired = remote != null && !remote.isSingleBle() && (remote.isSigMesh() || remote.isBleMesh());
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(
                wired ? GroupType.REMOTE_CONTROL_MESH_WIRE : GroupType.REMOTE_CONTROL_MESH, mGroupBuilder);
    }
}
