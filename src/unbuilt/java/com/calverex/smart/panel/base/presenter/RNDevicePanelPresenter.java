/*
 * Presenter that links one device, mDevId, to the panel manager. It listens for device updates and
 * forwards dp reports, online and network state, and info changes to mManager; dp commands from
 * the panel go back out through mDevice. initDevice reads the share flag and, unless the device is
 * a taste device, registers that listener. The alarm navigation methods pack the device id and dp
 * settings into a bundle and route to an alarm page. Events drive the rest: a panel load for this
 * device starts the OTA check, SelfRemove suppresses the removal dialog, and a relink marks the
 * device online.
 */
package com.calverex.smart.panel.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.event.RNPanelLoadSuccessEvent;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.v2.BaseDeviceRNPanelPresenter;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.rnplugin.trctpanelmanager.IGotoAlarm;
import com.calverex.smart.rnplugin.trctpanelmanager.R;
import com.calverex.smart.rnplugin.trctpanelmanager.action.OTAUpgradeManager;
import com.calverex.smart.sdk.api.IExtDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DpsInfoBean;
import com.calverex.smart.sdk.enums.DPEventSrcEnum;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.DeviceRelinkEvent;
import com.calverex.stencil.event.ScanEvent;
import com.calverex.stencil.event.type.DevRelinkEventModel;
import com.calverex.stencil.event.type.ScanEventModel;
import com.calverex.stencil.global.model.ThingSmartTasteDevice;

import java.util.Map;

public class RNDevicePanelPresenter extends BaseDeviceRNPanelPresenter implements ScanEvent, DeviceRelinkEvent, IGotoAlarm {


    private static final String TAG = "RNDevicePanelPresenterV2";
    /**
     * Set by the SelfRemove event; once true, onRemoved no longer routes home with the removal
     * dialog.
     */
    private boolean isSelfRemove;
    /**
     * Taken from deviceBean in initDevice and passed to the OTA upgrade; getMenuType uses isShare
     * instead.
     */
    private boolean mShare;
    /**
     * Message codes handled in handleMessage and posted through mHandler.
     */
    private static final int MSG_TASTE_MENU_CLICK = 1010;
    private static final int MSG_TASTE = 1011;

    private OTAUpgradeManager mUpgradeManager;

    /**
     * The taste flag is assigned only after the base constructor has returned, so code running
     * inside that constructor sees the field's earlier value.
     */
    public RNDevicePanelPresenter(Activity context, String devId, boolean isOffLineTasteDev) {
        this(context, devId);
        mIsTasteDevice = isOffLineTasteDev;
    }

    private RNDevicePanelPresenter(Activity context, String devId) {
        super(context, devId);
    }


    private boolean isZigbeeSub() {
        DeviceBean bean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return bean != null && bean.isZigBeeSubDev();
    }

    private boolean isSupportGroup() {
        DeviceBean bean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return bean != null && bean.isSupportGroup();
    }

    @Override
    public int getMenuType() {
        if (isShare()) {
            return 4;
        } else {
            return isSupportGroup() ? 2 : 1;
        }
    }

