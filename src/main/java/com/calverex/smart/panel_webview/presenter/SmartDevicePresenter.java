/*
 * Drives a device panel page. It reads the device id and flags from the host activity's intent,
 * registers two JS bridge plugins on the view's web view, listens for device changes and starts a
 * firmware update check. Device callbacks reach the page as fired events, and plugin calls come
 * back through setTitle, colorChange, setFullScreen and the button setters, with the view updates
 * posted to the UI thread. A SelfRemove event on the event bus stops the removal dialog. onDestroy
 * undoes the event bus, device listener and plugin registrations.
 */
package com.calverex.smart.panel_webview.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.ota.service.AbsOTACheckService;
import com.calverex.smart.panel_webview.R;
import com.calverex.smart.panel_webview.view.ISmartDeviceView;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.bean.GWDetailMenuBean;
import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.jsbridge.PluginManager;
import com.calverex.stencil.component.webview.util.AnonymizeUtil;

import app.text.LogUtils;

import java.util.ArrayList;

public class SmartDevicePresenter extends BasePresenter implements IDevListener {
    private static final String TAG = "SmartDevicePresenter ggg";
    /**
     * Menu types passed to the more page; getMenuType gives share priority over group support.
     */
    private static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;
    private static final int TYPE_MENU_DEV_SUPPORT_GROUP = 2;
    private static final int TYPE_MENU_SHARE = 4;
    public Activity mContext;
    public String mDevId;
    public String mProductId;
    public String mVersion;
    public boolean mSupportGroup;

    public ISmartDeviceView mView;
    /**
     * Set from the "isVDevice" extra. Such a device gets no device listener, and it shows a toast
     * in place of the more page.
     */
    private boolean mIsTasteDevice = false;
    private IThingDevice mDevice;
    private boolean mShare;

    /**
     * Message codes handled in handleMessage on the presenter's handler.
     */
    private static final int MSG_TASTE_MENU_CLICK = 1011;
    private static final int MSG_TOASTE = 1012;

    /**
     * Set by onEvent on a SelfRemove event and checked by onRemoved.
     */
    private boolean isSelfRemove;

    public SmartDevicePresenter(Activity context, ISmartDeviceView view) {
        mContext = context;
        mView = view;
        // initData must run first, because the device instance, the plugins and the listener
        // choice all use mDevId and mIsTasteDevice.
        initData();
        mDevice = ThingHomeSdk.newDeviceInstance(mDevId);

        initPlugin();
        if (!mIsTasteDevice) {
            initDeviceListener();
        }

        initUpgrade();

        // Registration lets onEvent receive SelfRemove; onDestroy unregisters.
        ThingSdk.getEventBus().register(this);

    }

