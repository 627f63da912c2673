/*
 * Reacts to LiveData results posted to the Zijing one-key configure activity, with the branch
 * fixed at construction choosing how the value is cast and applied. Branch 0 handles a completed
 * bind: it shows the success view, opens a rename dialog and sends a tracking event. Branch 1
 * stores a located position in the bind request form, and branch 2 renders the connection
 * countdown. Branch 4 loads rooms into deviceList and the picker data, while branch 3 and the
 * default finish a rename or a delete by posting to the event bus. Every branch works by writing
 * directly into the activity's fields and views.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.text.LogUtils;

import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.ScreenSizeUtils;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.BindDeviceBean;
import com.garrevan.util.AddDeviceUtil;

public final class ZijingConfigureObserver implements Observer {
    // Selects which of the activity's LiveData results this instance handles
    public final int branch;
    public final SmartKitchenZijingOneKeyConfigureActivity activity;

    public ZijingConfigureObserver(SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity, int branch) {
        this.branch = branch;
        this.activity = smartKitchenZijingOneKeyConfigureActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int index = 0;
        switch (this.branch) {
            case 0: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                BindDeviceBean bindDeviceBean = (BindDeviceBean) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                smartKitchenZijingOneKeyConfigureActivity.hideCommonLoading();
                // A null result still leads to the success screen below; only deviceCode is left
                // as it was.
                if (bindDeviceBean != null) {
                    smartKitchenZijingOneKeyConfigureActivity.deviceCode = bindDeviceBean.getDeviceId();
                }
                smartKitchenZijingOneKeyConfigureActivity.addDeviceTipsView.setText(LogUtils.newBuilderFromString("已成功添加【").append(smartKitchenZijingOneKeyConfigureActivity.deviceName).append("】").toString());
                smartKitchenZijingOneKeyConfigureActivity.successDeviceImage.setImageResource(smartKitchenZijingOneKeyConfigureActivity.deviceImgSource);
                // Step 4 marks the success stage. The success view is then made VISIBLE (0) and
                // the connecting view GONE (8).
                smartKitchenZijingOneKeyConfigureActivity.currentStep = 4;
                smartKitchenZijingOneKeyConfigureActivity.connectSuccessView.setVisibility(0);
                smartKitchenZijingOneKeyConfigureActivity.connectView.setVisibility(8);
                // The rename dialog's confirm listener receives the activity, the EditText and the
                // dialog, and the cancel listener receives the activity and the dialog. The
                // activity's own dismiss listener and text watcher are also attached.
                Dialog dialog = new Dialog(smartKitchenZijingOneKeyConfigureActivity, R.style.MyDialog);
                View contentView = View.inflate(smartKitchenZijingOneKeyConfigureActivity, R.layout.app_dialog_wisdom_setting_set_name, null);
                SuperButton confirmButton = (SuperButton) contentView.findViewById(R.id.btn_wisdom_rename_dialog_queren);
                SuperButton cancelButton = (SuperButton) contentView.findViewById(R.id.btn_wisdom_rename_dialog_quxiao);
                EditText editText = (EditText) contentView.findViewById(R.id.et_wisdom_rename_dialog_shuru);
                dialog.setContentView(contentView);
                // Touching outside does not dismiss the dialog, while the back key still can
                // because cancelable is left at its default.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Width is three quarters of the screen, e.g. a 1080 px screen gives 810 px.
                // Height -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
                attributes.width = (int) (((float) ScreenSizeUtils.getInstance(smartKitchenZijingOneKeyConfigureActivity).screenWidth) * 0.75f);
                attributes.height = -2;
                attributes.gravity = 17;
                window.setAttributes(attributes);
                confirmButton.setOnClickListener(new com.qiyukf.unicorn.ui.viewholder.ViewPairClickListener(smartKitchenZijingOneKeyConfigureActivity, editText, dialog, 14));
                cancelButton.setOnClickListener(new MultiActionClickListener(smartKitchenZijingOneKeyConfigureActivity, dialog, 21));
                dialog.setOnDismissListener(new SmartKitchenZijingOneKeyConfigureActivity.RenameDismissListener());
                editText.addTextChangedListener(new SmartKitchenZijingOneKeyConfigureActivity.RenameTextWatcher());
                dialog.show();
                // The tracking event records the site name, the enter time, the finish time, the
                // device type and the bind duration. The site name falls back to a fixed default
                // when the preference is unset.
                long now = TimeUtil.currentTime();
                String siteName = SharedPreferencesHelper.getInstance(smartKitchenZijingOneKeyConfigureActivity).getStringWithDefault("mingqijia_site_name", "示例商城");
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("setno", siteName);
                sensorsHelper.add(smartKitchenZijingOneKeyConfigureActivity.enterTimeKey, TimeUtil.formatTime(smartKitchenZijingOneKeyConfigureActivity.startTime));
                sensorsHelper.add(smartKitchenZijingOneKeyConfigureActivity.doneTimeKey, TimeUtil.currentTimeText());
                sensorsHelper.add(smartKitchenZijingOneKeyConfigureActivity.typeKey, smartKitchenZijingOneKeyConfigureActivity.equType);
                // Duration is now minus startTime, e.g. startTime 1000 and now 46000 give the
                // string "45000".
                sensorsHelper.add(smartKitchenZijingOneKeyConfigureActivity.bindingKey, String.valueOf(now - smartKitchenZijingOneKeyConfigureActivity.startTime));
                sensorsHelper.track2(smartKitchenZijingOneKeyConfigureActivity.bindingTag);
                return;
            }
            case 1: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                BDLocation location = (BDLocation) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                // Latitude and longitude are stored as decimal strings. The address joins
                // province, city and district with no separator, e.g. "A", "B" and "C" give "ABC".
                if (location != null) {
                    StringBuilder latitudeText = new StringBuilder();
                    latitudeText.append(location.getLatitude());
                    smartKitchenZijingOneKeyConfigureActivity.bindRequestForm.setLat(latitudeText.toString());
                    StringBuilder longitudeText = new StringBuilder();
                    longitudeText.append(location.getLongitude());
                    smartKitchenZijingOneKeyConfigureActivity.bindRequestForm.setLon(longitudeText.toString());
                    smartKitchenZijingOneKeyConfigureActivity.bindRequestForm.setAddress(location.getProvince() + location.getCity() + location.getDistrict());
                    // pendingFlag is set only after a successful fix. A null location leaves the
                    // form untouched and shows a location-failure toast instead.
                    smartKitchenZijingOneKeyConfigureActivity.pendingFlag = true;
                    return;
                }
                smartKitchenZijingOneKeyConfigureActivity.showToast("定位失败");
                return;
            }
            case 2: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                Long l = (Long) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                // The value counts the seconds left. Below 1, the AddDeviceUtil, if one exists, is
                // marked finished before the failure screen is shown. A null value would throw
                // NullPointerException when unboxed.
                if (l.longValue() < 1) {
                    AddDeviceUtil addDeviceUtil = smartKitchenZijingOneKeyConfigureActivity.addDeviceUtil;
                    if (addDeviceUtil != null) {
                        addDeviceUtil.finished = true;
                    }
                    smartKitchenZijingOneKeyConfigureActivity.showConnectFailure();
                    return;
                } else if (l.longValue() < 60 || l.longValue() >= 120) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("倒计时：");
                    sb.append(l);
                    smartKitchenZijingOneKeyConfigureActivity.countDownView.setText(sb.toString());
                    return;
                } else {
                    // Between 60 and 119 seconds: shown as 1:ss with a zero-padded seconds part
                    StringBuilder sb = new StringBuilder();
                    sb.append("倒计时：1:");
                    // The seconds part gets a leading zero only when it is 0 to 9: 65 gives 1:05,
                    // while 75 gives 1:15.
                    sb.append(l.longValue() - 60 > 9 ? Long.valueOf(l.longValue() - 60) : LogUtils.newBuilderFromString("0").append(l.longValue() - 60).toString());
                    smartKitchenZijingOneKeyConfigureActivity.countDownView.setText(sb.toString());
                    return;
                }
            }
            case 3: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                BaseBean baseBean = (BaseBean) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                // On a successful rename, listeners on the update-name key receive deviceTag, and
                // then the activity moves on to choosing the device location.
                smartKitchenZijingOneKeyConfigureActivity.hideCommonLoading();
                smartKitchenZijingOneKeyConfigureActivity.showToast("操作成功！");
                LiveEventBus.get("event_key_update_name_zi_jing_device").post(smartKitchenZijingOneKeyConfigureActivity.deviceTag);
                smartKitchenZijingOneKeyConfigureActivity.chooseDeviceLocation();
                return;
            }
            case 4: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                RoomListBean roomListBean = (RoomListBean) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                smartKitchenZijingOneKeyConfigureActivity.hideCommonLoading();
                // deviceList is cleared for every response. linkageDataList is cleared and rebuilt
                // only when at least one room arrives, and otherwise keeps its earlier entries.
                smartKitchenZijingOneKeyConfigureActivity.deviceList.clear();
                if (roomListBean.getRoomList() != null && roomListBean.getRoomList().size() > 0) {
                    smartKitchenZijingOneKeyConfigureActivity.deviceList.addAll(roomListBean.getRoomList());
                    smartKitchenZijingOneKeyConfigureActivity.linkageDataList.clear();
                    while (index < smartKitchenZijingOneKeyConfigureActivity.deviceList.size()) {
                        // Each picker entry takes its list position as id and the room name as
                        // label, so picker index i matches deviceList.get(i). The onSelectChanged
                        // method in ZijingConfigureCallback relies on that match.
                        smartKitchenZijingOneKeyConfigureActivity.linkageDataList.add(new LinkageDataBean(index, smartKitchenZijingOneKeyConfigureActivity.deviceList.get(index).getRoomName()));
                        index++;
                    }
                    return;
                }
                return;
            }
            default: {
                SmartKitchenZijingOneKeyConfigureActivity smartKitchenZijingOneKeyConfigureActivity = this.activity;
                BaseBean baseBean = (BaseBean) obj;
                int zeroCode = SmartKitchenZijingOneKeyConfigureActivity.ZERO_CODE;
                // On a successful delete, equType is posted on the delete key. Unlike branch 3, no
                // further step is started afterwards.
                smartKitchenZijingOneKeyConfigureActivity.hideCommonLoading();
                smartKitchenZijingOneKeyConfigureActivity.showToast("操作成功！");
                LiveEventBus.get("event_key_delete_zi_jing_device").post(smartKitchenZijingOneKeyConfigureActivity.equType);
                return;
            }
        }
    }
}
