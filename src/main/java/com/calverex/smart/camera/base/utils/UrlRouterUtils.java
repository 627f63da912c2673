/*
 * Opens camera, album, cloud, settings and web screens by building a UrlBuilder from a route
 * target plus Bundle extras and handing it to UrlRouter.execute. Most helpers put the device id
 * under "extra_camera_uuid", and the theme overloads store the theme id in CameraUIThemeUtils
 * before routing, so that value is shared state that changes on each such call.
 * gotoCameraMessageRouter is the one decision path: it picks live preview, cloud storage or local
 * playback from the event time, cloud support, a cloud query and storage data points, and reports
 * the choice through sendVASEvent. Smaller helpers parse router URLs, run the RN panel fallback
 * and register a route interceptor.
 */
package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import app.util.DataUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.camera.base.ota.OTAManagerUtils;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.MediaScannerUtils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.cloud.CameraCloudPanelManager;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.modular.annotation.ThingRequireRoute;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.calverex.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static helpers, and the private constructor blocks instances. The annotations name
 * the panel caller service that gotoRnPanel looks up and the "dev_base_info" and "thingweb" routes
 * that gotoDeviceRename and gotoH5 execute.
 */
@ThingRequireApi(
        types = {AbsPanelCallerService.class}
)
@ThingRequireRoute(
        {"dev_base_info", "thingweb"}
)
public final class UrlRouterUtils {
    private static final String TAG = "UrlRouterUtils";
    // These three keys match the literal strings that gotoIPCAlbum writes into its bundle.
    private static final String EXTRA_ALBUM_NAMES = "extra_album_names";
    private static final String EXTRA_ABSOLUTE_PATHS = "extra_absolute_paths";
    private static final String EXTRA_ALBUM_THEME = "extra_album_theme";
    // Given in seconds, this has the same value as the literal 120 that gotoCameraMessageRouter
    // compares event age against.
    public static final int CHECK_REAL_VIDEO_TIME = 120;
    // This matches the host that gotoSceneManual writes into its URL string.
    private static final String TARGET_DEV_MANUAL_AND_SMART = "devManualAndSmart";

