/*
 * Routes scanned QR data and device-guide data to device pairing flows. A raw scan string is
 * parsed remotely in parseScanResult, and a decoded action plus JSON in parseScannedData picks a
 * path: a category confirm popup, a hand-off to the device guide, or a direct activation through
 * the core kit's active manager. Each activation path fills a ThingDeviceActiveBuilder with a
 * mode, a uuid or token and the current space id, then sets a listener whose success branch opens
 * the search result page or refreshes home and opens the device panel. The lazily created
 * singleton keeps no per-flow state; callbacks capture the Context or Activity they were given,
 * and several paths cast it to Activity. Further entry points rebuild the pairing guide for an
 * existing device and load a third-level category for gateway sub-device setup.
 */
package com.calverex.smart.activator.home.entrance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.LinkModeBean;
import com.calverex.smart.activator.core.kit.bean.ScanActionBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.activator.home.entrance.bean.ScanActionDataBean;
import com.calverex.smart.activator.home.entrance.devicelist.contract.presenter.DeviceTypePresenter;
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.activator.ui.kit.utils.ViewUtilKt;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.smart.widget.toast.ThingToastManager;
import com.calverex.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Manager class for configuration tasks
 */
public class ThingConfigManagerImpl {

    /**
     * Source tags that, together with "bt_qrcode", mark a call as coming from the device guide
     * page in isFromDeviceGuide; such calls post an event instead of starting a new screen or
     * activation.
     */
    public final static String SOURCE_FROM_DEVICE_GPRS = "gprs";
    public final static String SOURCE_FROM_DEVICE_QRCODE = "qrcode";
    public final static String SOURCE_FROM_DEVICE_NB = "nb_iot";
    /**
     * Compared with the configInfo bundle value in addVirtualDev; only the exact text "true"
     * stores the universal-panel preference as true.
     */
    private static final String IS_UNIVERSAL_PANEL = "true";

    private final String TAG = "ThingEntrance";

    /**
     * Single shared instance, created on the first getInstance call and never cleared afterwards.
     */
    private static ThingConfigManagerImpl mThingConfigManagerImpl;

    /**
     * Returns the shared instance, building it on the first call; the private constructor keeps
     * other code from creating more.
     */
    public static ThingConfigManagerImpl getInstance() {
        if (mThingConfigManagerImpl == null) {
            mThingConfigManagerImpl = new ThingConfigManagerImpl();
        }

        return mThingConfigManagerImpl;
    }

    private ThingConfigManagerImpl() {

    }