    private void checkLocalOnline() {
        // Sends the page the cached local-online flag, as {"state":true} or {"state":false};
        // nothing is sent when the cache holds no bean for this id.
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mView.getWebView().getCallBackContext().fireEvent(AnonymizeUtil.tempRevertLowThing2Y("Thing.Event.device.localState"),
                    String.format("{\"state\":%s}", deviceBean.getIsLocalOnline()));
            L.d(TAG, "checkLocalOnline: " + deviceBean.getIsLocalOnline());
        }

    }

    /**
     * 面板更多页的菜单类型：分享、支持群组或不支持群组
     */
    public int getMenuType() {
        // With both share and supportGroup true the result is still TYPE_MENU_SHARE (4).
        if (mShare) {
            return TYPE_MENU_SHARE;
        } else if (mSupportGroup) {
            return TYPE_MENU_DEV_SUPPORT_GROUP;
        } else {
            return TYPE_MENU_DEV_UNSUPPORT_GROUP;
        }
    }


    public void gotoMoreActivity(Activity context) {
        // A taste device shows a toast through the handler and does not navigate.
        if (mIsTasteDevice) {
            mHandler.sendEmptyMessage(MSG_TASTE_MENU_CLICK);
            return;
        }
        Bundle bundle = e_2.d("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mDevId);
        bundle.putLong("extra_panel_group_id", -1);
        // Uses the current toolbar title, which is "" when the toolbar or its title is missing.
        bundle.putString("extra_panel_name", mView.getDeviceTitle());
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TASTE_MENU_CLICK:
                ToastUtil.shortToast(mContext, R.string.taste_device_support);
                return true;
            case MSG_TOASTE:
                // arg1 is handed to the toast as its message argument.
                ToastUtil.shortToast(mContext, msg.arg1);
                return true;
        }
        // Any other code goes to the base handler.
        return super.handleMessage(msg);
    }

    public void initData() {
        // A missing extra leaves a string null and a flag false.
        mDevId = mContext.getIntent().getStringExtra("devId");
        mVersion = mContext.getIntent().getStringExtra("version");
        mShare = mContext.getIntent().getBooleanExtra("share", false);
        mProductId = mContext.getIntent().getStringExtra("productId");
        mSupportGroup = mContext.getIntent().getBooleanExtra("supportGroup", false);
        mIsTasteDevice = mContext.getIntent().getBooleanExtra("isVDevice", false);
    }


    public void initPlugin() {
        // The plugin names registered here must match the ones unregistered in onDestroy.
        PluginManager.registerPluginwithParam(AnonymizeUtil.tempRevertLowThing2Y("ThingSmart"), ThingGWDetailProxy.class, mView.getWebView(), this, mDevId, mDevId, mDevice, mIsTasteDevice);
        PluginManager.registerPluginwithParam(AnonymizeUtil.tempRevertLowThing2Y("ThingNetwork"), ThingNetWorkProxy.class, mView.getWebView(), mDevId, mDevId);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, detaches and destroys the device, drops both plugins and
        // cancels any pending toast.
        ThingSdk.getEventBus().unregister(this);
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
            mDevice.onDestroy();
        }
        PluginManager.unregisterPlugin(AnonymizeUtil.tempRevertLowThing2Y("ThingSmart"));
        PluginManager.unregisterPlugin(AnonymizeUtil.tempRevertLowThing2Y("ThingNetwork"));
        ToastUtil.cancel();
    }


    public void setTitle(final String titleName) {
        // An empty title is dropped, and the update runs through runOnUiThread so the view is
        // changed on the main thread whatever thread calls.
        if (!TextUtils.isEmpty(titleName)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.updateTitle(titleName);
                }
            });
        }
    }


    /**
     * 注册设备回调
     */
    private void initDeviceListener() {
        mDevice.registerDevListener(this);
    }

    /**
     * 初始化固件升级
     */

    private void initUpgrade() {
        //升级检测
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs only when the device cache holds a bean for this id and an OTA
                // check service is registered.
                DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
                if (deviceBean != null) {
                    AbsOTACheckService service = (AbsOTACheckService) MicroServiceManager.getInstance().findServiceByInterface(AbsOTACheckService.class.getName());
                    if (service != null) {
                        service.autoCheck(mContext, mDevId);
                    }
                }
            }
        });
    }

    public void colorChange(Integer[] values) {
        // values holds red, green and blue in that order and needs at least three entries; alpha
        // is fixed at 255, so {255, 0, 0} gives opaque red.
        int color = Color.argb(255, values[0], values[1], values[2]);
        mView.colorChange(color);
    }


    @Override
    public void onDpUpdate(String devId, String dpStr) {
        LogUtils.logDebugConcat("onDpUpdate: devId: ", devId, " dps: ", dpStr, TAG);
        // dpStr is forwarded unchanged as the event payload.
        CallBackContext.fireEvent(mView.getWebView(), AnonymizeUtil.tempRevertLowThing2Y("Thing.Event.DP.dataChange"), dpStr);
    }

    @Override
    public void onRemoved(String devId) {
        g_2.v("onRemoved: devId ", devId, TAG);
        // Skips the dialog when the removal came from this app or the activity is finishing;
        // otherwise the home page is asked to show the unbind dialog.
        if (isSelfRemove || mContext.isFinishing()) return;
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
        urlBuilder.putString("event_type", "show_dialog");
        urlBuilder.putString("dialog_id", "devRemove");
        urlBuilder.putString("dialog_txt", mContext.getString(com.calverex.smart.panel_webview.R.string.device_has_unbinded));
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        LogUtils.logBoolean(new StringBuilder("onStatusChanged: devId "), online, TAG);
        mView.getWebView().getCallBackContext().fireEvent(AnonymizeUtil.tempRevertLowThing2Y("Thing.Event.device.state"),
                String.format("{\"state\":%s}", online));
        // Each online change is followed by the cached local state, so the page receives both
        // events.
        checkLocalOnline();
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        LogUtils.logBoolean(new StringBuilder("onNetworkStatusChanged: devId "), status, TAG);
        mView.getWebView().getCallBackContext().fireEvent(AnonymizeUtil.tempRevertLowThing2Y("Thing.Event.network.state"),
                String.format("{\"state\":%s}", status));
        // As in onStatusChanged, the network event is followed by the cached local state.
        checkLocalOnline();

    }

    @Override
    public void onDevInfoUpdate(String devId) {
        g_2.v("onDevInfoUpdate: devId ", devId, TAG);
        // The event carries an empty payload; only the fact of a change is reported.
        CallBackContext.fireEvent(mView.getWebView(), AnonymizeUtil.tempRevertLowThing2Y("Thing.Event.deviceChange"), "");
    }

    public boolean isShare() {
        return mShare;
    }

    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    public void setFullScreen(final boolean isFullScreen) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setFullScreen(isFullScreen);
            }
        });
    }

    public void setLeftButton(final String showName, final boolean closeVisible, final String module) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.updateLeftButton(showName, closeVisible, module);
            }
        });
    }


    public void setRightButton(final ArrayList<GWDetailMenuBean> list) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRightMenuList(list);
            }
        });
    }
}
