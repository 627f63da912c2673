/*
 * Drives a screen that edits which devices belong to a Zigbee remote-control group. Construction
 * reads the device id, local id, category code and a comma-separated code list from the launching
 * Intent, builds a GroupBuilder and a group model of type REMOTE_CONTROL_ZIGBEE, then queries
 * devices and gives the view checked and unchecked lists. On confirm, the view's added devices go
 * into the builder and, unless the model reports no data, the group is saved behind a blocking
 * progress dialog. A save with no add or delete failures closes the screen and posts
 * ZigbeeConfigData; otherwise a failure dialog's answer decides the follow-up. View updates from
 * model callbacks are posted to the UI thread.
 */
package com.calverex.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;
import com.calverex.group_usecase_api.bean.MeshGroupFailBean;
import com.calverex.group_usecase_api.builder.GroupBuilder;
import com.calverex.group_usecase_api.core.GroupType;
import com.calverex.group_usecase_api.core.model.IGroupModel;
import com.calverex.group_usecase_api.core.model.IProxyGroupModel;
import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.group_usecase_api.core.result.ZigbeeGroupResult;
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.group.action.GroupServiceManager;
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter;
import com.calverex.smart.group.mvp.contract.view.IGroupListView;
import com.calverex.smart.group.usecase.GroupCoreManager;
import com.calverex.smart.group.utils.DialogUtils;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panel.base.event.ZigbeeConfigData;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ZigbeeControllerGroupPresenter extends BasePresenter implements IGroupListPresenter {

    private Activity mContext;

    private IGroupListView mView;

    /**
     * Created in initData from mGroupBuilder, so it shares that builder and sees the selection set
     * in doConfirm.
     */
    public IGroupModel mGroupModel;

    public GroupBuilder mGroupBuilder;

    public ZigbeeControllerGroupPresenter(Activity activity, IGroupListView view) {
        mContext = activity;
        mView = view;
        // initData must run first because queryGroupDevice uses mGroupModel.
        initData();
        queryGroupDevice();
    }


    public void initData() {
        BaseBundle bundle = mContext.getIntent().getExtras();
        String devId = bundle.getString("devId");
        String localId = bundle.getString("localId");
        String categoryCode = bundle.getString("categoryCode");
        String codes = bundle.getString("codes");
        mGroupBuilder = new GroupBuilder.Builder()
                .setDevId(devId)
                .setLocalId(localId)
                .setCategoryCode(categoryCode)
                .build();
        // A null or empty extra leaves the code list unset; for example "a,b" becomes the list [a,
        // b], built with Arrays.asList so it is fixed-size.
        if (!TextUtils.isEmpty(codes)) {
            mGroupBuilder.setCodeList(Arrays.asList(codes.split(",")));
        }
        // The builder is complete here, so the model is created with every value read above.
        this.mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.REMOTE_CONTROL_ZIGBEE,
                mGroupBuilder);
    }

    private Dialog generateGroupEditDialog() {
        Dialog progressDialog = new Dialog(mContext, com.calverex.smart.base.R.style.Thing_Progress_Dialog);
        progressDialog.setContentView(com.calverex.smart.group.R.layout.bluemesh_dialog_loading);
        // The back key and outside taps cannot close it, so only the save callbacks in
        // operateGroup dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mGroupModel is set in the constructor path, so this check only matters if initData
        // failed.
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }


    @Override
    public void doConfirm() {
        // The selection must be in the builder before the model is asked whether there is data.
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        //判断集合是否有变化
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
            return;
        }
        operateGroup();
    }

    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> deviceBeans = new ArrayList<>();
        // Keeps the view's order and unwraps each detail bean to its DeviceBean.
        for (GroupDeviceDetailBean deviceDetailBean : mView.getAddedDeviceList()) {
            deviceBeans.add(deviceDetailBean.getDeviceBean());
        }
        return deviceBeans;
    }

    private void operateGroup() {
        Dialog dialog = generateGroupEditDialog();
        dialog.show();
        // Both callbacks dismiss the dialog first, so it closes whether the save succeeds or
        // fails.
        mGroupModel.saveGroup(new IThingDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                saveSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                showErrorTip(errorCode, errorMessage);
            }
        });
    }

    private void saveSuccess(IGroupResult result) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result of any other type does nothing, and the screen stays open.
                if (result instanceof ZigbeeGroupResult) {
                    ZigbeeGroupResult groupResult = (ZigbeeGroupResult) result;
                    // Success needs both lists empty; one failed add or delete sends the user to
                    // the failure dialog.
                    if (groupResult.getAddFailList().isEmpty() && groupResult.getDelFailLst().isEmpty()) {
                        mView.finishActivity();
                        ThingSmartSdk.getEventBus().post(new ZigbeeConfigData());
                    } else {
                        showEditGroupFailDialog(groupResult);
                    }
                }
            }
        });

    }

    private void showEditGroupFailDialog(ZigbeeGroupResult groupResult) {
        ArrayList<String> addFailLst = (ArrayList<String>) groupResult.getAddFailList();
        ArrayList<String> delFailLst = (ArrayList<String>) groupResult.getDelFailLst();
        List<MeshGroupFailBean> meshDeviceBeanList = new ArrayList<>();
        // Delete failures are listed before add failures, and every entry shows the state_abnormal
        // text.
        for (String devId : delFailLst) {
            DeviceBean deviceBean = ThingGroupCoreKit.INSTANCE.getDeviceBean(devId);
            meshDeviceBeanList.add(new MeshGroupFailBean(deviceBean.getName(),
                    mContext.getString(com.calverex.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }

        for (String devId : addFailLst) {
            DeviceBean deviceBean = ThingGroupCoreKit.INSTANCE.getDeviceBean(devId);
            meshDeviceBeanList.add(new MeshGroupFailBean(deviceBean.getName(),
                    mContext.getString(com.calverex.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }
        //如果集合里有遥控器的mDeviceBean，则当做是全部失败
        if (addFailLst.contains(mGroupBuilder.getDevId())) {
            // When the controller itself failed to join, a plain confirm dialog with
            // group_save_fail replaces the per-device list.
            FamilyDialogUtils.showConfirmAndCancelDialog(
                    mContext, "", mContext.getString(com.calverex.smart.group.R.string.group_save_fail),
                    new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
        } else {
            // The total passed is adds plus removes; for example 2 adds, 1 remove and 1 failure
            // pass a list of one and a count of 3.
            DialogUtils.INSTANCE.operateGroupFail(mContext,
                    new java.util.ArrayList<>(meshDeviceBeanList),
                    mGroupBuilder.getAddBeans().size() +
                            mGroupBuilder.getRemoveBeans().size(), new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            // The dialog's Boolean answer picks the branch in operateGroupSuccess.
                            operateGroupSuccess(aBoolean);
                            return Unit.INSTANCE;
                        }
                    });
        }

    }

    private void operateGroupSuccess(boolean isModifyName) {
        long groupId = mGroupBuilder.getGroupId();
        // False reports the group id as added and closes the earlier screen; true only posts
        // ZigbeeConfigData so listeners refresh. Both branches finish this screen.
        if (!isModifyName) {
            GroupServiceManager.onGroupAdd(groupId);
            //关闭之前的界面
            EventSender.closeBeforeActivity();
        } else {
            ThingSmartSdk.getEventBus().post(new ZigbeeConfigData());
        }

        mView.finishActivity();
    }


    private void queryGroupDevice() {
        // Paired with loadFinish in updateDeviceList on success and in showErrorTip on error, so
        // loading ends on both paths.
        mView.loadStart();
        mGroupModel.queryDevices(new IThingDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> deviceGroupStateBeans) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceListGroupView(deviceGroupStateBeans);

                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showErrorTip(errorCode, errorMessage);
            }
        });
    }

    private void updateDeviceListGroupView(List<GroupDeviceDetailBean> deviceGroupStateBeans) {
        List<GroupDeviceDetailBean> otherGroupDevices = new ArrayList<>();
        List<GroupDeviceDetailBean> addedDevices = new ArrayList<>();
        // Checked beans count as already in the group; order is kept, and an empty input gives two
        // empty lists.
        for (GroupDeviceDetailBean bean : deviceGroupStateBeans) {
            if (bean.isChecked()) {
                addedDevices.add(bean);
            } else {
                otherGroupDevices.add(bean);
            }
        }
        updateDeviceList(addedDevices, otherGroupDevices);
    }

    private void updateDeviceList(List<GroupDeviceDetailBean> addedDevices, List<GroupDeviceDetailBean> otherGroupDevices) {
        mView.updateAddDeviceList(addedDevices, otherGroupDevices);
        mView.loadFinish();
    }

    private void showErrorTip(String errorCode, String errorMessage) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadFinish runs here as well, so a failed save or query still ends the loading
                // state.
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                mView.loadFinish();
            }
        });

    }
}
