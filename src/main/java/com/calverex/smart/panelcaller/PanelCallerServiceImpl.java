package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.api.OnPanelOpenListener;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BLEDevOnlineCheck;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.panelcaller.check.PanelCallerUtils;
import com.calverex.smart.panelcaller.check.PanelInfoCheck;
import com.calverex.smart.panelcaller.check.RCTIntentDataCheck;
import com.calverex.smart.panelcaller.check.RNDownloadCheck;
import com.calverex.smart.panelcaller.check.SceneSourceCheck;
import com.calverex.smart.panelcaller.check.ThingLinkCheck;
import com.calverex.smart.panelcaller.check.UITypeH5Check;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens device and group panels in the panel container (ThingRCTSmartPanelActivity). The last
 * request is kept, so the loading page's retry button can run it again.
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService {
    private static final String TAG = "PanelCallerServiceImpl";

    /** The last panel asked for: how to open it again on retry. */
    private static Runnable lastRequest;

    /** The first of the checks the last device tap runs. */
    private BaseClickDeal<DeviceBean> clickDeal;

    /** Checks others added to run before and after the panel's own. */
    private final List<BaseClickDeal<DeviceBean>> firstDeals = new ArrayList<>();
    private final List<BaseClickDeal<DeviceBean>> lastDeals = new ArrayList<>();

    /** Runs the last panel request again (the loading page's retry). */
    public static void callRetry() {
        Runnable request = lastRequest;
        RNLog.i(TAG, "callRetry " + (request != null));
        if (request != null) {
            request.run();
        }
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        goPanel(activity, deviceBean, null);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle extra) {
        if (activity == null || deviceBean == null) {
            return;
        }
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString("extra_panel_dev_id", deviceBean.getDevId());
        args.putString("extra_panel_name", deviceBean.getName());
        open(activity, args);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        DeviceBean bean = TextUtils.isEmpty(devId) ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            // The device is gone (removed or not loaded): the loading page shows why.
            ThingSmartSdk.getEventBus().post(new PanelPreLoadErrorEventModel("DEVICE_NOT_FOUND", "The device was not found", false));
            ThingSmartSdk.getEventBus().post(new PanelLoadCancelEventModel(devId));
            return;
        }
        dealClick(activity, bean, null, null, -1L);
    }

    /**
     * Runs the device's panel checks in turn (the product's schema and panel info loaded, a ThingLink
     * device's thing model loaded, a scene's own panel UI fetched, a Bluetooth-only device that is offline needs the
     * location permission, the panel's RN UI must be on the phone), one of which opens its RN or H5 panel.
     * A new tap cancels the checks still waiting from the last one.
     */
    private void dealClick(Activity activity, DeviceBean bean, Bundle launchExtra, Bundle contextExtra, long groupId) {
        if (clickDeal != null) {
            clickDeal.cancel();
        }
        List<BaseClickDeal<DeviceBean>> deals = new ArrayList<>(firstDeals);
        deals.add(new PanelInfoCheck(activity, null));
        deals.add(new ThingLinkCheck(activity, null));
        deals.add(new SceneSourceCheck(activity, launchExtra, null));
        deals.add(new BLEDevOnlineCheck(activity, launchExtra, null));
        deals.add(new RNDownloadCheck(activity, groupId, null, null));
        deals.add(new RCTIntentDataCheck(activity, launchExtra, contextExtra, groupId, null, null));
        deals.add(new UITypeH5Check(activity, groupId, null, null));
        deals.addAll(lastDeals);
        for (int i = 0; i + 1 < deals.size(); i++) {
            deals.get(i).setNextDeal(deals.get(i + 1));
        }
        BaseClickDeal<DeviceBean> first = deals.get(0);
        clickDeal = first;
        WeakReference<BaseClickDeal<DeviceBean>> firstRef = new WeakReference<>(first);
        lastRequest = () -> {
            BaseClickDeal<DeviceBean> deal = firstRef.get();
            if (deal != null) {
                deal.deal(bean);
            }
        };
        first.deal(bean);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable) {
        if (activity == null || groupBean == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("extra_panel_group_id", groupBean.getId());
        args.putString("extra_panel_name", groupBean.getName());
        open(activity, args);
    }

    @Override
    public void goPanel(Activity activity, String devId, PanelUiBean panelUiBean, Bundle extra, Bundle bundle, boolean showLoading) {
        DeviceBean bean = TextUtils.isEmpty(devId) ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (activity == null || bean == null) {
            return;
        }
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        if (bundle != null) {
            args.putAll(bundle);
        }
        if (panelUiBean != null && panelUiBean.getUiInfo() != null) {
            args.putSerializable("extra_panel_uiinfo", panelUiBean.getUiInfo());
        }
        if (showLoading) {
            PanelCallerLoadingActivity.startActivity(activity, null, devId);
        }
        goPanel(activity, bean, args);
    }

    private static void open(Context context, Bundle args) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        lastRequest = () -> {
            Context c = contextRef.get();
            if (c != null) {
                start(c, args);
            }
        };
        start(context, args);
    }

    private static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, ThingRCTSmartPanelActivity.class);
        intent.putExtras(args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPanelWithCallback(Activity currentAct, String devId, Bundle bundle, Bundle buildBundle,
                                    IPanelCallerCallback callback) {
        DeviceBean bean = TextUtils.isEmpty(devId) ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            if (callback != null) callback.onError("DEVICE_NOT_FOUND", "The device was not found");
            return;
        }
        Bundle args = mergeLaunch(bundle, buildBundle);
        args.putString("extra_panel_dev_id", bean.getDevId());
        args.putString("extra_panel_name", bean.getName());
        com.calverex.smart.sdk.bean.UiInfo uiInfo = bean.getProductBean() == null ? null : bean.getProductBean().getUiInfo();
        if (uiInfo != null) {
            args.putSerializable("extra_panel_uiinfo", uiInfo);
        }
        if (callback != null) callback.onSuccess(panelTypeOf(uiInfo), args);
    }

    @Override
    public void goPanelWithCallback(Activity currentAct, long groupId, Bundle bundle, Bundle buildBundle,
                                    IPanelCallerCallback callback) {
        GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group == null) {
            if (callback != null) callback.onError("GROUP_NOT_FOUND", "The group was not found");
            return;
        }
        Bundle args = mergeLaunch(bundle, buildBundle);
        args.putLong("extra_panel_group_id", group.getId());
        args.putString("extra_panel_name", group.getName());
        if (callback != null) callback.onSuccess(IPanelCallerCallback.PanelType.RN, args);
    }

    private static Bundle mergeLaunch(Bundle bundle, Bundle buildBundle) {
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        if (buildBundle != null) {
            args.putAll(buildBundle);
        }
        return args;
    }

    /** An "H5" panel UI opens as a web panel, any other as a React Native one. */
    private static IPanelCallerCallback.PanelType panelTypeOf(com.calverex.smart.sdk.bean.UiInfo uiInfo) {
        return uiInfo != null && "H5".equalsIgnoreCase(uiInfo.getType())
                ? IPanelCallerCallback.PanelType.H5 : IPanelCallerCallback.PanelType.RN;
    }

    @Override
    public void cancel() {
        if (clickDeal != null) {
            clickDeal.cancel();
            clickDeal = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
    }

    @Override
    public void registerPanelOpenListener(OnPanelOpenListener listener) {
        EventSender.addPanelOpenListener(listener);
    }

    @Override
    public void unregisterPanelOpenListener(OnPanelOpenListener listener) {
        EventSender.removePanelOpenListener(listener);
    }

    @Override
    public void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle, String from) {
        goPanel(activity, deviceBean, bundle, null);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam) {
        if (activity == null || deviceBean == null) {
            return;
        }
        dealClick(activity, deviceBean, requestParam, configParam, -1L);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam,
                        boolean cacheEnable) {
        goPanel(activity, deviceBean, requestParam, configParam);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, int requestCode) {
        goPanelWithCheckAndTip(activity, devId);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle) {
        DeviceBean bean = TextUtils.isEmpty(devId) ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            goPanelWithCheckAndTip(activity, devId);
            return;
        }
        dealClick(activity, bean, bundle, null, -1L);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long grId, boolean isMainPanel) {
        GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(grId);
        if (group == null) {
            ThingSmartSdk.getEventBus().post(new PanelPreLoadErrorEventModel("GROUP_NOT_FOUND", "The group was not found", false));
            return;
        }
        goPanel(activity, group, true);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle) {
        goPanel(activity, groupBean, cacheEnable, bundle, null);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle fromBundle, Bundle bundle,
                        boolean isMainPanel) {
        goPanel(activity, groupBean, cacheEnable, fromBundle, bundle);
    }

    @Override
    public void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle, String from) {
        goPanel(activity, groupBean, cacheEnable, bundle, null);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle, Bundle contextBundle) {
        if (activity == null || groupBean == null) {
            return;
        }
        Bundle args = mergeLaunch(bundle, contextBundle);
        args.putLong("extra_panel_group_id", groupBean.getId());
        args.putString("extra_panel_name", groupBean.getName());
        open(activity, args);
    }

    @Override
    public void goUniversalPanel(Activity activity, com.calverex.smart.sdk.bean.UiInfo uiInfo, String devId, long grId,
                                 Bundle uiConfigParams, Bundle launchParams) {
        if (activity == null || uiInfo == null) {
            return;
        }
        DeviceBean bean = TextUtils.isEmpty(devId) ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        Bundle extra = mergeLaunch(launchParams, uiConfigParams);
        if (bean != null) {
            extra.putString("devId", bean.getDevId());
        }
        if (grId != -1L) {
            extra.putLong("extra_group_id", grId);
        }
        PanelCallerUtils.gotoUniversalRNActivity(activity, bean == null ? null : bean.getProductId(),
                bean == null ? 0L : bean.getI18nTime(), uiInfo, extra, null);
    }

    @Override
    public void insertFirstClickDeal(boolean insert, BaseClickDeal dealer) {
        insertDeal(firstDeals, insert, dealer);
    }

    @Override
    public void insertLastClickDeal(boolean insert, BaseClickDeal dealer) {
        insertDeal(lastDeals, insert, dealer);
    }

    @SuppressWarnings("unchecked")
    private static void insertDeal(List<BaseClickDeal<DeviceBean>> deals, boolean insert, BaseClickDeal dealer) {
        if (dealer == null) {
            return;
        }
        deals.remove(dealer);
        if (insert) {
            deals.add(dealer);
        }
    }
}
