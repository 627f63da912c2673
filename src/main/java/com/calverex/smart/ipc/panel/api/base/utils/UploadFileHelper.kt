/*
 * Encrypts a file with a caller-given key and PUTs the encrypted result to a URL through OkHttp,
 * reporting progress and a FileUploadData result. The client is built lazily on first upload with
 * 10-second timeouts, an optional shared executor, optional certificate pinning, custom DNS,
 * HTTP/1.1 outside SDK mode, and a TLS socket factory over the system default trust manager. Every
 * in-flight Call is kept in a list locked on itself, so cancelFileUpload can cancel them all. Each
 * completion path deletes the encrypted file and removes its call from the list.
 */
package com.calverex.smart.ipc.panel.api.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.HttpEventListener
import com.calverex.smart.android.network.http.dns.ThingOKHttpDNS
import com.calverex.smart.android.network.http.pin.ThingCertificatePinner
import com.calverex.smart.android.network.request.ThingSmartNetWorkExecutorManager
import com.calverex.smart.android.network.util.TLSSocketFactory
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil
import com.calverex.smart.camera.audiomanager.network.AudioUploadBody
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.math.min
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class UploadFileHelper(private val context: Context) {
    /**
     * Calls are added in fileUpload before enqueue and removed in every onFailure and onResponse
     * path, always while holding this list's own lock.
     */
    private val mFileUploadCallArray = ArrayList<Call>()
    /**
     * Built once, so the pinning and protocol flags are read only when the first upload creates
     * the client.
     */
    private val mOkHttpClient by lazy { newOkHttpClient() }
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 创建OKHttp network的配置信息，此方法可额外给出一些定制，如证书固定，协议等。
     */
    private fun newOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        // When no shared executor is returned, OkHttp's default dispatcher is kept.
        ThingSmartNetWorkExecutorManager.getNetWorkExcuter()?.let {
            builder.dispatcher(Dispatcher(it))
        }
        // If createPinner returns null, the client is built without pinning rather than failing.
        if (isSupportSSLPinning) {
            L.d("UploadHelper", "isSupportSSLPinning")
            ThingCertificatePinner().createPinner()?.let {
                L.d("UploadHelper", "builder.certificatePinner")
                builder.certificatePinner(it)
            } ?: kotlin.run {
                L.i("UploadHelper", "builder do not set certificatePinner!")
            }
        }
        // 设置 dns 解析
        builder.dns(ThingOKHttpDNS.getInstance())
        // 不是SDK嵌入模式时只使用http1.1
        if (!ThingSmartNetWork.mSdk) {
            // Restricting the list to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 on these
            // connections.
            val protocols = ArrayList<Protocol>()
            protocols.add(Protocol.HTTP_1_1)
            builder.protocols(protocols)
            L.d("UploadHelper", "enable protocol 1.1")
        }
        // Both helpers throw AssertionError or IllegalStateException on failure; catching
        // Throwable lets the build continue with OkHttp's default TLS settings.
        try {
            val tlsVersion = systemDefaultTrustManager()
            val sslFactory = systemDefaultSslSocketFactory(tlsVersion)
            builder.sslSocketFactory(TLSSocketFactory(sslFactory), tlsVersion)
            L.d("UploadHelper", "enable support protocols")

        } catch (e: Throwable) {
            L.e("UploadHelper", "enable support protocols error" + e.message)
        }
        return builder.build()
    }

    private fun systemDefaultSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers and a null SecureRandom make the context use the platform defaults
            // for those parts.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            return sslContext.socketFactory
        } catch (e: GeneralSecurityException) {
            L.e("UploadHelper", "The system has no SSLSocketFactory")
            throw AssertionError() // The system has no TLS. Just give up.
        }
    }

    private fun systemDefaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initialising with a null KeyStore loads the system default certificate store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Exactly one X509TrustManager is required. IllegalStateException is not a
            // GeneralSecurityException, so it escapes this catch and is handled by the Throwable
            // catch in newOkHttpClient.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(
                        trustManagers))
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            // The system has no TLS. Just give up.
            L.e("UploadHelper", "The system has no X509TrustManager")
            throw AssertionError()
        }
    }

    /**
     * Completion callbacks remove calls under the same lock, so they wait until this loop ends and
     * cannot change the list while it is being iterated.
     */
    fun cancelFileUpload() {
        synchronized(mFileUploadCallArray) {
            for (call in mFileUploadCallArray) {
                call.cancel()
            }
        }
    }

    /**
     * 文件上传
     */
    fun fileUpload(url: String,
                   file: File,
                   key: String,
                   headers: Map<String, String>,
                   progress: ((Float) -> Unit),
                   callback: ((FileUploadData) -> Unit)): Call? {
        // An empty URL invokes the callback synchronously on the caller's thread with code "-1",
        // returns null, and skips encryption.
        if (TextUtils.isEmpty(url)) {
            L.i(TAG, "fileUpload invoke fail")
            callback(FileUploadData("-1", "fileUpload url is empty"))
            return null
        }
        L.i(TAG, "fileUpload url:$url")
        // An empty MIME type gives a null media type, so the body is sent without a content type.
        val mediaType = getMimeType(file).toMediaTypeOrNull()
        L.i(TAG, "encryptFile start")
        // Encryption runs synchronously on the calling thread before the request is built; the
        // returned file is the one sent and later deleted.
        val encryptFile = FileEncryptionUtil.encryptFile(context, key, file)
        L.i(TAG, "encryptFile end")
        val requestBody = RequestBody.create(mediaType, encryptFile)
        val audioUploadBody = AudioUploadBody(requestBody) { percent ->
            mMainHandler.post {
                // Progress is capped at 0.99, for example 1.0 becomes 0.99, so completion is
                // signalled only through callback.
                progress(min(percent, 0.99f))
            }
        }
        val request = Request.Builder()
                .url(url)
                .put(audioUploadBody)
        headers.entries.forEach { (key, value) ->
            request.addHeader(key, value)
        }
        val uploadCall = mOkHttpClient.newCall(request.build())
        // The call is registered before enqueue so cancelFileUpload can reach it as soon as it is
        // queued.
        synchronized(mFileUploadCallArray) { mFileUploadCallArray.add(uploadCall) }
        uploadCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                L.i(TAG, "fileUpload fail: ${e.message}")
                mMainHandler.post {
                    val fileUploadData = FileUploadData("-1", e.message)
                    // isCanceled lets the receiver tell a cancelFileUpload cancellation apart from
                    // a network error.
                    fileUploadData.isCanceled = call.isCanceled()
                    callback(fileUploadData)
                }
                encryptFile.delete()
                synchronized(mFileUploadCallArray) { mFileUploadCallArray.remove(uploadCall) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the status code and message are used afterwards, and both remain readable
                // after the body is closed.
                response.close()
                if (!response.isSuccessful) {
                    L.i(TAG, "fileUpload fail, url:$url")
                    // For example, a 404 gives errMsg "errCode:404, errMsg:Not Found", while the
                    // integer errCode field stays -1.
                    mMainHandler.post { callback(FileUploadData(response.code.toString(), response.message)) }
                    encryptFile.delete()
                    synchronized(mFileUploadCallArray) { mFileUploadCallArray.remove(uploadCall) }
                    return
                }
                L.i(TAG, "fileUpload success, url:$url")
                // Unlike the failure paths, this result is delivered directly on OkHttp's callback
                // thread, not posted to the main handler; it has isSuccess true, errCode 0 and id
                // 0.
                callback(FileUploadData(url, 0))
                encryptFile.delete()
                synchronized(mFileUploadCallArray) { mFileUploadCallArray.remove(uploadCall) }
            }
        })
        return uploadCall

    }

    fun getMimeType(file: File): String {
        var type = ""
        // For "/x/a.mp3" the extension is "mp3", which the platform maps to "audio/mpeg"; no
        // extension or an unknown one leaves type as "".
        val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        if (fileExtensionFromUrl != null) {
            val mimeTypeByExtension =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
            if (mimeTypeByExtension != null) {
                type = mimeTypeByExtension
            }
        }
        L.i(TAG, "type:$type")
        return type
    }

    /**
     * Packet capture mode disables pinning even when the network config enables it.
     */
    private val isSupportSSLPinning: Boolean
        get() = !ThingSmartNetWork.mPacketCaptureEnabled && ThingSmartNetWork.getThingSmartNetWorkConfig().isSupportSSLPinning


    companion object {
        const val TAG = "UploadFileHelper"

    }

    /**
     * 上传结果数据
     *
     * @param isSuccess 是否成功
     * @param url 回调url
     * @param id fd
     * @param errMsg  失败信息
     * @param errCode 失败错误码
     */
    class FileUploadData() {
        /**
         * These defaults describe a failed result; the secondary constructors switch on the
         * success fields or fill the combined errMsg.
         */
        var url = ""
        var isSuccess = false
        var id = -1
        var errMsg = ""
        var errCode = -1
        var isCanceled = false

        constructor(url: String, id: Int) : this() {
            this.isSuccess = true
            this.errCode = 0
            this.url = url
            this.id = id
        }

        /**
         * The string code appears only inside errMsg; for example ("-1", "timeout") gives
         * "errCode:-1, errMsg:timeout", and isSuccess stays false.
         */
        constructor(errCode: String?, errMsg: String?) : this() {
            this.errMsg = "errCode:$errCode, errMsg:$errMsg"
        }

        /**
         * isCanceled is not part of this text.
         */
        override fun toString(): String {
            return "FileUploadData(isSuccess=$isSuccess, url='$url', id=$id, errMsg='$errMsg', errCode=$errCode)"
        }

    }
}
