package com.calverex.smart.messagepush.service.notify

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.RemoteController
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.messagepush.impl.AppPackage
import com.calverex.smart.messagepush.impl.MusicType
import com.calverex.smart.messagepush.impl.NotifyType
import com.calverex.smart.messagepush.impl.SystemPackage
import com.calverex.smart.messagepush.utils.Constant
import com.calverex.smart.messagepush.utils.MusicUtils
import com.calverex.smart.messagepush.utils.NotifyMessageUtils
import com.calverex.smart.thingtangramapi.TangramApiService

/**
 * Listens to posted notifications and to remote media metadata. It forwards both as in-app
 * broadcasts.
 */
@RequiresApi(18)
class SystemNotifyService : NotificationListenerService(), RemoteController.OnClientUpdateListener {

    companion object {
        const val TAG = "SystemNotifyService_TAG"
    }

    /**
     * One filter per service instance, so dedup state is lost when the service is recreated.
     */
    private val mNotifyFilterHelper : NotifyFilterHelper? by lazy {
        NotifyFilterHelper()
    }
    private var mRemoteController : RemoteController? = null
    private var mAudioManager : AudioManager? = null
    private val mTangramApiService : TangramApiService? by lazy {
        MicroContext.findServiceByInterface<TangramApiService>(TangramApiService::class.java.name)
    }

    override fun onCreate() {
        super.onCreate()
        L.i(TAG, "SystemNotifyService onCreate")
        // A failed media registration must not stop the notification listener from starting.
        try {
            registerRemoteController()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        L.i(TAG, "SystemNotifyService onDestroy")
        unRegisterRemoteController()
    }

    override fun onBind(intent: Intent?): IBinder? {
        L.i(TAG, "onBind")
        return super.onBind(intent)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        L.i(TAG, "onListenerConnected")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        L.i(TAG, "onListenerDisconnected")
        try {
            tryReconnectService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All handling lives in the overload that takes a ranking map.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        /* 暂时统一走 onNotificationPosted(sbn,rankingMap) */
        super.onNotificationPosted(sbn)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        // Clears the dedup entry so the same ongoing notification can be forwarded again once
        // reposted.
        mNotifyFilterHelper?.postNotifyRemoved(sbn)
    }

    fun tryReconnectService() {
        toggleNotificationListenerService()
        // requestRebind exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(
                ComponentName(applicationContext, SystemNotifyService::class.java)
            )
        }
    }

    override fun onNotificationPosted(
        sbn: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?
    ) {
        val packageName = sbn?.packageName
        L.i(TAG, "packageName:$packageName" + ", isOngoing:${sbn?.isOngoing}" + ", isClearable:${sbn?.isClearable}")
        // Config is read on the posting thread for each notification. If the service or path is
        // absent, the defaults are false, false and 0.
        val identifierDemotionMsgFilter = mTangramApiService?.path("wearable:config")?.valueBoolean("identifierDemotionMsgFilter",false) ?: false
        val identifierFilterAllOngoing = mTangramApiService?.path("wearable:config")?.valueBoolean("identifierFilterAllOngoing",false) ?: false
        val ongoingValidPeriod = mTangramApiService?.path("wearable:config")?.valueLong("ongoingValidPeriod",0L) ?: 0L
        L.i(TAG, "identifierDemotionMsgFilter:$identifierDemotionMsgFilter, identifierFilterAllOngoing:$identifierFilterAllOngoing, ongoingValidPeriod:$ongoingValidPeriod")
        // Parsing and broadcasting run on an IO thread and use the config values captured above.
        ThreadEnv.io().execute {
            packageName?.let {
                // System packages are never forwarded. Music apps are not forwarded but are
                // remembered as the music source.
                if (!SystemPackage.containsKey(packageName) && !MusicType.containsKey(packageName)) {
                    // A notification that cannot be parsed is dropped.
                    val content : Pair<String?, NotifyType> = NotifyMessageUtils.parseContent(sbn!!) ?: return@execute
                    // Ongoing notifications are filtered only while demotion filtering is off.
                    // They are then either all dropped or deduplicated by key.
                    if (sbn.isOngoing && !identifierDemotionMsgFilter) {
                        if (identifierFilterAllOngoing) return@execute
                        if(mNotifyFilterHelper?.allowSendToDevice(sbn, content, ongoingValidPeriod) == false) return@execute
                    }
                    // Non-ongoing notifications skip the dedup filter.
                    sendNotificationBroadcast(packageName, content)
                }
                if (MusicType.containsKey(packageName)) {
                    MusicUtils.saveMusicAppName(packageName)
                }
            }
        }
    }

