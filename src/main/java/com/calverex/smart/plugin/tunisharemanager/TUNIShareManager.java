/*
 * Exposes sharing to a plugin host: it lists the share channels available on the device, builds a
 * share payload from the caller's bean, sends it to a China, local or international share service,
 * and opens an international share panel. Each service is looked up through MicroServiceManager on
 * every call. Each share method stores a fresh callback in a field, replacing the earlier one.
 * onActivityResult passes results for request code 1001 to the ShareCallback from the latest share
 * call. Results go back through the caller's success or failed channel via TUNIResultUtil. Bad
 * input or a missing service reports an error and returns before any service is called.
 */
package com.calverex.smart.plugin.tunisharemanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.share.api.ShareInternationalCallback;
import com.calverex.share.api.SharePanelCallback;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunisharemanager.bean.MiniProgramInfo;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareChannelResponse;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareContentParams;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareContentResponse;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareInformationBean;
import com.calverex.smart.plugin.tunisharemanager.bean.SharePanelParams;
import com.calverex.smart.plugin.tunisharemanager.bean.SharePanelResponse;
import com.calverex.thingsmart.rn_share_api.InternationalShareInfo;
import com.calverex.thingsmart.rn_share_api.MiniProgramData;
import com.calverex.thingsmart.rn_share_api.RNChinaShareService;
import com.calverex.thingsmart.rn_share_api.RNInternationalShareService;
import com.calverex.thingsmart.rn_share_api.RNLocalShareService;
import com.calverex.thingsmart.rn_share_api.ShareCallback;
import com.calverex.thingsmart.rn_share_api.ShareData;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class TUNIShareManager extends ThingBaseUniPlugin implements ITUNIShareManagerSpec {

    /**
     * Set by each share call and read in onActivityResult, so only the latest call's callback gets
     * activity results; an earlier share still in progress no longer receives them.
     */
    private ShareCallback mShareCallback;
    /**
     * Replaced on each shareDirectly call and handed to the international service, which reports
     * the outcome through it.
     */
    private ShareInternationalCallback mShareInternationalCallback;
    /**
     * Replaced on each showSharePanel call; the service reports the chosen platform and whether it
     * is installed through it.
     */
    private SharePanelCallback mSharePanelCallback;

    /**
     * Always reports through the success channel, even when resultCode describes a failure, so
     * callers must read code and msg to tell the outcome. If the callback is null, the response is
     * built but nothing is sent.
     */
    private static void sendContentResponse(ITUNIChannelCallback success, int resultCode, String errorMessage) {
        ShareContentResponse shareResultResponse = new ShareContentResponse();
        shareResultResponse.code = resultCode;
        shareResultResponse.msg = errorMessage;
        if (null!=success){
            TUNIResultUtil.success(success, shareResultResponse);
        }
    }

    /**
     * 获取分享渠道列表
     * success 返回成功的信息
     * failed 返回失败的信息
     */
    @Override
    public void getShareChannelList(ITUNIChannelCallback<ThingPluginResult<ShareChannelResponse>> success, ITUNIChannelCallback<ThingPluginResult> failed) {
        // Checked first because the local service's install checks below need the activity;
        // without one, no channels are probed.
        if (null == getActivity()) {
            TUNIResultUtil.error(failed, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }

        List<String> shareChannelList = new ArrayList<>();

        // WeChat is listed only when the China service is registered and reports the app as
        // installed; if the service is missing, WeChat is left out silently.
        RNChinaShareService chinaService = MicroServiceManager.getInstance().findServiceByInterface(RNChinaShareService.class.getName());
        if (chinaService != null) {
            if (chinaService.hasInstalled("WeChat")) {
                shareChannelList.add("WeChat");
            }
        }

        // Email and Message are probed separately against the same local service, so either can
        // appear without the other.
        RNLocalShareService localService = MicroServiceManager.getInstance().findServiceByInterface(RNLocalShareService.class.getName());
        if (localService != null && localService.hasInstalled(getActivity(), "Email")) {
            shareChannelList.add("Email");
        }
        if (localService != null && localService.hasInstalled(getActivity(), "Message")) {
            shareChannelList.add("Message");
        }
        // More is always added last, so the list is never empty. For example, with no services
        // registered the result is ["More"]; with WeChat and an email app present it is ["WeChat",
        // "Email", "More"].
        shareChannelList.add("More");
        ShareChannelResponse shareChannelResponse = new ShareChannelResponse();
        shareChannelResponse.shareChannelList = shareChannelList;
        TUNIResultUtil.success(success, shareChannelResponse);
    }

    /**
     * The host context goes straight to the base class; the callback fields start null until a
     * share method sets them.
     */
    public TUNIShareManager(TUNIContext mUniSDKInstance) {
        super(mUniSDKInstance);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }
        // Only request code 1001 is handled. RESULT_CANCELED maps to onCancel and RESULT_OK to
        // onSuccess; any other result code, or a null callback, sends nothing to the caller.
        if (requestCode == 1001) {
            if (mShareCallback != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    mShareCallback.onCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    mShareCallback.onSuccess();
                }
            }
        }
    }

    /**
     * 分享信息到外部
     *
     * @param shareInformationBean share bean
     * @param success              成功回调
     * @param fail                 失败回调
     */
    @Override
    public void share(@NonNull ShareInformationBean shareInformationBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        // The target type is checked before the payload is built, so a missing type fails early
        // even when the content is valid.
        if (TextUtils.isEmpty(shareInformationBean.type)) {
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share type is empty");
            return;
        }

        final ShareData shareData = new ShareData();
        // A missing contentType, or one not matched below, falls back to plain text and carries
        // only title, message and recipients.
        if (!TextUtils.isEmpty(shareInformationBean.contentType)) {
            String contentType = shareInformationBean.contentType;
            switch (contentType) {
                case "image":
                    String imagePath = shareInformationBean.imagePath;
                    boolean isLostCondition = TextUtils.isEmpty(imagePath);
                    if (isLostCondition) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "imagePath is necessary for image contentType, please check imagePath parameter");
                        return;
                    }
                    File imageFile = null;
                    try {
                        // The path is first read as a URI such as a file: URI. If parsing fails,
                        // or File(URI) rejects a relative or non-file URI, the raw string is used
                        // as a plain path instead.
                        URI uri = new URI(imagePath);
                        imageFile = new File(uri);
                    } catch (Exception e) {
                        imageFile = new File(imagePath);
                    }
                    //判断是本地绝对路径，还是相对路径
                    if (imageFile.exists()) {
                        // The caller's original string is passed on, not the resolved File path,
                        // so a file: URI stays in URI form.
                        shareData.imagePath = shareInformationBean.imagePath;//绝对路径
                    } else {
                        // A path that does not exist locally is treated as relative to the assets
                        // directory and appended with no separator added; for example "img/a.png"
                        // becomes the assets dir followed directly by "img/a.png".
                        shareData.imagePath = getUniContext().getExtraEnv().getAssetsDir() + shareInformationBean.imagePath;//相对路径
                    }
                    shareData.contentType = "image";
                    break;
                case "web":
                    if (TextUtils.isEmpty(shareInformationBean.webPageUrl)) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "webPageUrl is necessary for web contentType, please check webPageUrl parameter");
                        return;
                    }

                    // Only presence is checked here; the URL's format is not.
                    shareData.webPageUrl = shareInformationBean.webPageUrl;
                    shareData.contentType = "web";
                    break;
                case "file":
                    if (TextUtils.isEmpty(shareInformationBean.filePath)) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "filePath is necessary for file contentType, please check filePath parameter");
                        return;
                    }
                    // File paths are resolved the same way as image paths: URI first, then a plain
                    // path, then the assets-directory prefix if nothing exists there.
                    File file = null;
                    try {
                        URI uri = new URI(shareInformationBean.filePath);
                        file = new File(uri);
                    } catch (Exception e) {
                        file = new File(shareInformationBean.filePath);
                    }
                    //判断是本地绝对路径，还是相对路径
                    if (file.exists()) {
                        shareData.filePath = shareInformationBean.filePath;//绝对路径
                    } else {
                        shareData.filePath = getUniContext().getExtraEnv().getAssetsDir() + shareInformationBean.filePath;//相对路径
                    }
                    shareData.contentType = "file";
                    break;
                case "miniProgram":
                    if (null != shareInformationBean.miniProgramInfo) {

                        MiniProgramInfo miniProgramInfo = shareInformationBean.miniProgramInfo;
                        // userName, hdImagePath and webPageUrl must all be non-empty.
                        // withShareTicket and miniProgramType are copied without checks.
                        if (TextUtils.isEmpty(miniProgramInfo.userName)
                                || TextUtils.isEmpty(miniProgramInfo.hdImagePath)
                                || TextUtils.isEmpty(miniProgramInfo.webPageUrl)) {
                            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "miniProgramInfo is necessary for miniProgram contentType, please check miniProgramInfo parameter");
                            return;
                        }

                        MiniProgramData miniProgramData = new MiniProgramData();
                        miniProgramData.userName = miniProgramInfo.userName;
                        miniProgramData.hdImagePath = miniProgramInfo.hdImagePath;
                        miniProgramData.webPageUrl = miniProgramInfo.webPageUrl;
                        miniProgramData.withShareTicket = miniProgramInfo.withShareTicket;
                        miniProgramData.miniProgramType = miniProgramInfo.miniProgramType;
                        shareData.miniProgramInfo = miniProgramData;
                    } else {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "miniProgramInfo is necessary for miniProgram contentType, please check miniProgramInfo parameter");
                        return;
                    }

                    shareData.contentType = "miniProgram";
                    break;
                default:
                    shareData.contentType = "text";
                    break;
            }
        } else {
            shareData.contentType = "text";
        }
        // Title and message are set only when non-empty, so blank values leave ShareData's
        // defaults in place.
        if (!TextUtils.isEmpty(shareInformationBean.title)) {
            shareData.title = shareInformationBean.title;
        }
        if (!TextUtils.isEmpty(shareInformationBean.message)) {
            shareData.message = shareInformationBean.message;
        }
        // Recipients are carried only for Email and Message targets; for WeChat or More they are
        // dropped even if supplied.
        if ("Email".equals(shareInformationBean.type)
                || "Message".equals(shareInformationBean.type)
        ) {
            if (null != shareInformationBean.recipients)
                shareData.recipients = shareInformationBean.recipients;
        }

        // The activity is checked after input validation, so bad input reports its specific
        // message even when no activity is present.
        Activity activity = getActivity();
        if (null == activity) {
            TUNIResultUtil.error(fail, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }

        // Both lookups happen before the type is known. Either may be null; each branch checks
        // only the service it needs.
        RNChinaShareService chinaService = MicroServiceManager.getInstance().findServiceByInterface(RNChinaShareService.class.getName());
        RNLocalShareService localService = MicroServiceManager.getInstance().findServiceByInterface(RNLocalShareService.class.getName());

        // The new callback replaces any earlier one, so onActivityResult and the service now
        // report to this call's channels. A cancel is reported as a failure with the message
        // "Share cancel".
        mShareCallback = new ShareCallback() {
            @Override
            public void onSuccess() {
                TUNIResultUtil.success(success);
            }

            @Override
            public void onCancel() {
                TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share cancel");
            }

            @Override
            public void onError(String error, String msg) {
                TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, error, msg);
            }
        };


        try {
            // Any type other than WeChat, Message or Email, including unknown values, goes through
            // the local service as More.
            switch (shareInformationBean.type) {
                case "WeChat":
                    if (chinaService == null) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
                        return;
                    }
                    chinaService.share(activity, "WeChat", shareData, mShareCallback);
                    break;

                /**
                 * 通过RNLocalShareService进行分享
                 */
                case "Message":
                    if (localService == null) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
                        return;
                    }
                    localService.share(activity, "Message", shareData, mShareCallback);
                    break;

                case "Email":
                    if (localService == null) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
                        return;
                    }
                    localService.share(activity, "Email", shareData, mShareCallback);
                    break;

                case "More":
                default:
                    if (localService == null) {
                        TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
                        return;
                    }
                    localService.share(activity, "More", shareData, mShareCallback);
                    break;

            }
        } catch (Exception e) {
            // Any exception thrown by a service call is reported with the same generic message as
            // a missing service.
            e.printStackTrace();
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
        }
    }

    /**
     * 分享信息到外部
     *
     * contentType
     * platformType
     * localIdentifier
     *
     * @param shareContentParams 入参
     * @param success         ITUNIChannelCallback<ShareContentResponse>  成功返回结构
     * @param failed         失败返回结构
     */
    @Override
    public void shareDirectly(@NonNull ShareContentParams shareContentParams, ITUNIChannelCallback<ThingPluginResult<ShareContentResponse>>  success, ITUNIChannelCallback<ThingPluginResult> failed) {
        // 获取分享的服务
        RNInternationalShareService service = MicroServiceManager.getInstance().findServiceByInterface(RNInternationalShareService.class.getName());
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // 初始化分享的回调，质询分享结果
        mShareInternationalCallback = (code, msg) -> sendContentResponse(success, code, msg);

        try {
            // Only "tiktok" is handled. A null platformType makes the string switch throw
            // NullPointerException, which the catch below reports as "Share service is invalid".
            switch (shareContentParams.platformType) {
                case "tiktok":
                    if (service == null) {
                        TUNIResultUtil.error(failed, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
                        return;
                    }

                    InternationalShareInfo shareInfo = new InternationalShareInfo();
                    shareInfo.contentType = shareContentParams.contentType;
                    // The caller's localIdentifier is sent as the target URL, and the content type
                    // is passed through unchanged.
                    shareInfo.targetUrl = shareContentParams.localIdentifier;
                    shareInfo.platformType = shareContentParams.platformType;

                    service.share(
                            activity,
                            shareInfo,
                            mShareInternationalCallback);

                    break;
                default:
                    TUNIResultUtil.error(failed, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share platform is not supported");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TUNIResultUtil.error(failed, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
        }
    }

    /**
     * 显示分享面板
     *
     * contentType
     *
     * @param sharePanelParams 入参
     * @param success         ITUNIChannelCallback<SharePanelResponse>  成功返回结构
     * @param failed         失败返回结构
     */
    @Override
    public void showSharePanel(@NonNull SharePanelParams sharePanelParams, ITUNIChannelCallback<ThingPluginResult<SharePanelResponse>>  success, ITUNIChannelCallback<ThingPluginResult> failed) {
        // 获取分享的服务
        RNInternationalShareService service = MicroServiceManager.getInstance().findServiceByInterface(RNInternationalShareService.class.getName());
        // One response object is shared by every callback invocation. Each call overwrites its
        // platform and installed fields and sends it again, so the success channel fires as many
        // times as the service calls back.
        SharePanelResponse shareResponse = new SharePanelResponse();
        // 初始化分享的回调，质询分享结果
        mSharePanelCallback = new SharePanelCallback() {
            @Override
            public void callback(String platform, boolean isInstall) {
                shareResponse.platformType = platform;
                shareResponse.installed = isInstall;
                if (success != null) {
                    TUNIResultUtil.success(success, shareResponse);
                }
            }
        };
        // 显示面板
        if (service == null) {
            // The callback is built before this check but is only given to the service once one
            // exists, so a missing service sends only this error.
            TUNIResultUtil.error(failed, TUNIPluginError.ThingKIT_SHARE_FAILED, "Share service is invalid");
            return;
        }
        service.showSharePanel(getActivity(), sharePanelParams.contentType, mSharePanelCallback);
    }

    /**
     * Static, so it can report a result for any channel callback without a plugin instance; it
     * uses the same success-only path as shareDirectly, with the given code and message.
     */
    public static void reportShareResult(ITUNIChannelCallback callback, int resultCode, String errorMessage) {
        sendContentResponse(callback, resultCode, errorMessage);
    }
}