    @Override
    public WritableMap getDevInfo() {
        // Taste devices are looked up in the taste-device store, all others in the core device
        // cache.
        return getDevInfo(mIsTasteDevice ? ThingSmartTasteDevice.getInstance().getDev(mDevId) : InnerDeviceCoreProxy.getDeviceBean(mDevId));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both cases still fall through to super.handleMessage, so the base class also sees these
        // codes; MSG_TASTE passes msg.arg1 to shortToast.
        switch (msg.what) {
            case MSG_TASTE_MENU_CLICK:
                ToastUtil.showToast(mContext, R.string.taste_device_support);
                break;
            case MSG_TASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void gotoAlarmActivity(String code) {
        // The gateway id and the device id are both set to mDevId.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", code);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "alarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivity(String dp, String taskName, int repeatMode, int titleBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivityWithFilter(String dp, String taskName, int repeatMode, boolean enableFilter, int titleBackgroundColor) {
        // The same bundle as gotoBleAlarmActivity, with the enableFilter flag added.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivityWithFilter(String dp, String taskName, int repeatMode, boolean enableFilter, int titleBackgroundColor) {
        // Routes to "newAlarm" rather than "bleAlarm"; otherwise it builds the same bundle as the
        // BLE variant with the filter flag.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivity(String dp, String taskName, int repeatMode, int titleBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public void initDevice() {
        if (this.deviceBean != null) {
            this.mShare = this.deviceBean.getIsShare();
        }
        // Taste devices never get a listener, so they receive no dp, online or removal updates.
        if (!this.mIsTasteDevice)
            this.initDeviceListener();
        L.i("Panel-no-callback", TAG + " initDevice => {mDevId:" + this.mDevId + ",mIsTasteDevice:" + this.mIsTasteDevice + ",mShare:" + this.mShare + "}");
    }

    @Override
    public boolean isTasteDeviceMoreClick() {
        // Shows the unsupported toast through the handler and returns the flag, so the caller can
        // stop its own menu handling for taste devices.
        if (mIsTasteDevice) {
            mHandler.sendEmptyMessage(MSG_TASTE_MENU_CLICK);
        }
        return mIsTasteDevice;
    }

    private boolean isBLEDevice() {
        DeviceBean bean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        // Ability value 5 is what counts as BLE here; a missing bean counts as not BLE.
        return bean != null && bean.getAbility() == 5;
    }

    private void checkLocalOnline(String devId) {
        DeviceBean dev = InnerDeviceCoreProxy.getDeviceBean(devId);
        if (dev != null) {
            // Forwards only the local-online flag, and does nothing when the device bean is
            // missing.
            mManager.notifyDevLocalOnline(dev.getIsLocalOnline());
        }
    }

    @Override
    public boolean needInitGateWay() {
        return true;
    }

    private void initUpgrade() {
        // Nothing happens when OTA checks are disabled; otherwise one manager is created lazily
        // and reused on later calls.
        if (isOTACheckDisabled()) {
            return;
        }
        if (mUpgradeManager == null) {
            mUpgradeManager = new OTAUpgradeManager();
        }
        // The upgrade runs on the UI thread, and isBLEDevice is evaluated when the runnable runs,
        // not when it is posted.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgradeManager.upgrade(mContext, mDevId, isBLEDevice(), mShare);
            }
        });
    }

    private void initDeviceListener() {
        L.v("DeviceListener", TAG + " start registerDevListener => mDevId:" + mDevId);
        this.mDevice.registerDevListener(new IExtDevListener() {
            public void onDpUpdate(String devId, DpsInfoBean dps) {
                if (dps == null)
                    return;
                String mRawDps = dps.getDps();
                // Reports for this device are published twice, once with per-dp times and source
                // and once as plain dps; reports with any other id go out as sub-device dps.
                if (TextUtils.equals(devId, mDevId)) {
                    Map<String, Long> dpsTime = dps.getDpsTime();
                    int dpsSource = dps.getDpsSource();
                    L.i("<==>", "Report dps = " + mRawDps + ", dpsTime = " + dpsTime + ", dpsSource = " + dpsSource);
                    mManager.publishDpsWithTime(mRawDps, dpsTime, dpsSource);
                    mManager.publishDps(mRawDps);
                } else {
                    L.i("<==>", "Report sub dev dps：" + mRawDps);
                    mManager.publishSubDevDps(devId, mRawDps);
                }
            }

            public void onDevInfoUpdate(String devId) {
                mManager.deviceChanged();
            }

            public void onRemoved(String devId) {
                L.v(TAG, "onRemoved" + devId);
                // The dialog is skipped when the removal came from this panel or when the activity
                // is already finishing.
                if ((!RNDevicePanelPresenter.this.isSelfRemove) && (!mContext.isFinishing())) {
                    UrlBuilder builder = new UrlBuilder(mContext, "home");
                    builder.putString("event_type", "show_dialog");
                    builder.putString("dialog_id", "devRemove");
                    InnerDeviceCoreProxy.getDeviceBean(devId);
                    String tips = mContext.getString(R.string.device_has_unbinded);
                    builder.putString("dialog_txt", tips);
                    UrlRouter.execute(builder);
                }
            }

            public void onStatusChanged(String devId, boolean online) {
                // An online change also refreshes the local-online flag from the cached bean.
                mManager.notifyDevOnline(online);
                checkLocalOnline(devId);
            }

            public void onNetworkStatusChanged(String devId, boolean status) {
                mManager.networkChanged(status);
                checkLocalOnline(devId);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpgradeManager != null) {
            mUpgradeManager.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUpgradeManager != null) {
            mUpgradeManager.onPause();
        }
    }

    /**
     * Starts the OTA check only for a load event whose id matches this device; a null id is
     * ignored.
     */
    public void onEvent(RNPanelLoadSuccessEvent event) {
        String eventDevId = event.getDevId();
        if (eventDevId != null && eventDevId.equals(mDevId)) {
            initUpgrade();
        }
    }

    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }

    public void onEvent(ScanEventModel model) {
        mManager.scanResult(model);
    }

    /**
     * For this device, marks it online and, unless it is BLE, refreshes it through updateDevice.
     */
    public void onEvent(DevRelinkEventModel model) {
        String devId = model.getId();
        if (devId.equals(mDevId)) {
            mManager.notifyDevOnline(true);
            if (!isBLEDevice()) {
                updateDevice();
            }
        }
    }

    @Override
    public void send(String dps, IResultCallback callback) {
        L.i("Panel-no-callback", TAG + " send => {mDevId:" + mDevId + ",command:" + dps + "}");
        mDevice.recordPublishDpEvent(DPEventSrcEnum.DP_EVENT_SRC_RN, dps);
        mDevice.publishDps(dps, callback);
    }

    @Override
    public void sendCustomOrderDpData(String dps, String orderIdentifier, IResultCallback callback) {
        mDevice.recordPublishDpEvent(DPEventSrcEnum.DP_EVENT_SRC_RN, dps);
        mDevice.publishDps(dps, orderIdentifier, callback);
    }

    @Override
    public void sendByInternet(String dps, IResultCallback callback) {
        mDevice.publishDps(dps, ThingDevicePublishModeEnum.ThingDevicePublishModeInternet, callback);
    }

    @Override
    public void sendByIntranet(String dps, IResultCallback callback) {
        mDevice.publishDps(dps, ThingDevicePublishModeEnum.ThingDevicePublishModeLocal, callback);
    }
}
