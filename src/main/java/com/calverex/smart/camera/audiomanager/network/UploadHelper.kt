/*
 * Uploads a local audio file in three chained steps. It asks the backend for an upload URL and
 * key, encrypts the file with that key and PUTs the encrypted copy, then posts the file's metadata
 * so the backend records it. Each step starts from the previous step's callback.
 * FileUploadCallback and UploadAudioInfoCallback carry the chain and report through the one
 * caller-supplied callback as AudioUploadData. In-flight PUT calls are kept in a lock-guarded list
 * so onDestroy can cancel them.
 */
package com.calverex.smart.camera.audiomanager.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.network.http.HttpEventListener
import com.calverex.smart.android.network.http.dns.ThingOKHttpDNS
import com.calverex.smart.android.network.http.pin.ThingCertificatePinner
import com.calverex.smart.android.network.request.ThingSmartNetWorkExecutorManager
import com.calverex.smart.android.network.util.TLSSocketFactory
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil
import com.calverex.smart.camera.audiomanager.network.bean.AudioUrlGetBean
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody

class UploadHelper(private val context: Context) {

    /**
     * The client is built on the first fileUpload, so the network settings read in newOkHttpClient
     * (pinning, SDK mode, executor) are taken at that moment, not at construction.
     */
    private val mOkHttpClient: OkHttpClient by lazy { newOkHttpClient() }

    private var uploadBusiness: UploadBusiness? = UploadBusiness()
    /**
     * FileUploadCallback removes entries from OkHttp threads, so every access locks on the list
     * itself.
     */
    internal val mFileUploadCallArray = ArrayList<Call>()
    /**
     * Delivers byte-level progress and PUT failures on the main thread.
     */
    internal val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Entry point of the chain. If the URL request succeeds but yields a null bean, the chain ends
     * without invoking the callback.
     */
    fun upload(
        params: AudioUploadParams,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        // A missing file returns the no-argument AudioUploadData: isSuccess false, errCode -1 and
        // an empty errMsg. Other failures fill errMsg.
        if (!params.file.exists()) {
            callback.invoke(
                AudioUploadData()
            )

            L.i(
                TAG,
                "upload file is null"
            )

            return
        }

        L.i(
            TAG,
            "upload, file:" + params.file.absolutePath
        )

        uploadBusiness?.getAudioUploadUrl(params.devId, params.code, object :
            Business.ResultListener<AudioUrlGetBean> {
            override fun onSuccess(
                p0: BusinessResponse?,
                p1: AudioUrlGetBean?,
                p2: String?,
            ) {
                L.i(TAG, "getAudioUploadUrl success")

                p1?.let {
                    fileUpload(params, it, progress, callback)
                }
            }

            override fun onFailure(
                p0: BusinessResponse?,
                p1: AudioUrlGetBean?,
                p2: String?,
            ) {
                L.i(
                    TAG,
                    "getAudioUploadUrl fail, errorCode:" + p0?.errorCode + ", errorMsg:" + p2
                )

                callback.invoke(
                    AudioUploadData(p0?.errorCode, p0?.errorMsg)
                )
            }
        })
    }

