/*
 * Handles the results delivered to the gateway bind result screen, with eventType choosing which
 * result a given instance expects. It reads and writes the activity's fields directly. Type 3
 * stores the received bind key and starts a 60-tick countdown. Each type 4 tick then polls the
 * bind status, until the value drops below 1 and the bind is marked FAILURE. Type 5 takes the
 * parent device id from the status and uploads the site location. The default branch marks SUCCESS
 * and opens a rename dialog. Types 0 and 2 then lead to the M1 or M2 detail page, with type 0
 * first offering a room picker when rooms exist, and type 1 fills the room lists that picker uses.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindKeyBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindStatusBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.ScreenSizeUtils;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public final class BindResultObserver implements Observer {
    public final int eventType;
    public final SmartKitchenGatewayBindResultActivity activity;

    public BindResultObserver(SmartKitchenGatewayBindResultActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (eventType) {
            case 0:
                activity.hideCommonLoading();
                // 绑定成功
                BaseBean baseBean = (BaseBean) obj;
                activity.showToast("操作成功！");
                // Posts the gateway id under this bus key, so every observer of that key receives
                // it.
                LiveEventBus.get("event_key_update_name_zi_jing_device").post(activity.gatewayId);
                // With no rooms loaded there is nothing to pick, so the code goes straight to the
                // detail page and closes the screen; the break skips building the picker.
                if (activity.linkageDataList == null || activity.linkageDataList.size() == 0) {
                    if (activity.deviceType == 1) {
                        ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/smartHomeMOneDetail?deviceId=" + activity.deviceId + "&homeId=" + activity.kitchenHomeId + "&roomName=&deviceName=" + activity.gatewayId + "&userRole=" + SmartDeviceHomeActivity.userRole + "&backExit=" + 1, "");
                    } else {
                        ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/smartHomeMTwoDetail?deviceId=" + activity.deviceId + "&homeId=" + activity.kitchenHomeId + "&roomName=&deviceName=" + activity.gatewayId + "&userRole=" + SmartDeviceHomeActivity.userRole + "&backExit=" + 1, "");
                    }
                    activity.finish();
                    break;
                }

                // The picker is built only the first time it is needed and is stored on the
                // activity, so later success events show the same instance.
                if (activity.linkagePickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    builder.config.cyclic = false;
                    builder.config.title = "设置设备位置";//标题
                    builder.config.confirmText = "完成";//确定按钮文字
                    builder.config.cancelText = "取消";//取消按钮文字
                    builder.addDataList(activity.linkageDataList);
                    // Index 0 preselects the first room in the list.
                    builder.config.defaultIndexes = new int[]{0};
                    builder.config.onSelectChangedListener = new DeviceBindResultListener(activity, 2);
                    activity.linkagePickerDialog = builder.build();
                }
                activity.linkagePickerDialog.show(activity.getSupportFragmentManager(), "");
                break;
            case 1:
                activity.hideCommonLoading();
                RoomListBean roomListBean = (RoomListBean) obj;
                // deviceList is always emptied, but linkageDataList is rebuilt only when the
                // response has rooms. With an empty response, the previous picker entries stay in
                // place.
                activity.deviceList.clear();
                if (roomListBean.getRoomList() != null && roomListBean.getRoomList().size() > 0) {
                    activity.deviceList.addAll(roomListBean.getRoomList());
                    activity.linkageDataList.clear();
                    for (int i = 0; i < activity.deviceList.size(); i++) {
                        // Each picker entry pairs a room's position with its name. For example,
                        // rooms [Kitchen, Dining] become (0, Kitchen) and (1, Dining), so a picked
                        // index maps back to deviceList.get(i).
                        activity.linkageDataList.add(new LinkageDataBean(i, activity.deviceList.get(i).getRoomName()));
                    }
                }
                break;
            case 2:
                activity.hideCommonLoading();
                BaseBean baseBean1 = (BaseBean) obj;
                activity.showToast("操作成功！");
                if (activity.deviceType == 1) {
                    ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/smartHomeMOneDetail?deviceId=" + activity.deviceId + "&homeId=" + activity.kitchenHomeId + "&roomName=&deviceName=" + activity.gatewayId + "&userRole=" + SmartDeviceHomeActivity.userRole + "&backExit=" + 1, "");
                } else {
                    ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/smartHomeMTwoDetail?deviceId=" + activity.deviceId + "&homeId=" + activity.kitchenHomeId + "&roomName=&deviceName=" + activity.gatewayId + "&userRole=" + SmartDeviceHomeActivity.userRole + "&backExit=" + 1, "");
                }
                activity.finish();
                break;
            case 3:
                AqaraBindKeyBean bindKeyBean = (AqaraBindKeyBean) obj;
                // 保存绑定Key
                if (bindKeyBean != null) {
                    String bindKey = bindKeyBean.getBindKey();
                    activity.bindStatusRequest.setBindKey(bindKey);
                    // 开始倒计时，每秒查询一次绑定状态
                    activity.gatewayViewModel.startCountdown(60);
                }
                break;
            case 4:
                // 倒计时
                Long time = (Long) obj;
                // Any value of 1 or more sends one status query. A value below 1 (0 or negative)
                // ends the wait as a timeout.
                if (time < 1L) {
                    activity.status = SmartKitchenGatewayBindResultActivity.BindResultStatus.FAILURE;
                    activity.updateView();
                    // The countdown is stopped so that no further ticks trigger queries after the
                    // failure state is shown.
                    activity.gatewayViewModel.stopCountdown();
                    SensorsHelper helper = new SensorsHelper();
                    helper.add("device_id", activity.deviceId);
                    helper.add("scene", "绑定设备超时");
                    // Records an analytics event carrying the device id and a scene label marking
                    // the timeout.
                    helper.track2("Aqara_Device_Bind");
                } else {
                    activity.gatewayViewModel.fetchBindStatus(activity.bindStatusRequest);
                }
                break;
            case 5:
                // 获取到绑定的网关结果
                AqaraBindStatusBean aqaraBindStatusBean = (AqaraBindStatusBean) obj;
                // deviceId is overwritten with the parent device id, and later detail-page links
                // use this new value.
                activity.deviceId = aqaraBindStatusBean.getParentDid();
                // If nothing is stored, the site id falls back to 1 and both coordinates fall back
                // to the empty string.
                int aqaraSiteId = SharedPreferencesHelper.getInstance(activity).getInt("mingqijia_site_id", 1);
                String locationLat = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_location_lat", "");
                String locationLon = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_location_lon", "");
                // The static siteId is shared with RangeHoodSelectListActivity. It is filled from
                // preferences only while it is 0, so a nonzero value set elsewhere takes
                // precedence.
                if (RangeHoodSelectListActivity.siteId == 0) {
                    RangeHoodSelectListActivity.siteId = aqaraSiteId;
                }
                activity.smartKitchenViewModel.updateLocation(String.valueOf(RangeHoodSelectListActivity.siteId), "L", activity.deviceId, locationLon, locationLat, activity.kitchenHomeId, IndexedCallback.INSTANCE_13);
                break;
            default:
                BaseBean baseBean2 = (BaseBean) obj;
                // The countdown is stopped first so that status polling ends once binding has
                // succeeded.
                activity.gatewayViewModel.stopCountdown();
                // 绑定成功
                activity.status = SmartKitchenGatewayBindResultActivity.BindResultStatus.SUCCESS;
                activity.updateView();

                Dialog dialog = new Dialog(activity, R.style.MyDialog);
                View view = View.inflate(activity, R.layout.app_dialog_aqara_bind_set_name, null);

                SuperButton sureButton = view.findViewById(R.id.btn_wisdom_rename_dialog_queren);// 确认按钮
                EditText content = view.findViewById(R.id.et_wisdom_rename_dialog_shuru);// 输入内容

                TextView mTipTv = view.findViewById(R.id.et_wisdom_rename_dialog_tips);
                // 设定默认值
                content.setText(activity.deviceType == 1 ? "网关M1" : "网关M2");

                // Back-key events go to the activity's listener. Touches outside the dialog cannot
                // dismiss it.
                dialog.setOnKeyListener(activity.backKeyListener);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog width is 75% of the screen width, truncated to an int. For example, a
                // 1080 px screen gives 810 px.
                lp.width = (int) (ScreenSizeUtils.getInstance(activity).screenWidth * 0.75f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                // The confirm tap is handled by ForwardingClickListener id 8, which is given the
                // input field, the dialog and the tip view.
                sureButton.setOnClickListener(new com.luck.picture.lib.adapter.ForwardingClickListener(activity, content, dialog, mTipTv, 8));
                dialog.setOnDismissListener(new ResultDismissListener());
                // Text edits in the name field are reported to a watcher that holds the confirm
                // button.
                content.addTextChangedListener(new ButtonTextWatcher(sureButton));
                dialog.show();
                break;
        }
    }

}
