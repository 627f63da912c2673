/*
 * Serves HTML templates from a downloaded package folder into two reusable TMSWebView instances,
 * and passes messages between those pages and the host app. init parses nativewebconfig.xml on a
 * background thread, then builds the normal and single-task views and preloads the first id of
 * each list. A failed parse starts a package download, and that check posts itself again every 12
 * hours through the main-thread handler. isCanOpenByWebTemplate takes a template id from incoming
 * JSON, picks a view and loads the page, and handleInterceptRequest answers that page's resource
 * requests from files under the package. Page events arrive through handleJsCallNative and replies
 * go back through callJs to currentWebView; status values sent while no activity is attached are
 * kept in fields and replayed by setWebActivity.
 */
package com.tencent.ai.tvs.offlinewebtemplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.ai.tvs.web.tms.ITMSWebViewListener;
import com.tencent.ai.tvs.web.tms.TMSWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 本地网页模板管理
 * <p>
 * 本地网页配置文件 nativewebconfig.xml 置于模板文件夹里
 * nativewebconfig.xml说明如下：
 * version -> 网页模板版本号
 * templateidlist -> 网页模板支持渲染的id列表
 * innertemplatepath -> 内置网页模板的文件夹路径
 * innertemplateidlist -> 内置网页模板的id列表
 * preloadurl -> 本地网页url前缀
 * singletasklist -> 使用单独WebView展示的网页id列表
 * 先加载配置，若配置失败，则拉取新的网页模板
 * 若配置成功，则初始化WebView并预加载首个网页
 */
public class OfflineWebManager implements Handler.Callback {
    public static final String TAG = "OfflineWebManager";

    //网页模板版本号
    private String nativeWebVersion = "1";

    //加载本地网页的上下文
    private Context context = null;

    //保存本地网页模板包（下载到本地的路径）
    private String localPkgPath;

    // 本地网页支持的id列表
    private List<String> templateIdList;

    //内置网页的文件夹名称
    private String innerTemplatePath;
    //内置网页支持的id列表
    private List<String> innerTemplateIdList;

    //网页模板配置文件是否加载完成
    private boolean configLoaded = false;

    //调用注册的OfflineWebCallback
    private OfflineWebCallback nativeWebCallback = null;

    //网页渲染需要的jasondata和semantic
    private String jsonData;
    private String semantic;
    /**
     * Holds the hasDisplayed flag last passed to isCanOpenByWebTemplate.
     */
    private boolean loadFlag;

    //网页渲染后响应前端请求需要的mediaid和playstatus
    private String mediaId = "";
    /**
     * Last media status pushed or stored by the notify methods. handleGetMediaStatus answers page
     * queries from these three values, and setWebActivity replays them when mediaId and playStatus
     * are non-empty.
     */
    private String parentId = "";
    private String playStatus = "";

    //网页渲染后响应前端请求需要的ttsstatus
    private String ttsDialogRequestId = "";
    /**
     * ttsDialogRequestId is written only while no activity is attached and is read by
     * setWebActivity for replay. ttsStatus is also what a tmpl_ttsstatus query reports, paired
     * with mDialogRequestId.
     */
    private String ttsStatus = "";

    /**
     * Recognition status kept by notifyRecognizeStatus while no activity is attached; a page reads
     * these back by sending tmpl_recognizestatus.
     */
    private String recognizeStatus = "";
    private String recognizeDialogRequestId = "";
    private String recognizeErrorMsg = "";

    //网页所在的activity
    private Activity activity = null;

    //本地网页url前缀
    private String preloadUrl;

    //使用单独WebView展示的网页id列表
    private List<String> singleTaskIdList = new ArrayList<>();

    //当前调用信息
    public String mDialogRequestId = "";
    /**
     * currentUrl and curTid are set only when isCanOpenByWebTemplate accepts a template. curTid
     * decides which WebView getLoadWebView returns, and currentUrl is what openWebUrl loads.
     */
    private String currentUrl;
    private String curTid;

    //当前使用的WebView
    private TMSWebView currentWebView;

    //普通模式WebView
    private TMSWebView normalWebView;

    //单应用模式WebView
    private TMSWebView singleTaskWebView;

    //已加载网页列表
    private List<String> loadedUrls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile OfflineWebManager instance;