    /**
     * Runs on whichever thread delivered the URL result and encrypts the file there,
     * synchronously, before the PUT is enqueued.
     */
    private fun fileUpload(
        uploadParams: AudioUploadParams,
        audioUrlGetBean: AudioUrlGetBean,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        // An empty URL is reported directly on the current thread, not posted to the main handler
        // like the PUT failures.
        if (TextUtils.isEmpty(audioUrlGetBean.url)) {
            L.i(
                TAG,
                "fileUpload invoke fail"
            )

            callback.invoke(
                AudioUploadData(
                    "-1",
                    "fileUpload url is empty"
                )
            )

            return
        }

        L.i(
            TAG,
            "fileUpload url:" + audioUrlGetBean.url
        )

        // If the MIME string does not parse, the body gets no media type of its own; headers from
        // the bean may still set a content type.
        val mediaType = AudioFileUtils.getMimeType(uploadParams.file).toMediaTypeOrNull()

        L.i(
            TAG,
            "encryptFile start"
        )

        // The returned file is the one uploaded and later deleted by FileUploadCallback. The
        // metadata step reads the original uploadParams.file instead.
        val encryptFile = FileEncryptionUtil.encryptFile(
            context,
            uploadParams.file,
            audioUrlGetBean.localKey
        )

        L.i(
            TAG,
            "encryptFile end"
        )

        val audioUploadBody = AudioUploadBody(
            RequestBody.create(
                mediaType,
                encryptFile
            ),
            {
                // Full progress is reported only after the audio info upload succeeds
                mMainHandler.post {
                    // Example: the body reports 1.0 once all bytes are written, and it is shown as
                    // 0.99; 0.5 passes through unchanged.
                    progress.invoke(it.coerceAtMost(0.99f))
                }
            }
        )

        val requestBuilder = Request.Builder()
            .url(audioUrlGetBean.url)
            .put(audioUploadBody)

        // Backend-supplied headers are added as given; addHeader appends, so a repeated name is
        // sent more than once, not replaced.
        for (entry in audioUrlGetBean.headers.entries) {
            requestBuilder.addHeader(
                entry.key,
                entry.value
            )
        }

        val request = requestBuilder.build()
        val uploadCall = mOkHttpClient.newCall(request)

        // The call is registered before enqueue so onDestroy can cancel it at any point. It also
        // means the callback's removal always finds an entry, even if the callback runs at once.
        synchronized(mFileUploadCallArray) { mFileUploadCallArray.add(uploadCall) }

        uploadCall.enqueue(
            FileUploadCallback(
                this,
                encryptFile,
                uploadCall,
                callback,
                audioUrlGetBean,
                uploadParams,
                progress
            )
        )
    }

    /**
     * Packet capture turns pinning off whatever the config flag says.
     */
    private fun isSupportSSLPinning(): Boolean {
        return !ThingSmartNetWork.mPacketCaptureEnabled &&
                ThingSmartNetWork.getThingSmartNetWorkConfig()
                    .isSupportSSLPinning
    }

    private fun newOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // All three timeouts are 10 seconds. The write timeout limits each individual write, not
        // the whole upload, so a large file can take longer overall.
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        // When the platform supplies an executor, OkHttp runs its calls on it instead of its own
        // default pool.
        val executorService: ExecutorService? = ThingSmartNetWorkExecutorManager.getNetWorkExcuter()

        if (executorService != null) {
            builder.dispatcher(Dispatcher(executorService))
        }

        if (isSupportSSLPinning()) {
            L.d(
                TAG,
                "isSupportSSLPinning"
            )

            // A null pinner leaves the client without pinning even though pinning was asked for;
            // this is only logged.
            val certificatePinner: CertificatePinner? = ThingCertificatePinner().createPinner()

            if (certificatePinner != null) {
                L.d(
                    TAG,
                    "builder.certificatePinner"
                )

                builder.certificatePinner(certificatePinner)
            } else {
                L.i(
                    TAG,
                    "builder do not set certificatePinner!"
                )
            }
        }

        builder.dns(ThingOKHttpDNS.getInstance())

        // Outside SDK mode the client is limited to HTTP/1.1, so HTTP/2 is never negotiated.
        if (!ThingSmartNetWork.mSdk) {
            val protocol = ArrayList<Protocol>()
            protocol.add(Protocol.HTTP_1_1)
            builder.protocols(protocol)

            L.d(
                TAG,
                "enable protocol 1.1"
            )
        }

        // This catch takes any Throwable, including the IllegalStateException and AssertionError
        // thrown by the two helpers below. When that happens the error is logged and the client
        // keeps OkHttp's default socket factory and trust manager.
        try {
            val systemDefaultTrustManager = systemDefaultTrustManager()
            val systemDefaultSslSocketFactory =
                systemDefaultSslSocketFactory(systemDefaultTrustManager)

            builder.sslSocketFactory(
                TLSSocketFactory(systemDefaultSslSocketFactory),
                systemDefaultTrustManager
            )

            L.d(
                TAG,
                "enable support protocols"
            )
        } catch (ex: Throwable) {
            L.e(
                TAG,
                "enable support protocols error" + ex.message
            )
        }

