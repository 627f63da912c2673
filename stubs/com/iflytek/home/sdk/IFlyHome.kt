// Stand-in for iFlytek's iFlyHome SDK entry point (com.iflytek.home.sdk.IFlyHome), the client of the
// iFlyHome smart-speaker cloud. There is no speaker cloud here: what the client keeps on the phone
// (the account token, the WebViews registered with it and the device each one shows) is kept for
// real; every call that needs the cloud answers through its callback with the service's failure.
// The speaker's web pages load from the `iflyhome.web.url` system property when it is set. A registered
// WebView's page reaches the SDK's own handlers (closePage, openNewPage, requestRecordPermission, openBrowser)
// through the web bridge (webview/WebViewWrapper); a page it asks to open is kept under a new tag
// (tagConfigMap) until the app registers a WebView with that tag, which then loads it. A page's recording
// (startRecording, stopRecording) records the microphone; the audio recorded for a page's tag is kept
// (recordings), as there is no speaker cloud to send it to.
// The page's login handler opens the speaker account's sign-in page (openLogin: `<iflyhome.web.url>/login`) in
// a page the app opens for its tag; with no sign-in key for the speaker cloud no sign-in completes, so the
// account stays signed out and the sign-in page can only report that it ended (loginResult). Orders a page
// asks to pay (payOrder) go to the pay manager stand-in (pay/PayManager), which keeps them unpaid; nothing
// in the app starts a content account's authorisation, so no WebView has an authorisation callback.
package com.iflytek.home.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.iflytek.home.sdk.callback.IFlyHomeAuthCallback
import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback
import com.iflytek.home.sdk.callback.IFlyHomeLogoutCallback
import com.iflytek.home.sdk.callback.ResponseCallback
import com.iflytek.home.sdk.model.CollectionBody
import com.iflytek.home.sdk.pay.PayManager
import com.iflytek.home.sdk.record.Recorder
import com.iflytek.home.sdk.webview.RequestConfig
import com.iflytek.home.sdk.webview.WebViewWrapper
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

object IFlyHome {

    enum class LoginWay { STANDARD, CUSTOM_TOKEN }

    class Page(val webView: WebView, val callback: IFlyHomeCallback) {
        var deviceId: String? = null
        var page: String? = null
        var params: Map<String, String>? = null
    }

    private val tagCounter = AtomicInteger()
    /** The registered WebViews by tag. */
    val pages = HashMap<String, Page>()
    /** Pages the speaker's web asked to open, by the tag handed to the app for them. */
    val tagConfigMap = HashMap<String, RequestConfig>()
    /** The sign-in callbacks of the sign-in pages opened (openLogin), by the page's tag. */
    val tagLoginCallbackMap = HashMap<String, IFlyHomeLoginCallback>()
    /** The authorisation callback of each WebView that shows a content account's authorisation. */
    val authResultCallbackMap: MutableMap<WebView, IFlyHomeAuthCallback> = WeakHashMap()
    /** Pays the orders the speaker's web pages make. */
    var payManager: PayManager? = PayManager()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The app's context, kept once a WebView is registered; the browser handler starts activities from it. */
    var softReference: SoftReference<Context>? = null
        private set

    /** The page's recorder while it records (startRecording), kept after it stops. */
    var recorder: Recorder? = null

    /** The audio recorded for each page's tag. */
    val recordings = HashMap<String, ByteArrayOutputStream>()

    val recordDataCallback = Recorder.DataCallback { tag, data, length ->
        synchronized(recordings) {
            recordings.getOrPut(tag) { ByteArrayOutputStream() }.write(data, 0, length)
        }
    }

    var loginWay: LoginWay? = null
    var customToken: String? = null
        internal set

    fun generateTag(): String = "iflyhome_" + tagCounter.incrementAndGet()

    fun isReady(): Boolean = getToken() != null

    fun getToken(): String? = customToken

    /** Signs in with the app's own token for the speaker account; 1 when it was taken. */
    fun setCustomToken(token: String?): Int {
        if (token.isNullOrBlank()) {
            return -1
        }
        customToken = token
        loginWay = LoginWay.CUSTOM_TOKEN
        return 1
    }

    /** Forgets the account's token (a revoked sign-in). */
    fun removeToken() {
        customToken = null
        loginWay = null
    }

    /** Shows a content account's authorisation page (url) in the registered WebView of tag. */
    fun authorize(tag: String, url: String) {
        val entry = pages[tag] ?: return
        mainHandler.post { entry.webView.loadUrl(url) }
    }

    fun logout(callback: IFlyHomeLogoutCallback?) {
        customToken = null
        loginWay = null
        mainHandler.post { callback?.onLogoutSuccess() }
    }

