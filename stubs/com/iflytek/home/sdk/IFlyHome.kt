// Stand-in for iFlytek's iFlyHome SDK entry point (com.iflytek.home.sdk.IFlyHome), the client of the
// iFlyHome smart-speaker cloud. What the client keeps on the phone (the account token, the WebViews registered
// with it and the device each one shows) is kept for real. The cloud's calls (the account's speakers, music,
// collections, play records) are answered by the speaker cloud stand-in (SpeakerCloud) for the account of the
// token the app signed in with, after a network round trip; a refusal comes back as an error response with the
// cloud's error body. With no
// token the cloud knows, every such call fails through its callback.
// The speaker's web pages load from the `iflyhome.web.url` system property when it is set. A registered
// WebView's page reaches the SDK's own handlers (closePage, openNewPage, requestRecordPermission, openBrowser)
// through the web bridge (webview/WebViewWrapper); a page it asks to open is kept under a new tag
// (tagConfigMap) until the app registers a WebView with that tag, which then loads it. A page's recording
// (startRecording, stopRecording) records the microphone; the audio recorded for a page's tag is kept
// (recordings), as the pages' audio goes nowhere else.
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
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

    private val cloud get() = SpeakerCloud.INSTANCE

    fun getUserInfo(callback: ResponseCallback) = serve("user/info", callback) { cloud.userInfo(it) }

    fun getUserDevices(callback: ResponseCallback) = serve("user/devices", callback) { cloud.userDevices(it) }

    fun deleteUserDevice(deviceId: String?, callback: ResponseCallback) =
        serve("user/devices/$deviceId", callback) { cloud.deleteDevice(it, deviceId) }

    fun updateDeviceAlias(deviceId: String?, alias: String?, callback: ResponseCallback) =
        serve("user/devices/$deviceId/alias", callback) { cloud.updateAlias(it, deviceId, alias) }

    fun getWebAccounts(callback: ResponseCallback) = serve("web-accounts", callback) { cloud.webAccounts(it) }

    fun getMusicControlState(deviceId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/state", callback) { cloud.musicState(it, deviceId) }

    fun musicControlPlay(deviceId: String?, mediaId: String?, sourceType: String?, callback: ResponseCallback) =
        serve("music/$deviceId/play", callback) { cloud.play(it, deviceId, mediaId) }

    fun musicControlPlayGroup(deviceId: String?, mediaId: String?, groupId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/play-group", callback) { cloud.playGroup(it, deviceId, mediaId, groupId) }

    fun musicControlResume(deviceId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/resume", callback) { cloud.setPlaying(it, deviceId, true) }

    fun musicControlStop(deviceId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/stop", callback) { cloud.setPlaying(it, deviceId, false) }

    fun musicControlNext(deviceId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/next", callback) { cloud.skip(it, deviceId, 1) }

    fun musicControlPrevious(deviceId: String?, callback: ResponseCallback) =
        serve("music/$deviceId/previous", callback) { cloud.skip(it, deviceId, -1) }

    fun musicControlSetVolume(deviceId: String?, volume: Int, callback: ResponseCallback) =
        serve("music/$deviceId/volume", callback) { cloud.volume(it, deviceId, volume) }

    fun getMusicGroups(deviceId: String?, callback: ResponseCallback) =
        serve("music/groups", callback) { cloud.musicGroups() }

    fun getGroupSection(sectionId: String?, deviceId: String?, callback: ResponseCallback) =
        serve("music/sections/$sectionId", callback) { cloud.groupSection(sectionId) }

    fun getPlayList(playlistId: String?, callback: ResponseCallback) =
        serve("music/playlists/$playlistId", callback) { cloud.playList(it, playlistId) }

    fun getSongs(groupId: String?, page: Int, pageSize: Int, callback: ResponseCallback) =
        serve("music/groups/$groupId/songs", callback) { cloud.songs(it, groupId, page, pageSize) }

    fun searchMusic(deviceId: String?, keyword: String?, page: Int, pageSize: Int, callback: ResponseCallback) =
        serve("music/search", callback) { cloud.search(it, keyword, page, pageSize) }

    fun getCollectionTags(callback: ResponseCallback) = serve("collections/tags", callback) { cloud.collectionTags() }

    fun getSongCollection(deviceId: String?, tagId: Int, callback: ResponseCallback) =
        serve("collections/$tagId", callback) { cloud.songCollection(it, tagId) }

    fun musicCollected(body: CollectionBody, callback: ResponseCallback) =
        serve("collections/like", callback) { cloud.collect(it, body) }

    fun deleteCollected(body: CollectionBody, callback: ResponseCallback) =
        serve("collections/unlike", callback) { cloud.uncollect(it, body) }

    fun loadPlaybackRecord(deviceId: String?, page: Int, callback: ResponseCallback) =
        serve("records/$deviceId", callback) { cloud.playbackRecords(it, deviceId, page) }

    fun playRecord(deviceId: String?, page: Int, mediaId: String?, sourceType: String?, callback: ResponseCallback) =
        serve("records/$deviceId/play", callback) { cloud.playRecord(it, deviceId, mediaId) }

    fun deleteRecord(ids: List<Int>, callback: ResponseCallback) =
        serve("records/delete", callback) { cloud.deleteRecords(it, ids) }

    /** Has the speaker cloud answer a call for the signed-in account; its refusal is an error response. */
    private fun serve(path: String, callback: ResponseCallback, work: (String) -> String) {
        val user = cloud.userOf(customToken)
        if (user == null) {
            fail(path, callback)
            return
        }
        val response: Response<String> = try {
            Response.success(work(user))
        } catch (refused: SpeakerCloud.Refused) {
            Response.error(refused.status, refused.body.toResponseBody("application/json".toMediaTypeOrNull()))
        }
        // The answer comes back after a network round trip, as the cloud's would.
        mainHandler.postDelayed({ callback.onResponse(response) }, ROUND_TRIP_MS)
    }

    private const val ROUND_TRIP_MS = 150L

    private fun fail(path: String, callback: ResponseCallback) {
        val call = UnavailableCall(path)
        mainHandler.post { callback.onFailure(call, IOException(UNAVAILABLE)) }
    }

    private const val UNAVAILABLE = "The iFlyHome speaker service is not available"

    /** A call to the speaker cloud without an account it knows: it fails whenever it runs. */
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
