package com.calverex.smart.group.mvp.presenter;

import com.calverex.group_usecase_api.core.GroupType;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.group.mvp.contract.view.IGroupListView;
import com.calverex.smart.group.usecase.GroupCoreManager;

/** Making or editing a group inside a SIG mesh: the mesh group page, over the SIG mesh model. */
public class SigMeshGroupListPresenter extends MeshGroupListPresenter {

    public SigMeshGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        super(activity, view);
    }

    @Override
    public void initModel() {
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.SIGMESH, mGroupBuilder);
    }
}