    /** Takes a WebView under a new tag; the tag names it in openWebPage, openWebAccounts and updateToken. */
    fun register(webView: WebView, callback: IFlyHomeCallback): String {
        val tag = generateTag()
        attach(webView, callback, tag, null)
        return tag
    }

    /**
     * Takes a WebView for a page the speaker's web asked to open (tag, as handed to the app's
     * openNewPage; else an address): it shows the device deviceId and loads the page at once.
     */
    fun register(webView: WebView, callback: IFlyHomeCallback, tag: String?, deviceId: String?): String {
        val config = tag?.let { tagConfigMap[it] }
        val pageTag = if (config != null) tag else generateTag()
        attach(webView, callback, pageTag, deviceId)
        pages[pageTag]?.deviceId = deviceId
        val url = if (config == null) tag else if (config.isSendToken) withToken(config.url) else config.url
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else if (config != null) {
            showUnavailable(webView)
        }
        return pageTag
    }

    private fun attach(webView: WebView, callback: IFlyHomeCallback, tag: String, deviceId: String?) {
        webView.settings.javaScriptEnabled = true
        softReference = SoftReference(webView.context.applicationContext)
        callback.getWebViewClient()?.let { webView.webViewClient = it }
        val wrapper = WebViewWrapper(webView, tag)
        wrapper.registerHandler("closePage", ClosePageHandler(callback))
        wrapper.registerHandler("openNewPage", OpenNewPageHandler(callback))
        wrapper.registerHandler("requestRecordPermission", RequestRecordPermissionHandler(webView))
        wrapper.registerHandler("openBrowser", OpenBrowserHandler())
        wrapper.registerHandler("startRecording", StartRecordingHandler(webView, tag))
        wrapper.registerHandler("stopRecording", StopRecordingHandler())
        wrapper.registerHandler("login", LoginHandler(callback))
        wrapper.registerHandler("loginResult", LoginResultHandler(wrapper))
        wrapper.registerHandler("authSuccess", AuthSuccessHandler(wrapper))
        wrapper.registerHandler("authFailed", AuthFailedHandler(wrapper))
        wrapper.registerHandler("payOrder", PayOrderHandler(webView, deviceId.orEmpty()))
        wrapper.registerHandler("recordPermissionOpen", RecordPermissionOpenHandler(webView, callback))
        pages[tag] = Page(webView, callback)
    }

    /**
     * Opens the speaker account's sign-in page: it is kept under a new tag, which the callback's openNewPage
     * hands to the app to register a WebView for it; when the app shows no page the sign-in fails at once.
     */
    fun openLogin(callback: IFlyHomeLoginCallback) {
        val tag = generateTag()
        val config = RequestConfig()
        config.type = "login"
        config.url = System.getProperty("iflyhome.web.url")?.takeIf { it.isNotEmpty() }?.let { it.trimEnd('/') + "/login" }
        tagConfigMap[tag] = config
        tagLoginCallbackMap[tag] = callback
        if (!callback.openNewPage(tag)) {
            tagConfigMap.remove(tag)
            tagLoginCallbackMap.remove(tag)
            callback.onLoginFailed(2, Throwable("No page to sign in on."))
        }
    }

    private fun withToken(url: String?): String? {
        val token = customToken
        if (url.isNullOrEmpty() || token == null) return url
        return url + (if (url.contains('?')) '&' else '?') + "token=" + java.net.URLEncoder.encode(token, "UTF-8")
    }

    fun unregister(tag: String?) {
        pages.remove(tag)
    }

    fun openWebPage(tag: String?, page: String?, params: Map<String, String>?) {
        val entry = pages[tag] ?: return
        entry.page = page
        entry.params = params
        if (entry.deviceId == null) {
            entry.deviceId = params?.get("deviceId")
        }
        load(entry)
    }

    fun openWebAccounts(tag: String?, bindType: String?) {
        openWebPage(tag, "web-accounts", bindType?.let { mapOf("bindType" to it) })
    }

    /** The page under this tag now shows the device with this id; it is loaded again for it. */
    fun updateToken(deviceId: String?, tag: String?) {
        val entry = pages[tag] ?: return
        entry.deviceId = deviceId
        if (entry.page != null) {
            load(entry)
        }
    }

    private fun load(entry: Page) {
        val base = System.getProperty("iflyhome.web.url")
        if (base.isNullOrEmpty()) {
            showUnavailable(entry.webView)
            return
        }
        val query = LinkedHashMap<String, String>()
        entry.params?.let { query.putAll(it) }
        entry.deviceId?.let { query["deviceId"] = it }
        customToken?.let { query["token"] = it }
        val url = StringBuilder(base.trimEnd('/')).append('/').append(entry.page.orEmpty())
        query.entries.forEachIndexed { i, e ->
            url.append(if (i == 0) '?' else '&').append(e.key).append('=')
                .append(java.net.URLEncoder.encode(e.value, "UTF-8"))
        }
        entry.webView.loadUrl(url.toString())
    }