    /**
     * Bound to the main looper with this class as its Callback, so message 10001 is handled by
     * handleMessage on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    //定义前端页面TTSPLAY的状态
    public enum TTSStatus_Type{
        TYPE_STARTPLAY,
        TYPE_FNISHPLAY,
        TYPE_INTERRUPTPLAY
    }

    /**
     * Version read from the config, or the default "1" until a config supplies one; it is sent
     * with each update request.
     */
    public String getNativeWebVersion() {
        return nativeWebVersion;
    }

    public OfflineWebCallback getNativeWebCallback() {
        return nativeWebCallback;
    }

    /**
     * Double-checked lazy creation: the unlocked first test skips locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static OfflineWebManager getInstance() {
        if (instance == null) {
            synchronized (OfflineWebManager.class) {
                if (instance == null) {
                    instance = new OfflineWebManager();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器发起拉取最新的网页模板
     * 设有12小时轮询
     */
    public void checkNativeWebPkgUpdate() {
        OfflineWebPkgUpdate.getInstance().reqNativeWebDownloadPkg(this.getNativeWebVersion());

        if (handler != null) {
            // Removing any pending 10001 message before posting keeps only one timer queued.
            // handleMessage calls this method again when the timer fires, so the check repeats
            // every 12 * 60 * 60 * 1000 = 43,200,000 ms, and each direct call restarts that
            // 12-hour wait.
            handler.removeMessages(10001);
            handler.sendEmptyMessageDelayed(10001, 12 * 60 * 60 * 1000);
        }
    }

    public void destroyWebView(TMSWebView tmsWebView) {
        // Destroys only a view that is neither of the two current view fields, so the shared views
        // survive and a null argument is ignored. reloadConfigFile calls this after it has
        // replaced both fields, which is why the old views then qualify.
        if (tmsWebView != normalWebView && tmsWebView != singleTaskWebView &&
                tmsWebView != null) {
            tmsWebView.destroy();
        }
    }

    public TMSWebView getLoadWebView() {
        // Records the chosen view as currentWebView so that later callJs replies reach it. A
        // curTid found in singleTaskIdList selects the single-task view; any other value selects
        // the normal one.
        if (isSingleTaskShowID()) {
            currentWebView = singleTaskWebView;
            return currentWebView;
        } else {
            currentWebView = normalWebView;
            return currentWebView;
        }
    }