    private fun toggleNotificationListenerService() {
        val pm = packageManager
        pm.setComponentEnabledSetting(
            ComponentName(this, SystemNotifyService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(this, SystemNotifyService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    @RequiresApi(18)
    private fun registerRemoteController() {
        mRemoteController = RemoteController(MicroContext.getApplication(), this)
        mAudioManager = MicroContext.getApplication().getSystemService("audio") as AudioManager
        val registered: Boolean =
            mAudioManager?.registerRemoteController(mRemoteController) == true
        // Synchronization mode is set only after a successful registration. A rejected mode is
        // logged and ignored.
        if (registered) {
            try {
                mRemoteController?.setSynchronizationMode(
                    RemoteController.POSITION_SYNCHRONIZATION_CHECK
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        L.i(TAG, "registerRemoteController registered:$registered")
    }

    @RequiresApi(18)
    private fun unRegisterRemoteController() {
        mAudioManager?.unregisterRemoteController(mRemoteController)
    }

    override fun onClientChange(clearing: Boolean) {
        L.i(TAG, "onClientChange: $clearing")
        // Clearing saved music info sends an empty Music broadcast so receivers drop the old
        // track.
        if (clearing) {
            MusicUtils.clearMusicInfo()
            postMusicBroadcast("")
        }
    }

    /**
     * The four-argument overload does the work.
     */
    override fun onClientPlaybackStateUpdate(state: Int) {}

    override fun onClientPlaybackStateUpdate(state: Int, stateChangeTimeMs: Long, currentPosMs: Long, speed: Float) {
        L.i(TAG, "onClientPlaybackStateUpdate: $state")
        postMusicBroadcast(MusicUtils.getMusicInfo())
    }

    override fun onClientTransportControlUpdate(transportControlFlags: Int) {}

    override fun onClientMetadataUpdate(metadataEditor: RemoteController.MetadataEditor?) {
        var artist = metadataEditor?.getString(2, "")
        val album = metadataEditor?.getString(1, "null")
        val title = metadataEditor?.getString(7, "null")
        L.i(TAG, "artist: $artist, album: $album, title: $title")
        if (artist != "" && artist != null) {
            artist = artist.trim()
        }
        // Title "Song" with artist "Band" gives "Song - Band". An empty artist leaves the title
        // alone.
        var result: String? = title
        if (!TextUtils.isEmpty(artist)) {
            result = "$result - $artist"
        }
        MusicUtils.saveMusicInfo(result)
        postMusicBroadcast(result)
    }

    private fun postMusicBroadcast(musicInfo: String?) {
        val content = Pair(musicInfo, NotifyType.MUSIC)
        sendNotificationBroadcast(AppPackage.Music.packageName, content)
    }
    private fun sendNotificationBroadcast(packageName: String, pair : Pair<String?, NotifyType>) {
        // Empty content is dropped except for MUSIC, so a cleared track still reaches receivers.
        if (TextUtils.isEmpty(pair.first) && pair.second != NotifyType.MUSIC) return
        L.i(TAG, "sendNotificationBroadcast:${pair.first}")
        val intent = Intent()
        intent.action = Constant.getBroadcastAction(this)
        // Restricts delivery to this app's own receivers.
        intent.setPackage(applicationContext.packageName)
        intent.putExtra("packageName", packageName)
        intent.putExtra("content", pair.first)
        // The enum name is sent; the receiver maps it back with NotifyType.getType.
        intent.putExtra("notify_type", pair.second.name)
        sendBroadcast(intent)
    }
}