    private fun showUnavailable(webView: WebView) {
        webView.loadDataWithBaseURL(null, "<html><body><p>" + UNAVAILABLE + "</p></body></html>",
            "text/html", "utf-8", null)
    }

    fun getUserInfo(callback: ResponseCallback) = fail("user/info", callback)

    fun getUserDevices(callback: ResponseCallback) = fail("user/devices", callback)

    fun deleteUserDevice(deviceId: String?, callback: ResponseCallback) = fail("user/devices/$deviceId", callback)

    fun updateDeviceAlias(deviceId: String?, alias: String?, callback: ResponseCallback) =
        fail("user/devices/$deviceId/alias", callback)

    fun getWebAccounts(callback: ResponseCallback) = fail("web-accounts", callback)

    fun getMusicControlState(deviceId: String?, callback: ResponseCallback) = fail("music/$deviceId/state", callback)

    fun musicControlPlay(deviceId: String?, mediaId: String?, sourceType: String?, callback: ResponseCallback) =
        fail("music/$deviceId/play", callback)

    fun musicControlPlayGroup(deviceId: String?, mediaId: String?, groupId: String?, callback: ResponseCallback) =
        fail("music/$deviceId/play-group", callback)

    fun musicControlResume(deviceId: String?, callback: ResponseCallback) = fail("music/$deviceId/resume", callback)

    fun musicControlStop(deviceId: String?, callback: ResponseCallback) = fail("music/$deviceId/stop", callback)

    fun musicControlNext(deviceId: String?, callback: ResponseCallback) = fail("music/$deviceId/next", callback)

    fun musicControlPrevious(deviceId: String?, callback: ResponseCallback) = fail("music/$deviceId/previous", callback)

    fun musicControlSetVolume(deviceId: String?, volume: Int, callback: ResponseCallback) =
        fail("music/$deviceId/volume", callback)

    fun getMusicGroups(deviceId: String?, callback: ResponseCallback) = fail("music/groups", callback)

    fun getGroupSection(sectionId: String?, deviceId: String?, callback: ResponseCallback) =
        fail("music/sections/$sectionId", callback)

    fun getPlayList(playlistId: String?, callback: ResponseCallback) = fail("music/playlists/$playlistId", callback)

    fun getSongs(groupId: String?, page: Int, pageSize: Int, callback: ResponseCallback) =
        fail("music/groups/$groupId/songs", callback)

    fun searchMusic(deviceId: String?, keyword: String?, page: Int, pageSize: Int, callback: ResponseCallback) =
        fail("music/search", callback)

    fun getCollectionTags(callback: ResponseCallback) = fail("collections/tags", callback)

    fun getSongCollection(deviceId: String?, tagId: Int, callback: ResponseCallback) =
        fail("collections/$tagId", callback)

    fun musicCollected(body: CollectionBody, callback: ResponseCallback) = fail("collections/like", callback)

    fun deleteCollected(body: CollectionBody, callback: ResponseCallback) = fail("collections/unlike", callback)

    fun loadPlaybackRecord(deviceId: String?, page: Int, callback: ResponseCallback) =
        fail("records/$deviceId", callback)

    fun playRecord(deviceId: String?, page: Int, mediaId: String?, sourceType: String?, callback: ResponseCallback) =
        fail("records/$deviceId/play", callback)

    fun deleteRecord(ids: List<Int>, callback: ResponseCallback) = fail("records/delete", callback)

    private fun fail(path: String, callback: ResponseCallback) {
        val call = UnavailableCall(path)
        mainHandler.post { callback.onFailure(call, IOException(UNAVAILABLE)) }
    }

    private const val UNAVAILABLE = "The iFlyHome speaker service is not available"

    /** A call to the speaker cloud, which is not there: it fails whenever it runs. */
    private class UnavailableCall(private val path: String) : Call<String> {
        private var executed = false
        private var canceled = false

        override fun execute(): Response<String> {
            executed = true
            throw IOException(UNAVAILABLE)
        }

        override fun enqueue(callback: Callback<String>) {
            executed = true
            callback.onFailure(this, IOException(UNAVAILABLE))
        }

        override fun isExecuted(): Boolean = executed

        override fun cancel() {
            canceled = true
        }

        override fun isCanceled(): Boolean = canceled

        override fun clone(): Call<String> = UnavailableCall(path)

        override fun request(): Request = Request.Builder().url("http://localhost/iflyhome/$path").build()

        override fun timeout(): Timeout = Timeout.NONE
    }
}
