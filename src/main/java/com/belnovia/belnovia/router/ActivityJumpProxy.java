package com.belnovia.belnovia.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UrlUtil;
import com.syverio.sharelib.sns.weixin.WechatShareUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.home.SiteUtil;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmListWorker;
import com.belnovia.belnovia.business.usercenter.smart.home.SmartListWorker;
import com.belnovia.belnovia.web.AppH5Activity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity页面路由跳转代理类
 *
 */
public class ActivityJumpProxy {

    public static String appendSelectTab(String url, String selectTab) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("selectTab", selectTab);
        return builder.toString();
    }

    public static String toMainTabUrl(String url) {
        if (url.startsWith("belnovia://service/home")) {
            url = appendSelectTab(url.replace("belnovia://service/home", "belnovia://view/main"), "0");
        } else if (url.startsWith("belnovia://service/fuel")) {
            url = appendSelectTab(url.replace("belnovia://service/fuel", "belnovia://view/main"), "1");
        } else if (url.startsWith("belnovia://service/mall")) {
            url = appendSelectTab(url.replace("belnovia://service/mall", "belnovia://view/main"), "2");
        } else if (url.startsWith("belnovia://service/userCenter")) {
            url = appendSelectTab(url.replace("belnovia://service/userCenter", "belnovia://view/main"), "3");
        }
        return url;
    }

    /**
     * Splits the text after the first '?' on '&' and skips pairs without '='. The key ends at the
     * first '=' and the rest is the value, so a=1&b&c=x=y gives {a=1, c=x=y}. A repeated key keeps
     * its last value, and a URL without '?' yields an empty map.
     */
    public static HashMap<String, Object> parseQueryMap(String url) {
        HashMap<String, Object> queryMap = new HashMap<>();
        if (url.contains("?")) {
            for (String pair : url.substring(url.indexOf("?") + 1).split("&")) {
                if (pair.indexOf("=") < 0) {
                    continue;
                }
                queryMap.put(pair.substring(0, pair.indexOf("=")), pair.substring(pair.indexOf("=") + 1));
            }
        }
        return queryMap;
    }

    /**
     * Returns false for empty input or an unrecognised link, and true otherwise, including when
     * the login check fails and nothing opens. A nonzero flags value opens web links in
     * AppH5Activity with those intent flags, while zero goes through WebActivityJumpProxy.
     */
    public static boolean jumpByUrl(Context context, String url, int flags) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String decode = Uri.decode(url.trim());
        // A login link without an embedded target is normalised to the bare wrapper. After the
        // prefix is cut, the URL is empty and ends in the unknown-URL branch, which returns false.
        if (decode.startsWith("belnovia://service/login") && !decode.startsWith("belnovia://service/login?url=")) {
            decode = "belnovia://service/login?url=";
        }
        if (decode.startsWith("belnovia://service/login?url=")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return true;
            }
            decode = decode.substring(29);
        }
        String mainTabUrl = toMainTabUrl(decode);
        boolean handled = true;
        if (mainTabUrl.startsWith("http")) {
            if (flags != 0) {
                Intent intent = new Intent(context, AppH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", mainTabUrl);
                intent.putExtras(bundle);
                intent.addFlags(flags);
                context.startActivity(intent);
            } else {
                WebActivityJumpProxy.startWebActivity(context, mainTabUrl);
            }
        } else if (mainTabUrl.startsWith("belnovia://service/smartHouse")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return true;
            }
            ARouter.getInstance().build(Uri.parse(mainTabUrl.replace("service", "view"))).navigation();
        } else if (mainTabUrl.startsWith("belnovia://")) {
            ARouter.getInstance().build(Uri.parse(mainTabUrl)).navigation();
        } else {
            handled = false;
            Logger.d("startActivityByUrl Unkown url :" + mainTabUrl);
        }
        return handled;
    }

    /**
     * form is the link text, and impressionEntity names what triggered it: it travels with the
     * login-jump event, and when it equals "task" the task_* query values become extras. The first
     * if/else chain either finishes a special case or strips a wrapper prefix, and the later
     * checks see the unwrapped URL. Anything left over passes through handleSwitchSite and
     * toMainTabUrl to the generic web, route, Flutter or dial step.
     */
    public static void startActivityByUrl(final Context context, String form, String impressionEntity) {
        if (TextUtils.isEmpty(form)) {
            return;
        }
        String url = Uri.decode(form.trim());
        // Only the exact link matches here; any query makes it fall through to the generic
        // handling.
        if (url.equals("belnovia://service/flutterLogin")) {
            RouteHelper.open("/view/login");
            return;
        }
        if (url.startsWith("belnovia://service/login") && !url.startsWith("belnovia://service/login?url=")) {
            url = "belnovia://service/login?url=";
        }
        // Finger detection needs login and a stored health record with a positive id, and without
        // a record the H5 record-creation page opens. With a record, the pre-check page opens
        // while first_open_health_finger reads true, which is also its default when unset, and the
        // check page opens once it is false.
        if (url.startsWith("belnovia://service/fingerDetection")) {
            //手指检测
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            HealthRecordDetailBean healthRecordDetailBean = SharedPreferencesHelper.getInstance(context).getObject("event_bus_health_record", HealthRecordDetailBean.class);
            boolean hasRecord = (healthRecordDetailBean == null || healthRecordDetailBean.getHealthRecodeId() <= 0) ? false : true;
            if (!hasRecord) {
                //没有档案 跳转H5建档页面
                WebActivityJumpProxy.startWebActivity(context, H5Path.basicRecordPostUrl);
            } else if (SharedPreferencesHelper.getInstance(context)
                    .getBoolean("first_open_health_finger", true)) {
                RouteHelper.open("/view/healthFingerCheckPre");
            } else {
                RouteHelper.open("/view/healthFingerCheck");
            }
            return;
        } else if (url.startsWith("belnovia://service/health?url=")) {
            //健康测试
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            HealthRecordDetailBean healthRecordDetailBean = SharedPreferencesHelper.getInstance(context).getObject("event_bus_health_record", HealthRecordDetailBean.class);
            boolean hasRecord = healthRecordDetailBean != null && healthRecordDetailBean.getHealthRecodeId() > 0;
            if (!hasRecord) {
                WebActivityJumpProxy.startWebActivity(context, H5Path.basicRecordPostUrl);
                return;
            } else {
                url = url.substring(30);
            }
        } else if (url.startsWith("belnovia://service/login?url=")) {
            // When the user is not logged in and impressionEntity is non-empty, the full login
            // link is posted on event_bus_login_jump_proxy with the trigger page. Either way,
            // nothing opens now.
            if (!CheckLoginUtil.checkLogin(context)) {
                if (!TextUtils.isEmpty(impressionEntity)) {
                    ActivityJumpEventBean activityJumpEventBean = new ActivityJumpEventBean();
                    activityJumpEventBean.setTriggerPage(impressionEntity);
                    activityJumpEventBean.setUrl(url);
                    LiveEventBus.get("event_bus_login_jump_proxy").post(activityJumpEventBean);
                }
                return;
            }
            url = url.substring(29);
        } else if (url.startsWith("belnovia://view/webview?_url=")) {
            url = url.substring(29);
        } else if (url.startsWith("belnovia://service/ruiyun")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            new WechatShareUtils(context).openMiniProgram("YOUR_MINI_PROGRAM_ORIGINAL_ID", "packages/common/pages/getThirdToken/index?parterName=ruiyun");
            return;
        }
        // The two auth-check links only enqueue a one-time WorkManager job for their worker after
        // login; no page is opened here.
        if (url.startsWith("belnovia://service/smartAuthCheck")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SmartListWorker.class)
                    .build();
            WorkManager.getInstance(context).enqueue(request);
            return;
        }
        if (url.startsWith("belnovia://service/economyGasAlarmAuthCheck")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SmartBurglarAlarmListWorker.class)
                    .build();
            WorkManager.getInstance(context).enqueue(request);
            return;
        }
        if (url.startsWith("belnovia://service/smartHouse")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            ARouter.getInstance().build("/view/smartHouse")
                    .navigation();
            // After navigating, an enterZJ analytics event is tracked with the entrance label
            // attached.
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("entrance", "智家");
            sensorsHelper.track2("enterZJ");
            return;
        }
        if (url.startsWith("belnovia://view/gasStove")) {
            if (!CheckLoginUtil.checkLogin(context)) {
                return;
            }
            Uri uriForType = Uri.parse(url);
            // The three query values are forwarded under the same key names, spelled as in the
            // link, and missing ones are passed as null.
            String deviceId = uriForType.getQueryParameter("_deivceID");
            String type = uriForType.getQueryParameter("_type");
            String name = uriForType.getQueryParameter("_name");
            ARouter.getInstance()
                    .build("/view/gasStove")
                    .withString("_deivceID", deviceId)
                    .withString("_type", type)
                    .withString("_name", name)
                    .navigation();
            return;
        }
        // Opens without a login check, forwarding component_id and title from the query.
        if (url.startsWith("belnovia://view/depositPresaleList")) {
            Uri uriForType2 = Uri.parse(url);
            String query = uriForType2.getQueryParameter("component_id");
            String title = uriForType2.getQueryParameter("title");
            ARouter.getInstance().build("/view/depositPresaleList").withString("component_id", query).withString("title", title).navigation();
            return;
        }
        if (url.startsWith("belnovia://view/orderList")) {
            Uri uriForType3 = Uri.parse(url);
            String entrance = uriForType3.getQueryParameter("kEntrance");
            // A missing kEntrance becomes an empty string, so key_entrance is never null, and
            // tab_type is always 0.
            if (TextUtils.isEmpty(entrance)) {
                entrance = "";
            }
            ARouter.getInstance().build("/view/orderList").withInt("tab_type", 0).withString("key_entrance", entrance).navigation();
            return;
        }
        if (url.startsWith("belnovia://service/wxpage")) {
            HashMap<String, Object> queryMap = parseQueryMap(url);
            if (queryMap.containsKey("url")) {
                Object urlValue = queryMap.get("url");
                if (urlValue instanceof String) {
                    String wxUrl = (String) urlValue;
                    try {
                        URI wxUri = new URI(wxUrl);
                        String host = wxUri.getHost();
                        String path = wxUri.getPath();
                        if (path != null && path.startsWith("/")) {
                            path = path.substring(1);
                        }
                        new WechatShareUtils(context).openMiniProgram(host, path);
                    } catch (URISyntaxException e) {
                        Logger.d("startActivityByUrl invalid wxpage url :" + wxUrl);
                    }
                }
            }
        }
        if (url.startsWith("belnovia://view/myCouponList")) {
            RouteHelper.open("/view/myCouponList");
            return;
        }
        // Finishes the calling Activity; with any other Context it does nothing. In both cases
        // routing stops here.
        if (url.startsWith("belnovia://service/viewExit")) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            return;
        }
        // A switchSite link is consumed here even when its parameters are unusable.
        if (handleSwitchSite(context, url)) {
            return;
        }
        String targetUrl = toMainTabUrl(url);
        if (targetUrl.startsWith("http")) {
            try {
                // Saves the channel track key as track_key only when it is non-empty. Any parsing
                // error is ignored, so the page still opens.
                String trackKey = getQueryParams(targetUrl).get("_channel_track_key") != null ? getQueryParams(targetUrl).get("_channel_track_key") : "";
                if (!TextUtils.isEmpty(trackKey)) {
                    SharedPreferencesHelper.getInstance(context).putString("track_key", trackKey);
                }
            } catch (Exception ignored) {
            }
            WebActivityJumpProxy.startWebActivity(context, targetUrl);
        } else if (targetUrl.startsWith("belnovia://")) {
            Uri uri = Uri.parse(targetUrl);
            // For task-triggered links, the four task_* query values are passed as extras, and
            // absent ones are null.
            if (TextUtils.equals(impressionEntity, "task")) {
                String taskTitle = uri.getQueryParameter("task_title");
                String isTask = uri.getQueryParameter("is_task");
                String taskDuration = uri.getQueryParameter("task_duration");
                String taskId = uri.getQueryParameter("task_id");
                ARouter.getInstance()
                        .build(uri)
                        .withString("task_title", taskTitle)
                        .withString("is_task", isTask)
                        .withString("task_duration", taskDuration)
                        .withString("task_id", taskId)
                        .navigation();
            } else {
                // 是否为 Flutter 页面路由
                boolean isFlutterPage = false;
                if (!TextUtils.isEmpty(targetUrl)) {
                    // Flutter pages are recognised by an exact match of the link, minus its query,
                    // against FlutterPageRouter.flutterRoutes.
                    String pagePath = targetUrl.contains("?") ? targetUrl.substring(0, targetUrl.indexOf("?")) : targetUrl;
                    String[] routes = FlutterPageRouter.flutterRoutes;
                    int length = routes.length;
                    for (int i = 0; i < length; i++) {
                        if (routes[i].equals(pagePath)) {
                            isFlutterPage = true;
                            break;
                        }
                    }
                }
                if (isFlutterPage) {
                    int queryStart = targetUrl.indexOf("?");
                    String routePath = queryStart > 0 ? targetUrl.substring(15, queryStart) : targetUrl.substring(15);
                    FlutterBoostActivity.CachedEngineIntentBuilder cachedEngineIntentBuilder = new FlutterBoostActivity.CachedEngineIntentBuilder();
                    cachedEngineIntentBuilder.a(FlutterActivityLaunchConfigs.BackgroundMode.opaque);
                    cachedEngineIntentBuilder.b = false;
                    cachedEngineIntentBuilder.d = routePath;
                    cachedEngineIntentBuilder.c(parseQueryMap(targetUrl));
                    Intent flutterIntent = cachedEngineIntentBuilder.b(context);
                    // From an Activity the page is started for a result with request code 10000;
                    // any other Context uses a plain startActivity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(flutterIntent, 10000);
                    } else {
                        context.startActivity(flutterIntent);
                    }
                } else if (targetUrl.startsWith("belnovia://view/videoPlayer")) {
                    ARouter.getInstance()
                            .build("/view/videoPlayer")
                            .withString("video_player_url", uri.getQueryParameter("video_player_url"))
                            .navigation();
                } else {
                    final String finalUrl = targetUrl;
                    ARouter.getInstance().build(uri).navigation(context, new NavCallback() {
                        public void onArrival(Postcard postcard) {
                        }

                        public void onInterrupt(Postcard postcard) {
                        }

                        public void onFound(Postcard postcard) {
                        }

                        public void onLost(Postcard postcard) {
                            // 原生路由未找到时，按 Flutter 页面打开
                            if (finalUrl.startsWith("belnovia://view/")) {
                                int queryStart = finalUrl.indexOf("?");
                                String routePath = queryStart > 0 ? finalUrl.substring(15, queryStart) : finalUrl.substring(15);
                                FlutterBoostActivity.CachedEngineIntentBuilder cachedEngineIntentBuilder = new FlutterBoostActivity.CachedEngineIntentBuilder();
                                cachedEngineIntentBuilder.a(FlutterActivityLaunchConfigs.BackgroundMode.opaque);
                                cachedEngineIntentBuilder.b = false;
                                cachedEngineIntentBuilder.d = routePath;
                                cachedEngineIntentBuilder.c(ActivityJumpProxy.parseQueryMap(finalUrl));
                                Intent flutterIntent = cachedEngineIntentBuilder.b(context);
                                if (context instanceof Activity) {
                                    ((Activity) context).startActivityForResult(flutterIntent, 10000);
                                } else {
                                    context.startActivity(flutterIntent);
                                }
                            }
                        }
                    });
                }
            }
        } else if (targetUrl.startsWith("tel")) {
            // ACTION_DIAL only fills in the dialer; it does not place the call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(targetUrl)));
        } else {
            Logger.d("startActivityByUrl Unkown url :" + targetUrl);
        }
    }

    public static boolean handleSwitchSite(Context context, String form) {
        if (form.contains("belnovia://service/switchSite")) {
            UrlUtil.UrlEntity urlEntity = UrlUtil.parseUrl(form);
            if (urlEntity.params != null) {
                String siteIdText = (String) urlEntity.params.get("site_id");
                String siteName = (String) urlEntity.params.get("site_name");
                String orgId = (String) urlEntity.params.get("org_id");
                String orgSecret = (String) urlEntity.params.get("org_secret");
                if (!TextUtils.isEmpty(siteIdText) && !TextUtils.isEmpty(siteName)) {
                    try {
                        int parsedSiteId = Integer.parseInt(siteIdText);
                        if (parsedSiteId > 0 && parsedSiteId != RequestConstant.siteId) {
                            SiteUtil.selectSite(context, parsedSiteId, siteName, orgId, orgSecret);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike parseQueryMap, parameters start after the last '?', and each pair must split on '='
     * into exactly two parts. So a=1&b=&c=x=y gives only {a=1}. The result is empty when the URL
     * has no '?' or no '='.
     */
    public static Map<String, String> getQueryParams(String url) {
        HashMap<String, String> emptyParams = new HashMap<>();
        if (url.indexOf("?") <= -1 || url.indexOf("=") <= -1) {
            return emptyParams;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String pair : url.substring(url.lastIndexOf("?") + 1).split("&")) {
            String[] split = pair.split("=");
            if (split.length == 2) {
                params.put(split[0], split[1]);
            }
        }
        return params;
    }
}