        return builder.build()
    }

    /**
     * Builds a TLS context with no key managers, the given trust manager and the default random
     * source. A GeneralSecurityException is turned into AssertionError, which newOkHttpClient
     * catches.
     */
    private fun systemDefaultSslSocketFactory(x509TrustManager: X509TrustManager): SSLSocketFactory {
        try {
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(
                null,
                arrayOf<TrustManager>(x509TrustManager),
                null
            )
            return sslContext.getSocketFactory()
        } catch (e: GeneralSecurityException) {
            L.e(
                TAG,
                "The system has no SSLSocketFactory"
            )
            throw AssertionError()
        }
    }

    private fun systemDefaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.getTrustManagers()
            // The builder's sslSocketFactory needs exactly one X509TrustManager, so anything else
            // is rejected. This IllegalStateException is not a GeneralSecurityException, so it
            // skips the catch below and reaches newOkHttpClient.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(
                        trustManagers
                    )
                )
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            L.e(
                TAG,
                "The system has no X509TrustManager"
            )
            throw AssertionError()
        }
    }

    /**
     * Cancelled calls are not removed here. OkHttp reports each cancel to
     * FileUploadCallback.onFailure, which deletes the encrypted file, posts a failure and removes
     * the entry.
     */
    fun onDestroy() {
        uploadBusiness?.onDestroy()

        synchronized(mFileUploadCallArray) {
            for (mFileUploadCall in mFileUploadCallArray) {
                mFileUploadCall.cancel()
            }
        }
    }

    /**
     * Third step, called from FileUploadCallback on OkHttp's thread. Duration and size are read
     * from the original file, not the encrypted copy. The map's "key" takes localKey, the
     * encryption key, while "path" takes the bean's key field.
     */
    @Throws(IOException::class)
    internal fun uploadAudioInfo(
        uploadParams: AudioUploadParams,
        audioUrlGetBean: AudioUrlGetBean,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        val paramsMap = mapOf<String, Any?>(
            "devId" to uploadParams.devId,
            "code" to uploadParams.code,
            "name" to uploadParams.name,
            "duration" to AudioFileUtils.getAudioFileInformation(uploadParams.file.absolutePath).durationMillis,
            "size" to uploadParams.file.length(),
            "key" to audioUrlGetBean.localKey,
            "bucket" to audioUrlGetBean.bucket,
            "path" to audioUrlGetBean.key
        )

        uploadBusiness?.uploadAudioInfo(
            paramsMap,
            UploadAudioInfoCallback(
                progress,
                callback,
                audioUrlGetBean
            )
        )
    }

    /**
     * Input for one upload; if file does not exist, upload reports failure at once.
     */
    class AudioUploadParams(
        val file: File,
        val devId: String,
        val code: String,
        val name: String
    )

    /**
     * The result handed to the caller once per chain. Success carries url and id with errCode 0;
     * failure leaves url empty, id -1 and errCode -1.
     */
    class AudioUploadData {
        var isSuccess = false
        var url = ""
        var id = -1
        var errMsg = ""
        var errCode = -1

        constructor()

        constructor(
            url: String,
            id: Int,
        ) {
            this.isSuccess = true
            this.url = url
            this.id = id
            this.errMsg = ""
            this.errCode = 0
        }

        /**
         * The string code is not parsed: errCode stays -1 and the given code appears only inside
         * errMsg. Example: ("-1", "timeout") gives errMsg "errCode:-1, errMsg:timeout", and a null
         * prints as "null".
         */
        constructor(
            errCode: String?,
            errMsg: String?,
        ) {
            this.isSuccess = false
            this.url = ""
            this.id = -1
            this.errMsg = ""
            this.errCode = -1

            this.errMsg =
                "errCode:" + errCode + ", errMsg:" + errMsg
        }

        override fun toString(): String {
            return "AudioUploadData(" +
                    "isSuccess=$isSuccess" +
                    ", url='$url', id=$id, errMsg='$errMsg', errCode=$errCode)"
        }
    }

    companion object {
        const val TAG = "UploadHelper"
    }
}