    public static Bundle getBundleFromRouterUrl(String url) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // A repeated parameter name shows up only once here, and getQueryParameter returns
                // its first decoded value, so later duplicates are dropped.
                Set<String> set = uri.getQueryParameterNames();
                if (set != null && !set.isEmpty()) {
                    Iterator it = set.iterator();

                    while(it.hasNext()) {
                        String string = (String)it.next();
                        String string_action = uri.getQueryParameter(string);
                        bundle.putString(string, string_action);
                    }
                }
            }
        }

        return bundle;
    }

    public static String getTargetFromRouterUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                return uri.getHost();
            }
        }

        return "";
    }

    // This is the base route that most helpers end in. It attaches the extras to a builder for the
    // target and runs it without a request code, so the screen it opens does not return a result.
    public static void gotoActivity(Context context, Bundle bundle, String target) {
        UrlBuilder urlBuilder = new UrlBuilder(context, target);
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    // The theme must be stored before the route runs, because it is written to shared state in
    // CameraUIThemeUtils and not into the Bundle.
    public static void gotoActivity(Context context, int theme, Bundle bundle, String target) {
        CameraUIThemeUtils.setCurrentThemeId(theme);
        gotoActivity(context, bundle, target);
    }

    // Wraps the device id in a new Bundle under "extra_camera_uuid" and takes the plain route,
    // without setting a theme or a request code.
    public static void gotoActivityWithDevId(Context context, String devId, String target) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, bundle, target);
    }

    public static void gotoActivityWithDevId(Context context, String devId, String target, int requestCode) {
        Bundle bundle = e_2.d("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = new UrlBuilder(context, target).putExtras(bundle);
        // Unlike the three-argument overload, this one sets the request code on the builder, so
        // the caller can receive a result.
        urlBuilder.setRequestCode(requestCode);
        UrlRouter.execute(urlBuilder);
    }

    // Looks up the device bean asynchronously, so navigation happens later inside the callback and
    // not before this method returns. The bean's uiType and uiName then pick the panel. If the
    // lookup fails, nothing opens and only a debug log is written.
    public static void gotoPreviewPanel(Context mContext, final String devId) {
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            public void success(DeviceBean deviceBean) {
                gotoCameraTypeActivity(mContext, devId, deviceBean.getUiType(), deviceBean.getUiName());
            }

            public void failed(String msg, String error) {
                L.d("UrlRouterUtils", "getDeviceBean failed, msg: " + msg);
            }
        });
    }

    // Opens the device's RN panel. It uses the panel caller service directly only when the context
    // is a live Activity, the service is registered and a device bean is found. In every other
    // case it posts a DevControlPanelEventModel on the SDK event bus.
    public static void gotoRnPanel(Context context, String devId, Bundle data) {
        AbsPanelCallerService panelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());

        if (context instanceof Activity && panelCallerService != null) {
            DeviceBean deviceBean = ScanHelperUtils.getDeviceBean(devId);

            // A finishing activity is not used to start the panel. The code falls through to the
            // event bus path instead, even though a service and a bean are present.
            if (deviceBean != null && !((Activity) context).isFinishing()) {
                if (data != null) {
                    panelCallerService.goPanel((Activity) context, deviceBean, data);
                } else {
                    panelCallerService.goPanel((Activity) context, deviceBean);
                }
                // Returning here stops the event-bus fallback from also running, so the panel is
                // not requested twice.
                return;
            }
        }

        // This fallback also runs when the bean is missing or the context is not an Activity. The
        // optional data is carried as extra info on the event.
        DevControlPanelEventModel model = new DevControlPanelEventModel(devId);
        if (data != null) {
            model.setExtraInfo(data);
        }
        ThingSmartSdk.getEventBus().post(model);
    }

    // Routes to "camera_panel_2" with only the device id. It leaves the current theme as it is.
    public static void gotoCameraPanelActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_panel_2");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoBaseSetting(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_base_setting");
    }

    public static void gotoCameraCloudDiskActivity(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_cloud_disk");
    }

    // Always stores theme 1 before opening the preset point screen, whatever theme was current.
    public static void gotoCameraPresetPointActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, 1, bundle, "camera_preset_point");
    }

    // Only a uiType of "NA" leads to the native screens, chosen by exact uiName. For example,
    // ("NA", "commonCamera2") opens "camera_panel_2" and ("NA", "TOSEECamera") opens
    // "toco_camera_panel". An "NA" type with any other uiName opens nothing. Any uiType other than
    // "NA", including null, goes to the RN panel with no extra data.
    public static void gotoCameraTypeActivity(Context context, String devId, String uiType, String uiName) {
        if ("NA".equals(uiType)) {
            if ("commonCamera".equals(uiName)) {
                gotoWhiteCameraPanelActivity(context, devId);
            } else if ("CameraPbList".equals(uiName)) {
                gotoDoorBellCameraPanelActivity(context, devId);
            } else if ("commonCamera2".equals(uiName)) {
                gotoCameraPanelActivity(context, devId);
            } else if ("ipcBaseStation".equals(uiName)) {
                gotoCameraStationActivity(context, devId);
            } else if ("singleHalfFisheyeCamera".equals(uiName)) {
                gotoFisheyePanelActivity(context, devId);
            } else if ("TOSEECamera".equals(uiName)) {
                gotoTocoCameraPanel(context, devId);
            }
        } else {
            gotoRnPanel(context, devId, null);
        }

    }

    // Opens the "camera_panel" route for "commonCamera" devices, with only the device id as an
    // extra.
    public static void gotoWhiteCameraPanelActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_panel");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    // Opens the "doorbell_camera_panel" route for the "CameraPbList" ui name.
    public static void gotoDoorBellCameraPanelActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "doorbell_camera_panel");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoDoorbellRemoteUnlockActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, bundle, "ipc_doorbell_remote_unlock");
    }

    // Uses UrlRouter.makeBuilder instead of the UrlBuilder constructor. The extras and execution
    // are the same as in the other panel helpers.
    public static void gotoFisheyePanelActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_camera_panel_3");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    // Opens the base station panel that gotoCameraTypeActivity chooses for "ipcBaseStation".
    public static void gotoCameraStationActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_base_station");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    // Opens the base station storage screen with only the device id.
    public static void gotoCameraStationStorageActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_base_station_storage");
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoTocoCameraPanel(Context context, String devId) {
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "toco_camera_panel");
        // Sets the id on the builder directly instead of through a Bundle, but uses the same
        // "extra_camera_uuid" key.
        urlBuilder.putString("extra_camera_uuid", devId);

        UrlRouter.execute(urlBuilder);
    }

    // Packs the album paths and display names as parallel arrays along with the theme and nav
    // title. The same theme is also stored as the current theme through gotoActivity.
    private static void gotoIPCAlbum(Context context, String[] paths, String[] names, int theme, String title) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("extra_absolute_paths", paths);
        bundle.putStringArray("extra_album_names", names);
        bundle.putInt("extra_album_theme", theme);
        bundle.putString("ipc_album_nav_title", title);
        gotoActivity(context, theme, bundle, "ipc_album_panel");
    }

    public static void gotoDeviceInfo(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, bundle, "camera_panel_info");
    }

    // Builds the rename route as a URL string from the app scheme, the "dev_base_info" host and an
    // "intent_devid" query parameter. It does not use a Bundle.
    public static void gotoDeviceRename(Context context, String devId) {
        UrlRouter.execute(context, UrlRouter.getScheme() + "://dev_base_info?intent_devid=" + devId);
    }

    // Builds the scene route as a URL string, with the device id in the "devId" query parameter.
    public static void gotoSceneManual(Context context, String devId) {
        UrlRouter.execute(context, UrlRouter.getScheme() + "://devManualAndSmart?devId=" + devId);
    }

    // Routes straight to gotoH5 with the application context.
    public static void gotoCloudHybridActivity(String uri) {
        gotoH5(uri);
    }

    public static void gotoH5(String uri) {
        gotoH5(AppUtils.getContext(), uri);
    }

    // A null context falls back to the application context. The page address travels in the "Uri"
    // extra, with "bizOwner" set to "ipc", on the "thingweb" route.
    public static void gotoH5(Context context, String uri) {
        Bundle bundle = DataUtils.createBundle("bizOwner", "ipc", "Uri", uri);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context == null ? AppUtils.getContext() : context, "thingweb", bundle);
        UrlRouter.execute(urlBuilder);
    }

    // Hands the firmware check and any navigation to OTAManagerUtils, which receives the request
    // code.
    public static void gotoOTAPanel(Context context, String devId, int requestCode) {
        OTAManagerUtils.checkUpgradeFirmware(context, devId, requestCode);
    }

    // Hands the Wi-Fi change straight to IntentUtils.
    public static void gotoOtherSettingWifi(Context context) {
        IntentUtils.useOtherWifi(context);
    }

    public static void gotoWifiSwitch(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_wifi_switch");
    }

    private UrlRouterUtils() {
    }

    // The playback overloads chain down to the five-argument form. The defaults are isFormMsg
    // false, start time 0 and the current theme id.
    public static void gotoCameraPlaybackActivity(Context context, String devId) {
        gotoCameraPlaybackActivity(context, devId, false);
    }

    public static void gotoCameraPlaybackActivity(Context context, String devId, boolean isFormMsg) {
        gotoCameraPlaybackActivity(context, devId, 0, isFormMsg);
    }

    public static void gotoCameraPlaybackActivity(Context context, String devId, int startTime, boolean isFormMsg) {
        gotoCameraPlaybackActivity(context, devId, startTime, isFormMsg, CameraUIThemeUtils.getCurrentThemeId());
    }

    // Uses the caller's Bundle as is, so the caller must supply the device id and any start time.
    public static void gotoCameraPlaybackActivity(Context context, Bundle data, int theme) {
        gotoActivity(context, theme, data, "camera_playback_panel");
    }

    public static void gotoCameraPlaybackActivity(Context context, String devId, int startTime, boolean isFormMessage, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        // The message-origin flag is stored under the "destroyCamera" key.
        bundle.putBoolean("destroyCamera", isFormMessage);
        // A start time of 0 is what the shorter overloads pass when no time is given.
        bundle.putInt("extra_playback_start_time", startTime);
        gotoActivity(context, theme, bundle, "camera_playback_panel");
    }

    // Always stores theme 1 before opening the time zone picker.
    public static void gotoCameraTimeZoneSettingActivity(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, 1, bundle, "camera_time_zone_select");
    }

    // Reuses the current theme id, so the stored theme does not change.
    public static void gotoCameraMotionActivity(Context context, String devId) {
        gotoCameraMotionActivity(context, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraMotionActivity(Context context, String devId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, theme, bundle, "camera_motion_monitor");
    }

    // Stores the theme first, then builds the route with a request code so the caller can get a
    // result back.
    public static void gotoCameraMotionActivity(Context context, String devId, int theme, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        CameraUIThemeUtils.setCurrentThemeId(theme);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_motion_monitor");
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(requestCode);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoOldCameraMotionActivity(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_old_motion_monitor");
    }

    public static void gotoCameraPanelMoreActivity(Context context, String devId) {
        gotoCameraPanelMoreActivity(context, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraPanelMoreActivity(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_panel_more");
    }

    public static void gotoOldCameraPanelMoreActivity(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_old_panel_more");
    }

    public static void gotoFaceRecogition(Context context, String devId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        gotoActivity(context, requestCode, bundle, "camera_face_recognition");
    }

    // Opens the IR night vision screen without touching the stored theme.
    public static void gotoIRNightVision(Context context, String devId) {
        Bundle data = new Bundle();
        data.putString("extra_camera_uuid", devId);
        gotoActivity(context, data, "camera_ir_night_vision");
    }

    public static void gotoLocalVideoPhoto(Context context, String devId) {
        gotoLocalVideoPhoto(context, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoLocalVideoPhoto(Context context, String devId, int theme) {
        gotoLocalVideoPhoto(context, devId, theme, "");
    }

    // Turns any theme into an album theme. A theme of 1 stays 1, and every other value becomes 2;
    // for example, 0 or 3 gives 2. That value is written to the "theme" extra and also stored as
    // the current theme.
    public static void gotoLocalVideoPhoto(Context context, String devId, int theme, String title) {
        int albumTheme;
        if (1 == theme) {
            albumTheme = 1;
        } else {
            albumTheme = 2;
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        bundle.putInt("theme", albumTheme);
        bundle.putString("ipc_album_nav_title", title);
        gotoActivity(context, albumTheme, bundle, "ipc_album_panel");
    }

    public static void gotoCameraApPanel(Context context, String devId) {
        gotoCameraApPanel(context, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    // Stores the theme, then always uses request code 30003 for the AP panel route.
    public static void gotoCameraApPanel(Context context, String devId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        CameraUIThemeUtils.setCurrentThemeId(theme);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_ap_panel");
        urlBuilder.setRequestCode(30003);
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    // Both short overloads pass 0 as the request code, which the full overload treats as "no
    // request code". The first overload also passes support as false.
    public static void gotoCameraMultiPanelActivity(Context context, String devId, ArrayList<String> subDeviceIdList, String value) {
        gotoCameraMultiPanelActivity(context, devId, subDeviceIdList, 0, false, value);
    }

    public static void gotoCameraMultiPanelActivity(Context context, String devId, ArrayList<String> subDeviceIdList, boolean support, String value) {
        gotoCameraMultiPanelActivity(context, devId, subDeviceIdList, 0, support, value);
    }

    // The "multi_set" extra is always true here. The sub-device list, the support flag and the
    // value are passed through unchanged.
    public static void gotoCameraMultiPanelActivity(Context context, String devId, ArrayList<String> subDeviceIdList, int requestCode, boolean support, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        bundle.putStringArrayList("subDeviceIds", subDeviceIdList);
        bundle.putBoolean("multi_set", true);
        bundle.putBoolean("multi_support", support);
        bundle.putString("multi_value", value);

        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_mutli_panel");
        urlBuilder.putExtras(bundle);
        // A request code of 0 is skipped, so the route runs without asking for a result.
        if (requestCode != 0) {
            urlBuilder.setRequestCode(requestCode);
        }
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraMessageCenter(Context context, String devId, String daytime) {
        gotoCameraMessageCenter(context, devId, daytime, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraMessageCenter(Context context, String devId, String daytime, int requestCode) {
        // Creates the Bundle with both the device id and the daytime string in one call.
        Bundle bundle = DataUtils.createBundle("extra_camera_uuid", devId, "extra_camera_daytime", daytime);
        gotoActivity(context, requestCode, bundle, "camera_message_panel");
    }

    public static void gotoCameraCloudStorageActivity(Context context, String devId, int pos, boolean canVideo) {
        gotoCameraCloudStorageActivity(context, devId, pos, canVideo, CameraUIThemeUtils.getCurrentThemeId());
    }

    // The position and the cache flag go into the extras unchanged. The theme is stored before the
    // route runs.
    public static void gotoCameraCloudStorageActivity(Context context, String devId, int position, boolean clearCache, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        bundle.putInt("extra_position", position);
        bundle.putBoolean("clearCache", clearCache);
        gotoActivity(context, theme, bundle, "camera_cloud_panel");
    }

    // Marks the media as a message object with media type 0 and fills in the url, scheme, title,
    // date and id. It always opens "camera_audio_panel" under theme 1.
    public static void gotoCameraCloudAudioActivity(Context context, String devId, String url, String scheme, String title, long date, String id) {
        Bundle data = DataUtils.createBundle("message_media_url", url, "message_media_scheme", scheme);
        data.putString("extra_camera_uuid", devId);
        data.putBoolean("message_obj", true);
        data.putString("message_media_title", title);
        data.putLong("message_media_date", date);
        data.putString("message_media_id", id);
        data.putInt("message_media_type", 0);
        gotoActivity(context, 1, data, "camera_audio_panel");
    }

    // Sets the same extras as the audio version but opens "camera_video_panel". Media type is 0
    // and the theme is always 1.
    public static void gotoCameraCloudVideoActivity(Context context, String devId, String url, String scheme, String title, long date, String id) {
        Bundle data = DataUtils.createBundle("message_media_url", url, "message_media_scheme", scheme);
        data.putString("extra_camera_uuid", devId);
        data.putBoolean("message_obj", true);
        data.putString("message_media_title", title);
        data.putLong("message_media_date", date);
        data.putString("message_media_id", id);
        data.putInt("message_media_type", 0);
        gotoActivity(context, 1, data, "camera_video_panel");
    }

    public static void gotoGWSubDevice(Context context, String subParentID, String subProductID) {
        // The gateway parent id goes under "devid" and the product id under "productId".
        Bundle data = DataUtils.createBundle("devid", subParentID, "productId", subProductID);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "device_gw_sub_config").putExtras(data));
    }

    public static void gotoGWAddSubDevice(Context context, String devId) {
        Bundle data = e_2.d("gwId", devId);
        // Builds the route with UrlRouter.makeBuilder and runs it in one expression.
        UrlRouter.execute(UrlRouter.makeBuilder(context, "device_only_search_config_gw_sub").putExtras(data));
    }

    public static void gotoCameraMessageCenterMediaActivity(Context context, String devId, int type, String url, String title, long date, String id) {
        // The scheme is fixed to "https", and the message flag is false, unlike the cloud audio
        // and video helpers.
        Bundle data = DataUtils.createBundle("message_media_url", url, "message_media_scheme", "https");
        data.putString("extra_camera_uuid", devId);
        data.putBoolean("message_obj", false);
        data.putString("message_media_title", title);
        data.putLong("message_media_date", date);
        data.putString("message_media_id", id);
        data.putInt("message_media_type", type);
        // The media type picks the screen: 0 gives video, 1 gives audio, and any other value gives
        // photo. For example, type 2 opens "camera_photo_panel". Theme 1 is always stored.
        gotoActivity(context, 1, data, 0 == type ? "camera_video_panel" : (1 == type ? "camera_audio_panel" : "camera_photo_panel"));
    }

    // Chooses where a tapped event opens. pos is the event time in seconds since the epoch. The
    // order is: a recent non-message event opens live preview. Otherwise, if cloud storage is
    // open, cloud storage opens. Otherwise playback opens if the storage data point exists, and
    // live preview opens if it does not. The "biz" stat value is "ipcMessageCenter" for messages
    // and "messageCenter" otherwise.
    public static void gotoCameraMessageRouter(final Context mContext, final String devId, final int pos, final boolean isMessage) {
        long curTime;

        // Events from the last two minutes open the live preview instead of a recording
        if (!isMessage) {
            // Dividing by 1000 puts the clock in seconds so it matches pos.
            curTime = Calendar.getInstance().getTimeInMillis() / 1000L;

            // For example, with curTime 1000000 and pos 999900 the gap is 100, which is at most
            // 120, so preview opens. With pos 999800 the gap is 200, so the cloud and playback
            // checks run. A future pos gives a negative gap and also opens preview.
            if (curTime - (long)pos <= 120L) {
                sendVASEvent(DataUtils.hashMapOf("biz", "messageCenter", "type", "preview"));
                gotoPreviewPanel(mContext, devId);
                return;
            }
        }

        // A null cloud camera skips all cloud checks and goes to the branch at the end of this
        // method.
        IThingCloudCamera thingCloudCamera = UICameraFactory.createCloudCamera(devId);

        if (thingCloudCamera != null) {
            final DeviceBean mDeviceBean = ScanHelperUtils.getDeviceBean(devId);
            // NVR sub-devices are checked against their parent. Both the cloud support and the
            // cloud disk query use getParentDevId().
            if (DeviceInfoUtils.isNvrSubDevice(mDeviceBean)) {
                if (ThingIPCSdk.getCloud().isSupportCloudStorage(mDeviceBean.getParentDevId())) {
                    thingCloudCamera.queryCloudDiskProperty(mDeviceBean.getParentDevId(), new IThingResultCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject propertyBean) {
                            try {
                                // Looks for the entry whose "nodeId" equals this sub-device's node
                                // id. Only the first match decides, and the return below skips the
                                // fallback.
                                JSONArray propertyList = propertyBean.getJSONArray("propertyList");
                                if (propertyList != null && propertyList.size() > 0) {
                                    for (int i = 0; i < propertyList.size(); i++) {
                                        JSONObject jObj = propertyList.getJSONObject(i);
                                        String nodeId = jObj.getString("nodeId");
                                        if (TextUtils.equals(mDeviceBean.getNodeId(), nodeId)) {
                                            boolean openStatus = jObj.getBoolean("openStatus");
                                            // If openStatus is true, the "play" event is sent and
                                            // cloud storage opens with clearCache true. If it is
                                            // false, the decision goes to the parent's
                                            // "storage_status" check.
                                            if (openStatus) {
                                                HashMap<String, Object> map = new HashMap<>();
                                                if (isMessage) {
                                                    map.put("biz", "ipcMessageCenter");
                                                } else {
                                                    map.put("biz", "messageCenter");
                                                }
                                                map.put("type", "play");
                                                sendVASEvent(map);
                                                gotoCameraCloudStorageActivity(mContext, devId, pos, true);
                                            } else {
                                                HashMap<String, Object> map = new HashMap<>();
                                                if (isMessage) {
                                                    map.put("biz", "ipcMessageCenter");
                                                } else {
                                                    map.put("biz", "messageCenter");
                                                }
                                                gotoNvrPlaybackActivity(mContext, mDeviceBean, devId, pos, map);
                                            }
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This runs when the list is missing or empty, when no node id
                            // matches, or after an exception. It goes to the parent-based playback
                            // decision.
                            HashMap<String, Object> map = new HashMap<>();
                            if (isMessage) {
                                map.put("biz", "ipcMessageCenter");
                            } else {
                                map.put("biz", "messageCenter");
                            }
                            gotoNvrPlaybackActivity(mContext, mDeviceBean, devId, pos, map);
                        }

                        @Override
                        public void onError(String code, String error) {
                            HashMap<String, Object> map = new HashMap<>();
                            if (isMessage) {
                                map.put("biz", "ipcMessageCenter");
                            } else {
                                map.put("biz", "messageCenter");
                            }
                            gotoNvrPlaybackActivity(mContext, mDeviceBean, devId, pos, map);
                        }
                    });
                } else {
                    // The parent has no cloud storage, so no query is made and the decision goes
                    // straight to the parent's storage data point.
                    HashMap<String, Object> map = new HashMap<>();
                    if (isMessage) {
                        map.put("biz", "ipcMessageCenter");
                    } else {
                        map.put("biz", "messageCenter");
                    }
                    gotoNvrPlaybackActivity(mContext, mDeviceBean, devId, pos, map);
                }
            } else {
                // A plain camera is checked by its own id. Only a cloud service status equal to
                // 10010 opens cloud storage.
                if (ThingIPCSdk.getCloud().isSupportCloudStorage(devId)) {
                    thingCloudCamera.queryCloudServiceStatus(devId, new IThingResultCallback<CloudStatusBean>() {
                        @Override
                        public void onSuccess(CloudStatusBean bean) {
                            if (bean.getStatus() == 10010) {
                                HashMap<String, Object> map = new HashMap<>();
                                if (isMessage) {
                                    map.put("biz", "ipcMessageCenter");
                                } else {
                                    map.put("biz", "messageCenter");
                                }
                                map.put("type", "play");
                                sendVASEvent(map);
                                gotoCameraCloudStorageActivity(mContext, devId, pos, true);
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                if (isMessage) {
                                    map.put("biz", "ipcMessageCenter");
                                } else {
                                    map.put("biz", "messageCenter");
                                }
                                gotoPlaybackActivity(mContext, devId, pos, map);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            HashMap<String, Object> map = new HashMap<>();
                            if (isMessage) {
                                map.put("biz", "ipcMessageCenter");
                            } else {
                                map.put("biz", "messageCenter");
                            }
                            gotoPlaybackActivity(mContext, devId, pos, map);
                        }
                    });
                } else {
                    // Without cloud storage support, no network call is made and the playback
                    // decision is taken right away.
                    HashMap<String, Object> map = new HashMap<>();
                    if (isMessage) {
                        map.put("biz", "ipcMessageCenter");
                    } else {
                        map.put("biz", "messageCenter");
                    }
                    gotoPlaybackActivity(mContext, devId, pos, map);
                }
            }
        } else if (isMessage) {
            gotoPlaybackActivity(mContext, devId, pos, DataUtils.singletonHashMap("biz", "ipcMessageCenter"));
        } else {
            sendVASEvent(DataUtils.hashMapOf("biz", "messageCenter", "type", "preview"));
            gotoPreviewPanel(mContext, devId);
        }
    }

    // Opens playback when the parent device reports the "storage_status" data point, and live
    // preview otherwise. Playback always passes isFormMsg true. The stat type is set to "playBack"
    // or "preview" before the single event is sent. Because the preview lookup is asynchronous,
    // the event can be sent before that panel opens.
    private static void gotoNvrPlaybackActivity(Context context, DeviceBean mDeviceBean, String devId, int pos, Map<String, Object> map) {
        if (DpStaticHelper.isDPSupport(mDeviceBean.getParentDevId(), "storage_status")) {
            if (map != null) {
                map.put("type", "playBack");
            }
            gotoCameraPlaybackActivity(context, devId, pos, true);
        } else {
            if (map != null) {
                map.put("type", "preview");
            }
            gotoPreviewPanel(context, devId);
        }

        if (map != null) {
            sendVASEvent(map);
        }
    }

    // Follows the same flow as gotoNvrPlaybackActivity, but checks the device's own "sd_status"
    // data point instead of the parent's "storage_status".
    private static void gotoPlaybackActivity(Context context, String devId, int pos, Map<String, Object> map) {
        if (DpStaticHelper.isDPSupport(devId, "sd_status")) {
            if (map != null) {
                map.put("type", "playBack");
            }
            gotoCameraPlaybackActivity(context, devId, pos, true);
        } else {
            if (map != null) {
                map.put("type", "preview");
            }
            gotoPreviewPanel(context, devId);
        }

        // A null map still allows navigation but sends no stat event.
        if (map != null) {
            sendVASEvent(map);
        }
    }

    // Requests the video check page config for the given check type and period, passing the app
    // language and the message id. On success, the returned JSON goes to the cloud web container.
    // On failure, a short toast shows the "fail" text followed by the error code in parentheses.
    // If the biz service is not registered, nothing happens and no error is shown.
    public static void gotoVASInspetionReport(final Context context, String uuid, final String msgId, String checkType, long periodId) {
        AbsCameraBizService cameraBizService = (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());

        if (cameraBizService != null) {
            cameraBizService.createCloudCameraInside(uuid).getVideoCheckUrlConfig(checkType, periodId, true, msgId, uuid, "",
                    ThingUtil.getLang(AppUtils.getContext()), new Business.ResultListener<JSONObject>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                            CameraToastUtil.shortToast(AppUtils.getContext(), AppUtils.getContext().getString(R.string.fail) + "(" + bizResponse.getErrorCode() + ")");
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                            CameraCloudPanelManager panelManager = CameraCloudPanelManager.getInstance();
                            panelManager.jumpToCloudWebContainer(context, bizResult, null);
                        }
                    });
        }
    }

    // Does nothing when the event report service is not registered, so callers never have to check
    // for it.
    private static void sendVASEvent(Map<String, Object> map) {
        AbsCameraEventReportService cameraEventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
        if (cameraEventReportService != null) {
            cameraEventReportService.sendVASStatEvent(map);
        }
    }

    // Registers a route interceptor. It stops any builder whose target exactly equals
    // routerTarget, using the message "interceptor message", and passes every other builder on
    // unchanged.
    public static void urlRouterInterceptor(final String routerTarget) {
        ThingWrapper.registerRouter(new RedirectService.UrlInterceptor() {
            @Override
            public void forUrlBuilder(UrlBuilder urlBuilder, RedirectService.InterceptorCallback callback) {
                if (TextUtils.equals(urlBuilder.target, routerTarget)) {
                    callback.interceptor("interceptor message");
                } else {
                    callback.onContinue(urlBuilder);
                }
            }
        });
    }

    // Puts the album name and device id in the bundle along with the nav title. The int is handed
    // to gotoActivity as its theme argument.
    public static void gotoDrivingRecorderAlbumActivity(Context context, String devId, String albumName, String title, int requestCode) {
        Bundle bundle = DataUtils.createBundle("album_name", albumName, "extra_camera_uuid", devId);
        bundle.putString("ipc_album_nav_title", title);
        gotoActivity(context, requestCode, bundle, "ipc_device_album_panel");
    }

    // Appends to the caller's lists. In DCIM mode it adds one record path and uses the device id
    // as the album name. Otherwise it adds a snapshot path and a record path but no name, so the
    // two lists can end up with different lengths.
    private static void handleIPCAlbumSource(String devId, List<String> paths, List<String> names) {
        if (MediaScannerUtils.whetherToSaveInDCIM()) {
            paths.add(IPCCameraUtils.recordPathSupportQ(devId));
            names.add(devId);
        } else {
            paths.add(IPCCameraUtils.recordSnapshotPath(devId));
            paths.add(IPCCameraUtils.recordPath(devId));
        }
    }
}
