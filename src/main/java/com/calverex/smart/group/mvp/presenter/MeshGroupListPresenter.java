/*
 * Runs a screen that creates or edits a mesh device group. The constructor reads the launch extras
 * to pick the mode (edit when a group id is present, create otherwise), fills a GroupBuilder, gets
 * a mesh group model built from it, then loads the device lists. On confirm, create mode first
 * asks for a name and room, while edit mode saves or simply closes. Both requests report through a
 * blocking progress dialog that shows processed/total counts and ends in the success handling or
 * an error tip. The MODE field and the builder are state that every later step reads.
 */
package com.calverex.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;
import com.calverex.group_usecase_api.bean.MeshGroupFailBean;
import com.calverex.group_usecase_api.builder.GroupBuilder;
import com.calverex.group_usecase_api.core.GroupType;
import com.calverex.group_usecase_api.core.model.IGroupModel;
import com.calverex.group_usecase_api.core.model.IProxyGroupModel;
import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.group_usecase_api.core.result.MeshGroupResult;
import com.calverex.group_usecase_api.core.result.ProcessGroupResult;
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.group.R;
import com.calverex.smart.group.action.GroupServiceManager;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter;
import com.calverex.smart.group.mvp.contract.view.IGroupListView;
import com.calverex.smart.group.usecase.GroupCoreManager;
import com.calverex.smart.group.utils.DialogUtils;
import com.calverex.smart.group.utils.ParseMeshUtils;
import com.calverex.smart.group.view.CreateGroupDialogKt;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class MeshGroupListPresenter extends BasePresenter implements IGroupListPresenter {
    public static final int MODE_CREATE = 1;
    public static final int MODE_EDIT = 2;
    public Activity mActivity;
    public IGroupModel      mGroupModel;
    public IGroupListView   mView;
    /**
     * Starts at 0 until initData sets one of the two constants. Every branch here tests only for
     * MODE_CREATE, so any other value takes the edit paths.
     */
    public int MODE = 0;
    public GroupBuilder     mGroupBuilder;
    private Dialog inputNameDialog;

    public MeshGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        this.mActivity = activity;
        this.mView = view;
        // The order matters. initData sets MODE and mGroupBuilder, initModel needs the builder,
        // and getData needs both the mode and the model.
        initData();
        initModel();
        getData();
    }

    /**
     * The name is set on the builder first. If operateGroup returns null (no dialog window),
     * nothing is sent and the screen stays open.
     */
    private void createGroup(String groupName) {
        mGroupBuilder.setGroupName(groupName);
        IThingDataCallback<IGroupResult> callback = operateGroup();
        if (null != callback){
            // The selected devices are copied from the view only now, so the builder matches the
            // list at confirm time.
            mGroupBuilder.setAllSelectedBeans(getAddedDevices());
            mGroupModel.createGroup(callback);
        }
    }

    private void editGroup() {
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        // Casts the model to IProxyGroupModel. When it reports its data as empty, the screen
        // closes without any request and without the progress dialog.
        if (((IProxyGroupModel)mGroupModel).isDataEmpty()){
            //Directly back
            mView.finishActivity();
        } else {
            IThingDataCallback<IGroupResult> callback = operateGroup();
            if (null != callback){
                mGroupModel.saveGroup(callback);
            }
        }
    }

    /**
     * Unwraps the view's added entries into their DeviceBeans, in list order. An empty added list
     * gives an empty list.
     */
    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> devices = new ArrayList<>();
        for (GroupDeviceDetailBean bean : mView.getAddedDeviceList()) {
            devices.add(bean.getDeviceBean());
        }
        return devices;
    }

    private void initData() {
        BaseBundle bundle = mActivity.getIntent().getExtras();
        String devId = bundle.getString("devId");
        // -1 marks "no group id". The second key is checked only when the first is absent.
        long groupId = bundle.getLong("groupId", -1);
        String meshId = null;
        String vendorId = null;
        if (groupId == -1) {
            groupId = bundle.getLong("extra_group_id", -1);
        }
        // A group found locally takes priority: its mesh id and its category (used as vendor id)
        // replace the extras.
        GroupBean groupBean = ThingGroupCoreKit.INSTANCE.getGroupBean(groupId);
        if (groupBean != null) {
            meshId = groupBean.getMeshId();
            vendorId = groupBean.getCategory();
        } else {
            vendorId = bundle.getString("vendorId");
            meshId = bundle.getString("meshId");
        }
        // Only a non-empty vendor id is reduced to its main vendor id. Null or empty values go
        // into the builder as they are.
        if (!TextUtils.isEmpty(vendorId)) {
            vendorId = ParseMeshUtils.getDeviceMainVenderId(vendorId);
        }
        // For example, groupId 42 under either key gives edit mode and the edit title. Neither key
        // present leaves -1, which gives create mode.
        if (groupId != -1) {
            MODE = MODE_EDIT;
            mView.setGroupTitle(mActivity.getString(R.string.group_edit_title));
        } else {
            MODE = MODE_CREATE;
            mView.setGroupTitle(mActivity.getString(R.string.group_create));
        }
        mGroupBuilder = new GroupBuilder.Builder()
                .setDevId(devId)
                .setGroupId(groupId)
                .setVendorId(vendorId)
                .setMeshId(meshId)
                .build();
    }

    /**
     * Shows a non-cancelable progress dialog before the model call and returns a callback that
     * owns it. Returns null, with nothing shown, when the dialog has no window, and callers treat
     * that as abort.
     */
    private IThingDataCallback<IGroupResult> operateGroup() {
        final Dialog dialog = new Dialog(mActivity, com.calverex.smart.base.R.style.Thing_Progress_Dialog);
        final Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView view = dialog.findViewById(R.id.tvProgressTitle);
        // Starts at "0/0" until the first progress result arrives.
        String text = String.format("%s/%s", 0, 0);
        view.setText(text);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return new IThingDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                // Results are posted to the UI thread because they update views and dialogs.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress results only update the counter, for example process 3 of size
                        // 5 shows "3/5", and the dialog stays open.
                        if (result instanceof ProcessGroupResult){
                            final ProcessGroupResult processGroupResult = (ProcessGroupResult)result;
                            String text = String.format("%s/%s", processGroupResult.getProcess(), processGroupResult.getSize());
                            view.setText(text);
                        } else if (result instanceof MeshGroupResult){
                            dialog.dismiss();
                            final MeshGroupResult meshGroupResult = (MeshGroupResult)result;
                            final ArrayList<MeshGroupFailBean> failBeans = meshGroupResult.getMeshGroupFailList();
                            // A null or empty fail list counts as full success.
                            if (failBeans == null || failBeans.isEmpty()){
                                long groupId = meshGroupResult.getGroupId();
                                Long roomId = mGroupBuilder.getGroupBindRoomid();
                                // The group is bound to a room only when both the group id and the
                                // chosen room id are positive. Success is then reported from the
                                // room call's callback rather than right away.
                                if (groupId > 0 && roomId != null && roomId > 0) {
                                    ThingGroupCoreKit.INSTANCE.addGroupToRoom(roomId, groupId, () -> {
                                        operateGroupSuccess(true);
                                        return null;
                                    });
                                } else {
                                    operateGroupSuccess(true);
                                }
                            } else {
                                // On partial failure the dialog gets the failures and the total of
                                // attempted changes, for example 2 added plus 1 removed gives 3.
                                // The boolean it returns goes to operateGroupSuccess.
                                DialogUtils.INSTANCE.operateGroupFail(
                                        mActivity,
                                        failBeans,
                                        mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(),
                                        new Function1<Boolean, Unit>() {
                                            @Override
                                            public Unit invoke(Boolean aBoolean) {
                                                operateGroupSuccess(aBoolean);
                                                return Unit.INSTANCE;
                                            }
                                        }
                                );
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final String errCode, final String errMsg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors dismiss the progress dialog before the tip, which posts to the UI
                        // thread again.
                        dialog.dismiss();
                        showTipError(errCode, errMsg);
                    }
                });
            }
        };
    }


    /**
     * Uses the builder's group id, not the id from the result. Both outcomes notify
     * GroupServiceManager, close the previous activity where they apply, and finish this screen.
     */
    final void operateGroupSuccess(boolean isAllSuc) {
        long id = mGroupBuilder.getGroupId();
        if (isAllSuc) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
            GroupServiceManager.onGroupAdd(id);
            // Only a fully successful create jumps to the new group's page. Edits just show the
            // toast and finish.
            if (MODE == MODE_CREATE ){
                EventSender.closeBeforeActivity();
                EventSender.sendJumpToGroupPage(id);
            }
        } else {
            // Partial success shows no toast and never jumps, whatever the mode.
            GroupServiceManager.onGroupAdd(id);
            EventSender.closeBeforeActivity();
        }
        mView.finishActivity();
    }

    private void showInputNameDialog() {
        // The defaults are room 0 and a null name when no device has been added yet.
        Long roomId = 0L;
        String deviceName = null;
        try {
            if (mView.getAddedDeviceList().size() > 0) {
                // The first added device's name seeds the default group name, and the room default
                // comes from the whole added list.
                deviceName = mView.getAddedDeviceList().get(0).getDeviceBean().getName();
                roomId = CreateGroupDialogKt.getDefaultRoomId(mView.getAddedDeviceList());
            }
        } catch (Exception e) {
            // Any failure while reading defaults leaves an empty name, and roomId keeps whatever
            // value it had reached.
            deviceName = "";
        }
        CreateGroupDialogKt.showAddRoomDialog(mActivity, roomId, mActivity.getString(R.string.group_add_default_name,deviceName ),
                new Function2<String, Long, Unit>() {
                    @Override
                    public Unit invoke(String roomName, Long roomId) {
                        // The room is stored before createGroup so the success path in
                        // operateGroup can bind the new group to it. The string argument becomes
                        // the group name.
                        mGroupBuilder.setGroupBindRoomid(roomId);
                        createGroup(roomName);
                        return null;
                    }
                });
    }

    @Override
    public void doConfirm() {
        // Create mode needs a name and room first. Any other mode goes straight to saving.
        if (MODE == MODE_CREATE) {
            showInputNameDialog();
        } else {
            editGroup();
        }
    }

    public void getData() {
        // Create mode lists every mesh device. Edit mode lists the devices of the existing group.
        if (MODE == MODE_CREATE) {
            queryMeshDevices();
        } else {
            queryDevicesByGroupId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the model is released here only if initModel has run.
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }

    /**
     * Splits the group's devices into those already checked (added) and the rest (found).
     */
    public void queryDevicesByGroupId() {
        // loadStart is always paired with loadFinish, either in updateDeviceList or in
        // showTipError.
        mView.loadStart();
        mGroupModel.queryDevicesByGroup(new IThingDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> dataList) {
                ArrayList<GroupDeviceDetailBean> found = new ArrayList<GroupDeviceDetailBean>();
                ArrayList<GroupDeviceDetailBean> add = new ArrayList<GroupDeviceDetailBean>();
                for (GroupDeviceDetailBean bean : dataList) {
                    // The model's checked flag decides membership: checked beans go to the added
                    // list and the rest to the found list.
                    if (bean.isChecked()) {
                        add.add(bean);
                    } else {
                        found.add(bean);
                    }
                }
                updateDeviceList(add, found);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showTipError(errorCode, errorMessage);
            }
        });
    }

    public void queryMeshDevices() {
        mView.loadStart();
        mGroupModel.queryDevices(new IThingDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> dataList) {
                ArrayList<GroupDeviceDetailBean> found = new ArrayList<GroupDeviceDetailBean>();
                ArrayList<GroupDeviceDetailBean> add = new ArrayList<GroupDeviceDetailBean>();
                for (GroupDeviceDetailBean bean : dataList) {
                    // Only the launching device is preselected, and only if it is online. For
                    // example, when it is launched from an offline device, nothing is preselected
                    // and that device lands in the found list.
                    if (TextUtils.equals(mGroupBuilder.getDevId(), bean.getDeviceBean().getDevId()) && bean.getDeviceBean().getIsOnline()) {
                        bean.setChecked(true);
                        add.add(bean);
                    } else {
                        found.add(bean);
                    }
                }
                updateDeviceList(add, found);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showTipError(errorCode, errorMessage);
            }
        });
    }


    final void showTipError(String errCode, String errMsg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A full mesh address space gets its own toast. Every other code goes to the
                // generic network error tip.
                if (TextUtils.equals(errCode, "NO_AVAILABLE_LOCAL_ID")) {
                    ToastUtil.showToast(mActivity, MicroContext.getApplication().getString(R.string.mesh_group_full_tip));
                } else {
                    NetworkErrorHandler.showErrorTip(mActivity, errCode, errMsg);
                }
                // Ends the loading state on every error, so the list never stays in a loading
                // state after a failed query.
                mView.loadFinish();
            }
        });
    }


    /**
     * Posts to the UI thread because the queries call back from the model, and this also ends the
     * loading state that getData started.
     */
    private void updateDeviceList(final ArrayList<GroupDeviceDetailBean> mAddDeviceBean, final ArrayList<GroupDeviceDetailBean> mFoundDeviceBean) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
                mView.loadFinish();
            }
        });
    }

    public void initModel() {
        // Hands this same builder instance to the mesh model, which is the instance that later
        // receives the name, the selected devices and the room.
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.MESH, mGroupBuilder);
    }
}