    /**
     * 解析扫描结果
     * 解析成功后，协议是device_net_conn_bind_nb时，启动NB配网
     *
     * @param context
     * @param result
     */
    public void parseScanResult(final Context context, String result) {
        // A null or empty result is dropped before any request is made.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The raw text is sent to the common business layer for parsing; only the NB binding
        // action is acted on here, and any other action name is ignored without feedback.
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().parseQrCode(result, new Business.ResultListener<ScanActionBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ScanActionBean usageChargeDataBean, String s) {
                // On failure the server's error message is shown as a short toast on the passed
                // context.
                ToastUtil.shortToast(context, businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ScanActionBean scanActionBean, String s) {
                // The action name must equal device_net_conn_bind_nb exactly; a null bean or empty
                // name falls through silently.
                if (scanActionBean != null
                        && !TextUtils.isEmpty(scanActionBean.getActionName())
                        && scanActionBean.getActionName().equals("device_net_conn_bind_nb")) {
                    try {
                        // The action data is turned into JSON text and parsed again with fastjson,
                        // so whatever object getActionData returns is mapped onto
                        // ScanActionDataBean fields by name.
                        ScanActionDataBean scanActionDataBean = JSON.parseObject(JSON.toJSONString(scanActionBean.getActionData()), ScanActionDataBean.class);
                        if (scanActionDataBean != null && context instanceof Activity) {
                            // Passing null as from makes the guide-page check in startNBConfig
                            // fail, so NB activation starts directly; a non-Activity context skips
                            // this step.
                            startNBConfig((Activity) context, scanActionDataBean.getId(), null);
                        }

                    } catch (Exception e) {
                        // Exceptions from parsing or from starting activation are only logged; the
                        // user sees nothing.
                        L.e(TAG, "parseScanResult nb bind failed: " + e);
                    }
                }
            }
        });
    }


    /**
     * 解析设备引导页的数据
     *
     * @param context
     * @param action
     * @param jsonData
     * @param from
     */
    public void parseScannedData(final Context context, String action, String jsonData, String from) {
        // jsonData is parsed once here; if parsing yields null the method returns and nothing else
        // happens.
        ScanActionDataBean scanActionDataBean = JSON.parseObject(jsonData, ScanActionDataBean.class);
        if (scanActionDataBean == null) {
            return;
        }
        scanActionDataBean.toString();
        // The action string chooses the flow; an unknown action does nothing and leaves the
        // calling screen open.
        if (TextUtils.equals(action, "device_net_conn")) {
            //step 1 设备分类数据处理
            parseDeviceCategoryData(context, scanActionDataBean);

        } else if (TextUtils.equals(action, "device_net_conn_multi_ver")) {
            //step 2 WIFI设备配网
            String uuid = scanActionDataBean.getUuid();
            // Wi-Fi QR binding passes no MAC; the calling screen is finished right after the
            // hand-off, and the cast requires context to be an Activity.
            startQRCodeDeviceBind(context, ConfigModeEnum.QRCODE.getType(), uuid, null, from);
            ((Activity) context).finish();

        } else if (TextUtils.equals(action, "device_net_conn_bind_nb")) {
            //step 3 NB设备配网
            String id = scanActionDataBean.getId();
            // Here from is forwarded, so a guide-page source posts an NB scan event instead of
            // starting activation.
            startNBConfig((Activity) context, id, from);
            ((Activity) context).finish();

        } else if (TextUtils.equals(action, "device_net_conn_virtual")) {
            //step 4 虚拟设备添加
            String token = scanActionDataBean.getToken();
            String productId = scanActionDataBean.getProductId();

            // The bundle carries only productId and token, so addVirtualDev reads null configInfo
            // and jumpType: it stores false for the universal panel and refreshes home with this
            // bundle attached.
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            bundle.putString("token", token);

            // Unlike the other branches, the screen is not finished here; addVirtualDev finishes
            // it from its own callbacks.
            addVirtualDev(context, bundle);

        } else if (TextUtils.equals(action, "device_net_conn_bind_blue")) {
            //step 5 蓝牙设备配网
            String uuid = scanActionDataBean.getUuid();
            String mac = scanActionDataBean.getMac();
            // Bluetooth QR binding passes both uuid and MAC into the same hand-off used by the
            // Wi-Fi case.
            startQRCodeDeviceBind(context, ConfigModeEnum.BT_QRCODE.getType(), uuid, mac, from);
            ((Activity) context).finish();

        } else if (TextUtils.equals(action, "device_net_conn_bind_thinglink")) {
            //ThingLink 设备配网
            String uuid = scanActionDataBean.getUuid();
            // The Activity is finished right after activation starts, while the listener still
            // holds it for navigation on success and the toast on error.
            startThingLinkConfig((Activity) context, uuid);
            ((Activity) context).finish();

        } else if (TextUtils.equals(action, "device_net_conn_bind_local")) {
            //APDirect 设备配网
            activeApDirectDevice(context, scanActionDataBean.getUuid(), scanActionDataBean.getPin(),
                    scanActionDataBean.getHotspotName());
        }
    }

    /**
     * 启动其他的配网方式引导
     *
     * @param context
     * @param configMode
     * @param uuid
     * @param mac
     * @param from
     */
    public void startQRCodeDeviceBind(final Context context, int configMode, String uuid, String mac, String from) {
        // Without a uuid there is neither an event nor a guide page.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        // When from is a guide-page source, an event carries mode, uuid and MAC back instead of
        // opening a new page; the isEmpty check keeps isFromDeviceGuide from calling equals on
        // null.
        if (!TextUtils.isEmpty(from) && isFromDeviceGuide(from)) {
            //这种情况下是设备引导页跳转过来
            ThingConfigEventSender.sendQRBlueScanConfigEvent(configMode, uuid, mac);
        } else {
            RouterOperator.INSTANCE.goToDeviceGuide(context, configMode, null, null, uuid, mac);
        }
    }

    /**
     * NB 设备配网
     *
     * @param uuid
     * @param from
     */
    private void startNBConfig(final Activity activity, final String uuid, final String from) {
        // An empty uuid returns at once.
        if (TextUtils.isEmpty(uuid)) return;

        // Guide-page callers get an NB-mode scan event with the uuid; every other caller starts NB
        // activation directly.
        if (!TextUtils.isEmpty(from) && isFromDeviceGuide(from)) {
            //这种情况下是设备引导页跳转过来
            ThingConfigEventSender.sendQRCodeScanConfigEvent(ConfigModeEnum.NB.getType(), uuid);
        } else {
            ThingDeviceActiveBuilder thingActiveBuilder = new ThingDeviceActiveBuilder();
            thingActiveBuilder.setUuid(uuid);
            thingActiveBuilder.setActiveModel(ThingDeviceActiveModeEnum.NB);
            // The relation id is the currently selected space id, tying the activation to that
            // space.
            thingActiveBuilder.setRelationId(SDKOperateManager.INSTANCE.getSpaceId());
            // Only success and error are handled; the bind, find and limit callbacks are empty.
            thingActiveBuilder.setListener(new IThingDeviceActiveListener() {
                @Override
                public void onBind(@NonNull String deviceId) {
                }

                @Override
                public void onActiveSuccess(@NonNull DeviceBean deviceBean) {
                    // On success the search result page opens from the Activity captured when the
                    // call was made.
                    RouterOperator.INSTANCE.goToSearchResult(activity, deviceBean, true);
                }

                @Override
                public void onFind(@NonNull String deviceId) {
                }

                @Override
                public void onActiveLimited(@NonNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
                }

                @Override
                public void onActiveError(@NonNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                    // Errors are toasted through the application context rather than the captured
                    // Activity.
                    ToastUtil.shortToast(ThingSdk.getApplication(), thingDeviceActiveErrorBean.getErrMsg());
                }
            });

            // Activation starts with the configured builder; outcomes arrive through the listener
            // set above.
            ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(thingActiveBuilder);
        }
    }

    private boolean isFromDeviceGuide(String from) {
        // Exact, case-sensitive match against four tags; from must not be null, which every caller
        // checks first.
        return from.equals("bt_qrcode") ||
                from.equals(SOURCE_FROM_DEVICE_QRCODE) ||
                from.equals(SOURCE_FROM_DEVICE_GPRS) ||
                from.equals(SOURCE_FROM_DEVICE_NB);
    }

    /**
     * ThingLink 设备配网
     *
     * @param activity
     * @param uuid
     */
    private void startThingLinkConfig(Activity activity, String uuid) {
        // An analytics point for the bind attempt is uploaded before activation, and the listener
        // uploads a matching result on success or error.
        ThingActivatorEventPointsUploadKit.getInstance().activatorBindLinkUpload(uuid);
        // The chained setters return the builder, so the whole configuration is one expression;
        // the group type homeGroup is also used by the AP direct path.
        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(new ThingDeviceActiveBuilder()
                .setUuid(uuid)
                .setActiveModel(ThingDeviceActiveModeEnum.THING_LINK)
                .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                .setGroupType("homeGroup")
                .setListener(new IThingDeviceActiveListener() {
                    @Override
                    public void onBind(@NonNull String s) {
                    }

                    @Override
                    public void onActiveSuccess(@NonNull DeviceBean deviceBean) {
                        // Success uploads the result with the new device id and an empty message,
                        // then refreshes rooms before opening the result page.
                        ThingActivatorEventPointsUploadKit.getInstance().bindLinkResultUpload(uuid, deviceBean.getDevId(), true, "");
                        //激活成功刷新房间数据
                        ThingDeviceActivatorImpl.INSTANCE.refreshRoomData();
                        RouterOperator.INSTANCE.goToSearchResult(activity, deviceBean, true);
                    }

                    @Override
                    public void onFind(@NonNull String s) {
                    }

                    @Override
                    public void onActiveLimited(@NonNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
                    }

                    @Override
                    public void onActiveError(@NonNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                        // On error the code and message are logged, the failure is uploaded with
                        // an empty device id, and the message is shown as a toast on the Activity.
                        L.d(TAG, "errorCode -> " + thingDeviceActiveErrorBean.getErrCode()
                                + " / " + "errorMsg -> " + thingDeviceActiveErrorBean.getErrMsg());
                        ThingActivatorEventPointsUploadKit.getInstance().bindLinkResultUpload(uuid, "", false, thingDeviceActiveErrorBean.getErrMsg());
                        ThingToastManager.newBuilder(activity)
                                .content(thingDeviceActiveErrorBean.getErrMsg())
                                .show();
                    }
                }));
    }

    /**
     * GPRS 设备激活
     *
     * @param context
     * @param uuid
     * @param id
     */
    public void addDevice(final Context context, String uuid, String id) {
        // An empty id falls back to the uuid; for example addDevice(ctx, "u1", null) activates
        // with uuid u1 and device id u1.
        if (TextUtils.isEmpty(id)) {
            id = uuid;
        }
        ThingDeviceActiveBuilder thingDeviceActiveBuilder = new ThingDeviceActiveBuilder();
        thingDeviceActiveBuilder.setUuid(uuid);
        thingDeviceActiveBuilder.setDevId(id);
        // GPRS mode; unlike the NB and ThingLink paths, success does not open the search result
        // page but goes through notifyRefreshHome.
        thingDeviceActiveBuilder.setActiveModel(ThingDeviceActiveModeEnum.GPRS);
        thingDeviceActiveBuilder.setRelationId(SDKOperateManager.INSTANCE.getSpaceId());
        thingDeviceActiveBuilder.setListener(new IThingDeviceActiveListener() {
            @Override
            public void onBind(@NonNull String deviceId) {
            }

            @Override
            public void onActiveSuccess(@NonNull DeviceBean deviceBean) {
                // A null bundle makes notifyRefreshHome open the device panel directly instead of
                // posting a panel event.
                notifyRefreshHome(deviceBean.getDevId(), null);
            }

            @Override
            public void onFind(@NonNull String deviceId) {
            }

            @Override
            public void onActiveLimited(@NonNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
            }

            @Override
            public void onActiveError(@NonNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                // Errors are toasted through the application context.
                ToastUtil.shortToast(ThingSdk.getApplication(), thingDeviceActiveErrorBean.getErrMsg());
            }
        });
        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(thingDeviceActiveBuilder);
        // The calling Activity is finished as soon as activation starts, not when it completes; a
        // non-Activity context is left as it is.
        if (context instanceof Activity) ((Activity) context).finish();

    }

    /**
     * 虚拟设备添加
     *
     * @param context
     * @param bundle
     */
    public void addVirtualDev(final Context context, final Bundle bundle) {
        // productId and token feed the builder, while configInfo and jumpType only shape the
        // success branch; keys missing from the bundle read as null.
        String productId = bundle.getString("productId");
        String token = bundle.getString("token");
        // configInfo and jumpType are final because the anonymous listener reads them after this
        // method returns.
        final String configInfo = bundle.getString("configInfo");
        final String jumpType = bundle.getString("jumpType");
        ThingActivatorLogKt.logi("addVirtualDev jumpType = " + jumpType, TAG);
        ThingDeviceActiveBuilder thingDeviceActiveBuilder = new ThingDeviceActiveBuilder();
        // Virtual mode activates by token and product id, with no uuid set.
        thingDeviceActiveBuilder.setActiveModel(ThingDeviceActiveModeEnum.VIRTUAL);
        thingDeviceActiveBuilder.setToken(token);
        thingDeviceActiveBuilder.setPid(productId);
        thingDeviceActiveBuilder.setRelationId(SDKOperateManager.INSTANCE.getSpaceId());
        thingDeviceActiveBuilder.setListener(new IThingDeviceActiveListener() {
            @Override
            public void onBind(@NonNull String deviceId) {
            }

            @Override
            public void onActiveSuccess(@NonNull DeviceBean deviceBean) {
                // Stores a per-device flag keyed by the prefix plus device id; it is true only
                // when configInfo equals "true", so null or any other text stores false.
                PreferencesUtil.set("thingrct_universal_panel" + deviceBean.getDevId(),
                        TextUtils.equals(configInfo, IS_UNIVERSAL_PANEL));
                // A jumpType of activeSuccessPage opens the search result page; any other value,
                // null included, closes pages and refreshes home with the bundle attached.
                if (!TextUtils.isEmpty(jumpType) && Objects.equals(jumpType, "activeSuccessPage")) {
                    RouterOperator.INSTANCE.goToSearchResult(context, deviceBean, true);
                } else {
                    notifyRefreshHome(deviceBean.getDevId(), bundle);
                }
                // Success, limit and error all finish an Activity context, so the calling screen
                // closes whatever the outcome.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFind(@NonNull String deviceId) {
            }

            @Override
            public void onActiveLimited(@NonNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
                // When the limit is reached the screen closes with no message.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onActiveError(@NonNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                ToastUtil.shortToast(ThingSdk.getApplication(), thingDeviceActiveErrorBean.getErrMsg());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(thingDeviceActiveBuilder);
    }

    /**
     * 通知刷新首页
     *
     * @param devId
     */
    private void notifyRefreshHome(String devId, Bundle bundle) {
        // The single id is wrapped in a list because activeDeviceSuccess takes a list of ids.
        ArrayList<String> devIds = new ArrayList<>();
        devIds.add(devId);
        // A close_all page event is sent first, and only then is the activated device reported.
        ThingConfigEventSender.sentCloseAllPageEvent("close_all");
        ThingDeviceActivatorImpl.INSTANCE.activeDeviceSuccess(devIds);

        // With a bundle, a panel event carrying it as extra info is posted on the event bus;
        // without one the panel opens directly by device id. addDevice passes null, addVirtualDev
        // passes its bundle.
        if (bundle != null) {
            DevControlPanelEventModel eventModel = new DevControlPanelEventModel(devId);
            eventModel.setExtraInfo(bundle);
            ThingSmartSdk.getEventBus().post(eventModel);
        } else {
            ThingDeviceActivatorImpl.INSTANCE.openDevicePanel(devId);
        }
    }


    /**
     * 解析成功后，协议是device_net_conn
     * 缓存有线/无线网关数据并弹出确认框
     *
     * @param context
     * @param scanActionDataBean
     */
    private void parseDeviceCategoryData(final Context context, final ScanActionDataBean scanActionDataBean) {
        // The only caller has already checked for null, so this return is a guard for other uses.
        if (scanActionDataBean == null) {
            return;
        }
        CategoryLevelThirdBean thirdBean = scanActionDataBean.getProductSchemeData();
        ThingActivatorLogKt.logi("parseDeviceCategoryData thirdBean = " + thirdBean, TAG);
        // Without a product scheme there is nothing to confirm, so the method returns and the
        // calling screen stays open.
        if (thirdBean == null) {
            return;
        }
        CategoryLevelThirdBean wifiWgBean = null;
        CategoryLevelThirdBean cableWgBean = null;
        // Gateways are sorted by the link mode of their first entry: WN goes to cable, anything
        // else to Wi-Fi. With several of one kind the last one wins, for example [wifiA, cableB,
        // wifiC] gives wifi wifiC and cable cableB.
        if (scanActionDataBean.getWgList() != null) {
            for (CategoryLevelThirdBean levelThirdBean : scanActionDataBean.getWgList()) {
                // Each gateway must have at least one link mode, and its first entry must be a
                // LinkModeBean, or this line throws.
                if (((LinkModeBean) levelThirdBean.getLinkModes().get(0)).getLinkMode() == ConfigModeEnum.WN.getType()) {
                    cableWgBean = levelThirdBean;
                } else {
                    wifiWgBean = levelThirdBean;
                }
            }
            // Both caches are written whenever a list is present, even with null when no gateway
            // of that kind was found; without a list the caches are left unchanged.
            ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().setCacheCableGatewayData(cableWgBean);
            ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().setCacheWifiGatewayData(wifiWgBean);
        }
        // The popup receives the gateways as well, so confirming can pass them on to the tip page.
        showConfirmPopWindow(context, thirdBean, cableWgBean, wifiWgBean);
    }

    private void showConfirmPopWindow(Context context, final CategoryLevelThirdBean thirdBean, final CategoryLevelThirdBean cableWgBean, final CategoryLevelThirdBean wifiWgBean) {
        //根据屏幕分辨率取，popupwindow的宽度
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        // The popup width is the display width in pixels minus 60, so a 1080 px wide display gives
        // a 1020 px popup.
        int paddingX = 60;

        //加载popupwindow
        final View workModeView = LayoutInflater.from(context).inflate(R.layout.config_prepare_confirm_layout, null);
        // The MATCH_PARENT width set here is replaced by the computed width below; the height
        // follows the content.
        final PopupWindow popWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popWindow.setContentView(workModeView);
        popWindow.setWidth(windowManager.getDefaultDisplay().getWidth() - paddingX);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setAnimationStyle(R.style.style_pop_animation);

        // This cast requires context to be an Activity; a missing window finishes the Activity and
        // shows nothing.
        Window window = ((Activity) context).getWindow();
        if (window == null) {
            ((Activity) context).finish();
            return;
        }
        // Shown centred over the decor view, which is then dimmed to half; the dismiss listener
        // removes the dim, so every way of dismissing clears it.
        popWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        ViewUtilKt.applyDim((ViewGroup) window.getDecorView(), 0.5f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtilKt.clearDim((ViewGroup) window.getDecorView());
            }
        });

        // Returning true consumes touches on the content while the popup is showing, so they do
        // not pass on to other handlers.
        workModeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return popWindow.isShowing();
            }
        });

        TextView tvDeivceName = (TextView) workModeView.findViewById(R.id.tv_device_name_view);
        tvDeivceName.setText(thirdBean.getName());
        SimpleDraweeView sdDeviceIcon = (SimpleDraweeView) workModeView.findViewById(R.id.device_icon_view);
        // FIT_CENTER keeps the whole icon inside the view; when the icon is empty no URI is set
        // and the view keeps its default image.
        sdDeviceIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(thirdBean.getIcon())) {
            sdDeviceIcon.setImageURI(Uri.parse(thirdBean.getIcon()));
        }

        //关闭popwindow
        workModeView.findViewById(R.id.iv_prepare_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the popup and also finishes the Activity, ending the scan
                // flow.
                popWindow.dismiss();
                ((Activity) context).finish();
            }
        });

        //确认，进入配网引导
        workModeView.findViewById(R.id.confirm_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses without finishing, records the category as the target in
                // ActivatorContext, and opens the tip page with both gateways and no gateway id.
                popWindow.dismiss();
                ActivatorContext.INSTANCE.setTargetActivatorCategory(thirdBean);
                DeviceTypePresenter.gotoTipActivity(context, thirdBean, cableWgBean, wifiWgBean, null, true);


            }
        });
    }

    /**
     * APDirect 设备激活
     */
    private void activeApDirectDevice(final Context context, final String uuid, final String pin,
                                      final String hotspotName) {

        ThingDeviceActiveBuilder thingDeviceActiveBuilder = new ThingDeviceActiveBuilder();
        // Extensions are set only when a pin is present; hotspotName goes in with it even when it
        // is empty or null.
        if (!TextUtils.isEmpty(pin)) {
            Map<String, Object> extensions = new HashMap<>();
            extensions.put("pin", pin);
            extensions.put("hotspotName", hotspotName);
            thingDeviceActiveBuilder.setExtensions(extensions);
        }
        // Direct-connection mode in the homeGroup group type, identified by the uuid from the
        // scan.
        thingDeviceActiveBuilder.setActiveModel(ThingDeviceActiveModeEnum.DIRECT_CONNECTION)
                .setGroupType("homeGroup")
                .setUuid(uuid);
        thingDeviceActiveBuilder.setRelationId(SDKOperateManager.INSTANCE.getSpaceId());
        thingDeviceActiveBuilder.setListener(new IThingDeviceActiveListener() {
            @Override
            public void onBind(@NonNull String devId) {
            }

            @Override
            public void onActiveSuccess(@NonNull DeviceBean deviceBean) {
                // Nothing happens on success unless context is an Activity.
                if (context instanceof Activity) {
                    boolean isFast = isAPDirectlyDeviceFastActive(deviceBean);

                    L.i(TAG, "isFastActive  " + deviceBean.getDevId() + "，" + isFast);

                    // A fast-active device opens its panel first and then reports success with a
                    // one-item list; other devices go to the search result page. Either way the
                    // Activity is finished unless it is already finishing.
                    if (isFast) {
                        ThingDeviceActivatorImpl.INSTANCE.openDevicePanel(deviceBean.getDevId());

                        ArrayList<String> list = new ArrayList<>();
                        list.add(deviceBean.getDevId());
                        ThingDeviceActivatorImpl.INSTANCE.activeDeviceSuccess(list);
                    } else {
                        RouterOperator.INSTANCE.goToSearchResult(context, deviceBean, true);
                    }
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFind(@NonNull String devId) {
            }

            @Override
            public void onActiveLimited(@NonNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
            }

            @Override
            public void onActiveError(@NonNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                // Errors go to a handler that chooses a dialog or a toast by error code.
                handleApDirectActivatorFailure(context, thingDeviceActiveErrorBean.getErrCode(), thingDeviceActiveErrorBean.getErrMsg());
            }
        });

        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(thingDeviceActiveBuilder);
    }

    /**
     * handle apdirect pairing error
     *
     * @param context   context
     * @param errorCode errorCode
     * @param msg       msg
     */
    private void handleApDirectActivatorFailure(Context context, String errorCode, String msg) {
        L.d(TAG, "handleApDirectActivatorFailure, errorCode: " + errorCode
                + ", msg: " + msg);
        // With a null context only the log line remains.
        if (context == null) {
            return;
        }
        // Three codes get a dialog with a got-it button; only DEVICEID_IS_EXITS_IN_GROUP also gets
        // a cancel button, the other two pass empty negative text. Both listener methods just
        // return true.
        if (TextUtils.equals(errorCode, "DEVICEID_IS_BLANK")
                || TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND_OTHER")
                || TextUtils.equals(errorCode, "DEVICEID_IS_EXITS_IN_GROUP")) {
            String negativeText = "";
            if (TextUtils.equals(errorCode, "DEVICEID_IS_EXITS_IN_GROUP")) {
                negativeText = context.getString(R.string.cancel);
            }
            FamilyDialogUtils.showConfirmAndCancelDialog(context,
                    "",
                    msg,
                    context.getString(R.string.got_it),
                    negativeText,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object o) {
                            return true;
                        }
                    });
        } else {
            // Any other code, including null, is shown as a toast.
            ToastUtil.shortToast(context, msg);
        }
    }

    /**
     * APDirect 是否去掉loading态在首页显示loading卡片
     *
     * @param deviceBean deviceBean
     * @return true false
     */
    public Boolean isAPDirectlyDeviceFastActive(DeviceBean deviceBean) {
        // A null device or null meta yields false.
        Map<String, Object> meta = null != deviceBean ? deviceBean.getMeta() : null;
        if (null != meta) {
            // When the key is present its value is cast to Boolean and unboxed, so it must be a
            // non-null Boolean; a missing key yields false.
            if (meta.containsKey("fastActive")) {
                return ((Boolean) meta.get("fastActive")).booleanValue();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 通知 GPRS 配网
     *
     * @param nbUuid
     */
    public void notifyGprsConfigUuid(String nbUuid) {
        // An empty uuid sends nothing; otherwise a GPRS-mode scan event carries it.
        if (!TextUtils.isEmpty(nbUuid))
            ThingConfigEventSender.sendQRCodeScanConfigEvent(ConfigModeEnum.GPRS.getType(), nbUuid);
    }

    /**
     * 设备重新配网引导
     *
     * @param context
     * @param gwId
     */
    public void startDeviceReActiveGuide(Context context, String gwId) {
        // The device is looked up by the given id; an unknown id is logged and the method returns
        // without navigating.
        DeviceBean deviceBean = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(gwId);
        if (deviceBean == null) {
            L.e(TAG, "startDeviceReActiveGuide checkPidActiveGuideInfo deviceBean null====");
            return;
        }
        // Matter devices get no re-pairing guide; the home page opens instead.
        if (deviceBean.isMatter()) {
            RouterOperator.INSTANCE.openHomePage(context);
            return;
        }
        String pid = deviceBean.getProductId();
        DeviceBean gwDeviceBean = null;
        // The gateway is looked up by mesh id for ZigBee and 433 sub-devices and by parent id for
        // other sub-devices; a device with neither is treated as standalone and guided with no
        // gateway.
        if (deviceBean.isZigBeeSubDev() || deviceBean.is433SubDev()) {
            gwDeviceBean = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(deviceBean.getMeshId());
        } else if (!TextUtils.isEmpty(deviceBean.getParentId())) {
            gwDeviceBean = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(deviceBean.getParentId());
        } else {
            L.e(TAG, "startDeviceReActiveGuide checkPidActiveGuideInfo deviceBean 2222====");
            checkPidActiveGuideInfo(context, pid, null);
            return;
        }
        // A sub-device is guided only while its gateway exists and is online, passing the
        // gateway's id; otherwise the home page opens.
        if (gwDeviceBean != null && gwDeviceBean.getIsOnline()) {
            L.e(TAG, "checkPidActiveGuideInfo====");
            checkPidActiveGuideInfo(context, pid, gwDeviceBean.getDevId());
        } else {
            L.e(TAG, "gwBean null ===");
            RouterOperator.INSTANCE.openHomePage(context);
        }
    }

    private void checkPidActiveGuideInfo(Context context, String pid, final String gatewayId) {
        // An empty pid sends the user to the home page.
        if (TextUtils.isEmpty(pid)) {
            L.w(TAG, "pid is nul!!!");
            RouterOperator.INSTANCE.openHomePage(context);
            return;
        }
        final Context finalContext = context;
        // On success the pid is written onto the returned bean before the tip page opens with the
        // gateway id; a null bean does nothing.
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().getDeviceLevelThirdDetailData(1, pid, new IResultResponse<CategoryLevelThirdBean>() {
            @Override
            public void onSuccess(CategoryLevelThirdBean bean) {
                if (bean != null) {
                    bean.setPid(pid);
                    DeviceTypePresenter.gotoTipActivity(finalContext, bean, null, null, gatewayId, true);
                }
            }

            @Override
            public void onError(@NotNull String code, @NotNull String error) {
                L.e(TAG, "checkPidActiveGuideInfo null" + code);
                // Any error opens the home page.
                RouterOperator.INSTANCE.openHomePage(context);
            }
        });
    }

    /**
     * 获取三级分类数据并跳转到设备引导页
     *
     * @param context
     * @param categoryId
     */
    public void gotoGatewaySubConfigActivity(final Context context,
                                             final String categoryId, final String gatewayId) {
        // An empty category id returns before any loading indicator is shown.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // Loading is shown before the request and hidden in both callbacks, but only if it is
        // still showing.
        ProgressUtil.showLoading(context, R.string.loading);
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().requestCategoryLevelThirdBean(null, categoryId, new Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> categoryLevelThirdBeans, String s) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                ThingToastManager.newBuilder(context)
                        .content(businessResponse.getErrorMsg())
                        .show();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> categoryLevelThirdBeans, String s) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                // Only the first category in the result is used; a null or empty list, or a null
                // first element, ends with no message.
                if (categoryLevelThirdBeans != null && !categoryLevelThirdBeans.isEmpty()) {
                    CategoryLevelThirdBean thirdBean = categoryLevelThirdBeans.get(0);
                    if (thirdBean == null) {
                        return;
                    }
                    // The device guide opens with that category and the given gateway id.
                    RouterOperator.INSTANCE.goToDeviceGuide(context, thirdBean, gatewayId);
                }
            }
        });
    }

}