    public WebResourceResponse handleInterceptRequest(WebView webView,
                                                      WebResourceRequest request) {
        String url = request.getUrl().toString();
        Uri url_info = request.getUrl();
        String host = url_info.getHost();
        String path = url_info.getPath();
        String tid = url_info.getQueryParameter("_tid");
        // getFileExtensionFromUrl yields an empty string when it finds no extension, so such URLs
        // count as non-HTML; contains also matches extensions such as xhtml.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        boolean isHtml = extension.contains("html");
        WebResourceResponse response = null;

        // A non-HTML resource that was already served once returns null, which lets the WebView
        // load it by its own means. HTML pages skip this check and are looked up again.
        if (!isHtml) {
            if (loadedUrls != null && loadedUrls.contains(url)) {
                return null;
            }
        }

        // Requests without a _tid query parameter are not intercepted and get a null response.
        if (!TextUtils.isEmpty(tid)) {
            try {
                String absoluteFile;
                String uri;
                if (getInstance().isInnerTemplateID(tid) && !TextUtils.isEmpty(innerTemplatePath)) {
                    uri = "/webtemplate/" + innerTemplatePath + "/" + host + path;
                    absoluteFile = localPkgPath + uri;
                } else {
                    uri = "/webtemplate/" + tid + "/" + host + path;
                    absoluteFile = localPkgPath + uri;
                }
                File templateFile = new File(absoluteFile);
                // The canonical-path test refuses a host, path or tid whose .. segments lead
                // outside the webtemplate folder; a file that fails the test gets a null response.
                if (isInsideFolder(new File(localPkgPath + "/webtemplate"), templateFile)) {
                    // A missing file throws FileNotFoundException, which is caught below, so the
                    // response stays null. The open stream is handed to the WebResourceResponse
                    // for the WebView to read.
                    InputStream input = new FileInputStream(templateFile);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    response = new WebResourceResponse(mimeType, "utf-8", input);
                    // Recording the URL makes later non-HTML requests for it return null at the
                    // check above.
                    loadedUrls.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Both paths are canonicalized, which resolves .. and symbolic links, before the prefix test.
     * The separator is appended so that, with base /x/webtemplate, the file /x/webtemplate2/a.js
     * gives false while /x/webtemplate/t1/a.js gives true.
     */
    private static boolean isInsideFolder(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    public boolean handleJsCallNative(TMSWebView webView, String event, JSONObject detail) {
        //查找对应的Function来处理
        currentWebView = webView;
        boolean result = false;
        // Returns true for each of the nine tmpl_ event names handled here and false for any other
        // name.
        if ("tmpl_receivingData".equals(event)) {
            handleReceivingData(detail);
            result = true;
        } else if ("tmpl_getPlayingMediaStatus".equals(event)) {
            handleGetMediaStatus(detail);
            result = true;
        } else if ("tmpl_openMediaUi".equals(event)) {
            handleOpenMediaUi();
            result = true;
        } else if("tmpl_ttsplay".equals(event)) {
            handleRequestTTS(detail);
            result = true;
        } else if("tmpl_ttsstatus".equals(event)) {
            //前端JS查询TTS播报状态
            jsSendTTSPlayStatus(mDialogRequestId, ttsStatus);
            // Replies with mDialogRequestId and the stored ttsStatus.
            result = true;
        } else if("tmpl_reportaction".equals(event)) {
            handleSendReportAction(detail);
            result = true;
        }else if("tmpl_startrecognize".equals(event)) {
            handleStartRecognize(detail);
            result = true;
        }else if("tmpl_stoprecognize".equals(event)) {
            handleStopRecognize(detail);
            result = true;
        }else if("tmpl_recognizestatus".equals(event)) {
            // Answers from the stored recognize fields rather than asking the callback.
            jsSendRecogizeStatus(recognizeDialogRequestId, recognizeStatus, recognizeErrorMsg);
            result = true;
        }

        return result;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only code 10001 does work, starting another update check that posts itself again; every
        // message is reported as handled by returning true.
        switch (message.what) {
            case 10001:
                checkNativeWebPkgUpdate();
                break;
            default:
                break;
        }
        return true;
    }

    public void handleSendReportAction(JSONObject detail){
        try {
            // detail.data is itself a JSON string holding domain, type and param. Empty data skips
            // the report, and malformed JSON is caught and printed.
            String data = detail.optString("data");
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonData = new JSONObject(data);
                String domain = jsonData.optString("domain");
                String type = jsonData.optString("type");
                String params = jsonData.optString("param");
                OfflineWebCallback callback = getNativeWebCallback();
                if(callback != null) {
                    callback.reportAction(domain,type,params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the path, callback and context, then parses the config off the main thread. The value
     * returned is configLoaded as it stands when execute() returns, before the background parse
     * has necessarily finished, so the parse outcome is delivered through initStatusCallback. A
     * null context or an empty pkgPath returns false and starts nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public boolean init(Context context, String pkgPath, OfflineWebCallback callback) {
        boolean result;

        if (null == context || TextUtils.isEmpty(pkgPath)) {
            result = false;
        } else {
            this.localPkgPath = pkgPath;
            this.nativeWebCallback = callback;
            this.context = context;

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    String nativeWebConfig;
                    nativeWebConfig = localPkgPath + "/webtemplate";
                    // Runs on a worker thread; AsyncTask runs onPostExecute on the main thread
                    // after this returns, and that is where configLoaded is read.
                    configLoaded = loadNativeWebConfig(nativeWebConfig);

                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    // onPostExecute runs on the main thread, where WebViews have to be created.
                    // Without a callback no views are built, so later openWebUrl calls receive a
                    // null view and return.
                    if (nativeWebCallback != null) {
                        // 先init本地的WebView
                        initWebViews();
                        nativeWebCallback.initStatusCallback(configLoaded);
                    }

                    // A failed parse starts a download and with it the 12-hour polling.
                    if (!configLoaded) {
                        checkNativeWebPkgUpdate();
                    }
                }
            }.execute();
            result = configLoaded;
        }

        return result;
    }

    public boolean isCanOpenByWebTemplate(String jsonData, String semanticData, boolean hasDisplayed,
                                          String dialogrequestId) {
        boolean result = false;

        // Empty input returns false without changing the stored data.
        if (TextUtils.isEmpty(jsonData)) {
            return result;
        }

        try {
            // The payload, semantic and flag are stored before parsing, so they are replaced even
            // when the method goes on to return false.
            this.jsonData = jsonData;
            this.semantic = semanticData;
            this.loadFlag = hasDisplayed;
            JSONObject jsonObject = new JSONObject(jsonData);

            // 判断是 native 网页
            if (jsonObject.optJSONObject("templateInfo") != null &&
                    jsonObject.optJSONObject("uriInfo") != null) {
                // A missing ui object makes optJSONObject return null and the chained call throw;
                // the catch below turns that into a false result.
                String url = jsonObject.optJSONObject("uriInfo").optJSONObject("ui").optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        String tid = uri.getQueryParameter("_tid");

                        //查询本地是否有符合的网页
                        if (!isCanOpenTemplateID(tid)) {
                            //更新网页模板文件
                            checkNativeWebPkgUpdate();
                        } else {
                            //记录网页id
                            curTid = tid;
                            // curTid is set before getLoadWebView runs, because that method reads
                            // it to pick the single-task or normal view.
                            currentUrl = url;
                            mDialogRequestId = dialogrequestId;
                            this.openWebUrl(getLoadWebView());
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Linear search of the configured ids with TextUtils.equals. A null or empty tid, or a missing
     * or empty list, gives false; templateIdList is null until a config defines it, so every id is
     * refused before then.
     */
    public boolean isCanOpenTemplateID(String tid) {
        boolean result = false;
        if (TextUtils.isEmpty(tid) || templateIdList == null ||
                templateIdList.size() <= 0) {
            //结果为false
        } else {
            Iterator<String> it = templateIdList.iterator();
            while (it.hasNext()) {
                String str = it.next();
                if (TextUtils.equals(str, tid)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same search over innerTemplateIdList; handleInterceptRequest uses it to map a tid to the
     * shared inner folder.
     */
    public boolean isInnerTemplateID(String tid) {
        boolean result = false;
        if (TextUtils.isEmpty(tid) || innerTemplateIdList == null ||
                innerTemplateIdList.size() <= 0) {
            //结果为false
        } else {
            Iterator<String> it = innerTemplateIdList.iterator();
            while (it.hasNext()) {
                String str = it.next();
                if (TextUtils.equals(str, tid)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tests curTid rather than an argument, so it reflects the last template accepted by
     * isCanOpenByWebTemplate.
     */
    public boolean isSingleTaskShowID() {
        boolean result = false;

        if (TextUtils.isEmpty(curTid) || singleTaskIdList == null ||
                singleTaskIdList.size() <= 0) {
            //结果为false
        } else {
            Iterator<String> it = singleTaskIdList.iterator();
            while (it.hasNext()) {
                String str = it.next();
                if (TextUtils.equals(str, curTid)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void jsSendMediaIdAndPlayStatus(final String mediaid, final String parentid, final String playstatus) {
        // The script runs on the activity's UI thread. The values are also stored, so a later
        // tmpl_getPlayingMediaStatus query answers with them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject sendData = new JSONObject();
                try {
                    sendData.put("mediaid", mediaid);
                    sendData.put("playstatus", playstatus);
                    sendData.put("parentid", parentid);
                    callJs("tmpl_getPlayingMediaStatus", 0, sendData.toString(), "");
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mediaId = mediaid;
        playStatus = playstatus;
        parentId = parentid;
    }

    public void jsSendTTSPlayStatus(final String dialogrequestId, final String ttsStatus) {
        // Sends only; neither value is stored here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject sendData = new JSONObject();
                try {
                    sendData.put("ttsstatus", ttsStatus);
                    sendData.put("dialogrequestid", dialogrequestId);
                    callJs("tmpl_ttsstatus", 0, sendData.toString(), "");
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * With an activity attached the status goes straight to the page; otherwise it is kept in the
     * fields until setWebActivity replays it.
     */
    public void notifyMediaIdAndPlayStatus(final String mediaid,final String parentid, final String playstatus) {
        if(activity != null) {
            jsSendMediaIdAndPlayStatus(mediaid, parentid, playstatus);
        } else {
            mediaId = mediaid;
            playStatus = playstatus;
            parentId = parentid;
        }
    }

    /**
     * Without an activity the values are kept for tmpl_recognizestatus queries; setWebActivity
     * does not replay them.
     */
    public void notifyRecognizeStatus(final String dialogrequestId, final String status, final String errMsg) {
        if(activity != null) {
            jsSendRecogizeStatus(dialogrequestId, status, errMsg);
        } else {
            recognizeDialogRequestId = dialogrequestId;
            recognizeStatus = status;
            recognizeErrorMsg = errMsg;
        }
    }


    /**
     * Stored TTS values are replayed by setWebActivity when both the id and the status are
     * non-empty.
     */
    public void notifyTTSPlayStatus(final String dialogrequestId,final String ttsStatus) {
        if(activity != null) {
            jsSendTTSPlayStatus(dialogrequestId, ttsStatus);
        } else {
            ttsDialogRequestId = dialogrequestId;
            this.ttsStatus = ttsStatus;
        }
    }

    /**
     * 刷新当前需要加载的网页
     * 调用加载
     */
    public void openWebUrl(TMSWebView loadWebView) {
        // A null view, as when initWebViews has not run, loads nothing.
        if (loadWebView == null) {
            return;
        }

        currentWebView = loadWebView;
        String url = loadWebView.getUrl();
        // If the view already shows this URL, only the new data is pushed as tmpl_receivingData,
        // with no reload. Otherwise the view is blanked and its history cleared before the new
        // page opens; handleReceivingData then answers that page's tmpl_receivingData request with
        // the stored data.
        if (TextUtils.equals(url, currentUrl)) {
            notifyReceivingData(jsonData, semantic, mDialogRequestId);
        } else {
            loadWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            JSHookAop.loadDataWithBaseURL(loadWebView, null, "", "text/html", "utf-8", null);
            loadWebView.clearHistory();
            loadWebView.openUrlPriorCache(currentUrl);
        }
    }

    /**
     * Parses the config again. Only a successful parse replaces the views; after a failed one the
     * current views stay and configLoaded becomes false.
     */
    public void reloadConfigFile(){
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                String nativeWebConfig;
                nativeWebConfig = localPkgPath + "/webtemplate";
                configLoaded = loadNativeWebConfig(nativeWebConfig);
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                if (configLoaded) {
                    // Clearing the served list lets non-HTML files from the new package be
                    // intercepted again instead of returning null.
                    clearLoadedUrls();
                    TMSWebView oldNormalWebView = normalWebView;
                    TMSWebView oldSingleTaskWebView = singleTaskWebView;
                    // New views are built before the old ones go. An old view that is still
                    // currentWebView stays alive; any other old view is destroyed, because it no
                    // longer matches either current field.
                    initWebViews();
                    if (oldNormalWebView != currentWebView) {
                        destroyWebView(oldNormalWebView);
                    }
                    if (oldSingleTaskWebView != currentWebView) {
                        destroyWebView(oldSingleTaskWebView);
                    }
                }
            }
        }.execute();
    }

    /**
     * A null activity first sends tmpl_windowdestroy through the previous activity, which has to
     * be still set for runOnUiThread, and only then is the field cleared. The replays below then
     * reach the new activity; with null they only store the same values again.
     */
    public void setWebActivity(String dialogrequestId, Activity activity){
        if(activity == null) {
            jsSendWindowDestroy(dialogrequestId);
        }
        this.activity = activity;
        //遗留的mediaInfo需要发回前端
        if(!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(playStatus)) {
            this.notifyMediaIdAndPlayStatus(mediaId, parentId, playStatus);
        }

        //遗留的TTSPLAY状态需要更新
        if(!TextUtils.isEmpty(ttsDialogRequestId) && !TextUtils.isEmpty(ttsStatus)) {
            this.notifyTTSPlayStatus(ttsDialogRequestId, ttsStatus);
        }

    }

    /**
     * Sends recognition status to currentWebView on the UI thread; the page receives the status
     * under the key recogizestatus.
     */
    public void jsSendRecogizeStatus(final String dialogrequestId, final String status, final String errMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject sendData = new JSONObject();
                try {
                    sendData.put("recogizestatus", status);
                    sendData.put("dialogrequestid", dialogrequestId);
                    sendData.put("errormsg", errMsg);
                    callJs("tmpl_recognizestatus", 0, sendData.toString(), "");
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Tells the page that its window is closing; setWebActivity calls it before the activity
     * reference is dropped.
     */
    public void jsSendWindowDestroy(final String dialogrequestId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject sendData = new JSONObject();
                try {
                    sendData.put("dialogrequestid", dialogrequestId);
                    callJs("tmpl_windowdestroy", 0, sendData.toString(), "");
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //handle TTS Sent from WebView
    private void handleRequestTTS(JSONObject detail) {
        // Reads text from the JSON string in detail.data and passes it to the callback's
        // requestTTS; empty data does nothing.
        try {
            String data = detail.optString("data");
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonData = new JSONObject(data);
                String text = jsonData.optString("text");
                OfflineWebCallback callback = getNativeWebCallback();
                if(callback != null) {
                    callback.requestTTS(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //handle start recognize request from WebView
    private void handleStartRecognize(JSONObject detail) {
        // detail is not read; the request goes to the callback if one is registered.
        try {
                OfflineWebCallback callback = getNativeWebCallback();
                if(callback != null) {
                    callback.startRecognize();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //handle stop recognize request from WebView
    private void handleStopRecognize(JSONObject detail) {
        try {
                OfflineWebCallback callback = getNativeWebCallback();
                if(callback != null) {
                    callback.stopRecognize();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearLoadedUrls() {
        if(loadedUrls != null){
            loadedUrls.clear();
        }
    }

    //处理更新Media的PlayStatus
    private void handleGetMediaStatus(JSONObject detail) {
        // The reply goes to the JS function named by detail.callback, with detail.id as its third
        // argument. It carries the last stored media status, or empty strings if none has arrived.
        try {
            String callback = detail.optString("callback");
            String id = detail.optString("id");
            JSONObject sendData = new JSONObject();

            sendData.put("mediaid", mediaId);
            sendData.put("playstatus", playStatus);
            sendData.put("parentid", parentId);

            callJs(callback, 0, sendData.toString(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化WebViews
    private void initWebViews() {
        //创建TMSWebView
        normalWebView = new TMSWebView(context);
        // Both views share webViewListener, so their resource requests go through
        // handleInterceptRequest.
        normalWebView.setListener(webViewListener);
        // #00000000 is fully transparent in ARGB, so whatever lies behind the view shows through
        // until the page draws.
        normalWebView.setBackgroundColor(Color.parseColor("#00000000"));
        //若有preloadURLs，在初始化时加载
        if (templateIdList != null && templateIdList.size() > 0) {
            String preloadUrl = this.preloadUrl + this.templateIdList.get(0);
            if (!TextUtils.isEmpty(preloadUrl)) {
                normalWebView.openUrlPriorCache(preloadUrl);
            }
        }

        //创建单应用模式的TMSWebView
        singleTaskWebView = new TMSWebView(context);
        singleTaskWebView.setListener(webViewListener);
        singleTaskWebView.setBackgroundColor(Color.parseColor("#00000000"));
        if (singleTaskIdList != null && singleTaskIdList.size() > 0) {
            // Same for the single-task view with the first single-task id; with an empty list the
            // view is created but left blank.
            String singleTaskPreloadUrl = this.preloadUrl + this.singleTaskIdList.get(0);
            if (!TextUtils.isEmpty(singleTaskPreloadUrl)) {
                singleTaskWebView.openUrlPriorCache(singleTaskPreloadUrl);
            }
        }
    }

    private void handleOpenMediaUi() {
        try {
            // A null callback makes this call throw, and the exception is caught and printed.
            OfflineWebManager.getInstance().getNativeWebCallback()
                    .onOpenMediaUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从nativewebconfig.xml读取配置列表
    private boolean loadNativeWebConfig(String nativeWebConfig) {
        // Returns false only when the file cannot be opened or read, or when the XML is malformed.
        // A file with none of the known tags still returns true and keeps the current values.
        boolean result = true;
        InputStream input = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // For init and reloadConfigFile the path is localPkgPath +
            // "/webtemplate/nativewebconfig.xml".
            input = new FileInputStream(nativeWebConfig + "/nativewebconfig.xml");
            parser.setInput(input, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();

                        if ("version".equals(nodeName)) {
                            // nextText reads the element's text and moves to its end tag, so the
                            // next() at the bottom of the loop moves past it.
                            nativeWebVersion = parser.nextText();
                        }

                        // A list tag starts a new empty list that replaces the previous one, and
                        // each following id tag appends to it. A templateid or innertemplateid
                        // seen while its list is still null is dropped.
                        if ("templateidlist".equals(nodeName)) {
                            templateIdList = new ArrayList<String>();
                        }

                        if ("templateid".equals(nodeName)) {
                            String templateId = parser.nextText();
                            if (!TextUtils.isEmpty(templateId) && templateIdList != null) {
                                templateIdList.add(templateId);
                            }
                        }

                        // 获取内置网页的id列表
                        if ("innertemplatepath".equals(nodeName)) {
                            innerTemplatePath = parser.nextText();
                        }
                        if ("innertemplateidlist".equals(nodeName)) {
                            innerTemplateIdList = new ArrayList<>();
                        }
                        if ("innertemplateid".equals(nodeName)) {
                            String templateId = parser.nextText();
                            if (!TextUtils.isEmpty(templateId) && innerTemplateIdList != null) {
                                innerTemplateIdList.add(templateId);
                            }
                        }

                        if ("preloadurl".equals(nodeName)) {
                            preloadUrl = parser.nextText();
                        }

                        if ("singletasklist".equals(nodeName)) {
                            singleTaskIdList = new ArrayList<String>();
                        }

                        // singleTaskIdList starts as an empty list, so a singletaskid seen without
                        // a singletasklist tag is still appended.
                        if ("singletaskid".equals(nodeName)) {
                            String singleTaskId = parser.nextText();
                            if (!TextUtils.isEmpty(singleTaskId) &&
                                    singleTaskIdList != null) {
                                singleTaskIdList.add(singleTaskId);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // The stream is closed on every path out of the try, and a failure to close is only
            // printed.
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Answers a page's data request: callback names the JS function and id becomes its third
     * argument, and the payload and request id are the ones saved by isCanOpenByWebTemplate.
     */
    private void handleReceivingData(JSONObject detail) {
        try {
            String callback = detail.optString("callback");
            String id = detail.optString("id");
            JSONObject sendData = new JSONObject();
            sendData.put("jsonData", jsonData);
            sendData.put("semantic", semantic);
            sendData.put("dialogrequestid", mDialogRequestId);
            callJs(callback, 0, sendData.toString(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the same data to tmpl_receivingData without a request and with no id; openWebUrl uses
     * it when the page is already loaded.
     */
    private void notifyReceivingData(String jsonData, String semantic, String dialogrequestId) {
        try {
            JSONObject sendData = new JSONObject();
            sendData.put("jsonData", jsonData);
            sendData.put("semantic", semantic);
            sendData.put("dialogrequestid", dialogrequestId);
            callJs("tmpl_receivingData", 0, sendData.toString(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a javascript: call. For func f, data {"a":1} and id x it gives javascript:f(0,
     * {"a":1}, 'x'); with an empty id the third argument is left out. data is JSONObject text, so
     * it lands in the script as an object literal. Nothing runs when currentWebView is null.
     */
    private void callJs(String func, int code, String data, String id) {
        String jsCode = "";
        if ("".equals(id)) {
            jsCode = "javascript:" + func + "(" + code + ", " + data + ")";
        } else {
            jsCode = "javascript:" + func + "(" + code + ", " + data + ", '" + id + "')";
        }

        if (null != currentWebView) {
            // The script's return value is dropped by an empty callback.
            currentWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Shared by both views; only the WebResourceRequest form of shouldInterceptRequest does any
     * work. The String form returns null, shouldOverrideUrlLoading returns false, and
     * onJsCallNativeFunc returns false.
     */
    public ITMSWebViewListener webViewListener = new ITMSWebViewListener() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return handleInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean onJsCallNativeFunc(String event, JSONObject detail) {
            return false;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onScrollToBottom() {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        }
    };

    //Getter的接口
    public Context getContext(){
        // The context passed to init, which initWebViews uses to build both views.
        return context;
    }

    public String getLoadJasonData(){
        // Last payload passed to isCanOpenByWebTemplate, kept even when that call returned false.
        return jsonData;
    }

    public String getLocalPkgPath(){
        return localPkgPath;
    }

    public String getCurTid(){
        // Changes only when isCanOpenByWebTemplate accepts a template for display.
        return curTid;
    }
}
