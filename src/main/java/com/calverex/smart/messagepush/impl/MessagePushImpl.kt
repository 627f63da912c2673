/*
 * Links phone-side events and connected Bluetooth devices in both directions. Device lists from
 * BlueCommonService feed registerTransferListener, which keeps one IThingDevice per qualifying
 * devId in listenerMap. That device's status and dp callbacks start the phone services on the
 * first online event and attach the BLE transfer listener. The phone, MMS and notification
 * services report to onResult, which drops repeats and sends each message to every tracked device
 * as a music, volume or notification packet through publishTransferData; bytes coming back from a
 * device go through processBleData to drive audio control or call rejection. startService must run
 * first, and stopService undoes both the services and every per-device registration.
 */
package com.calverex.smart.messagepush.impl

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.api.OnBleDataTransferListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.bluet.api.BlueCommonService
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener
import com.calverex.smart.home.sdk.api.IThingHomeDataManager
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.messagepush.IMessagePushManager
import com.calverex.smart.messagepush.api.SportManagerService
import com.calverex.smart.messagepush.controller.AudioController
import com.calverex.smart.messagepush.listener.ResultListener
import com.calverex.smart.messagepush.notification.HealthNotifyController
import com.calverex.smart.messagepush.phonelib.PhoneHelper
import com.calverex.smart.messagepush.service.IService
import com.calverex.smart.messagepush.service.TimeChangeService
import com.calverex.smart.messagepush.service.phone.PhoneService
import com.calverex.smart.messagepush.sport.SportDpsParse
import com.calverex.smart.messagepush.utils.FormatUtils
import com.calverex.smart.messagepush.utils.MusicUtils
import com.calverex.smart.messagepush.utils.SportUtils
import com.calverex.smart.messagepush.utils.UnicodeUtils
import com.calverex.smart.messagepush.utils.WeatherUtils
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as the ResultListener for all three phone services, so every message they capture arrives
 * at onResult on this object.
 */
class MessagePushImpl : IMessagePushManager, ResultListener {

    /**
     * Guards startCreate and stopService so the phone services start once and are stopped only if
     * they were started; it is a plain var, read and written from listener callbacks.
     */
    private var isCreateService: Boolean = false
    private var mBlueServiceImpl: BlueCommonService? = null
    /**
     * Its key set is the set of devices that receive pushes, keyed by devId. Entries are added
     * only in registerTransferListener and removed in clearItemDevice or
     * unregisterTransferListener.
     */
    private val listenerMap = ConcurrentHashMap<String, IThingDevice>()
    /**
     * Last volume sent per devId. It is seeded with -1 on registration so the first volume event
     * for a device is sent, and it is removed together with the listenerMap entry.
     */
    private val preSteamVolumeMap = ConcurrentHashMap<String, Int>()
    /**
     * Last content accepted per app package name, which onResult uses to drop repeats; stopService
     * clears it.
     */
    private val preMessage = ConcurrentHashMap<String, String>()
    private var timeChangeService: TimeChangeService? = null
    private val weatherUtils: WeatherUtils = WeatherUtils()
    /**
     * Set while a delayed play follow-up task is pending, so repeated play commands in that window
     * schedule only one task.
     */
    private val isMusicPlay = AtomicBoolean(false)

    /**
     * Created on first access. stopService touches these only after startCreate has set
     * isCreateService, so creation happens in startCreate.
     */
    private val notifyService: IService by lazy { notifyServiceFactory() }
    private val mmsService: IService by lazy { mmsServiceFactory() }

    /**
     * May be null; every use goes through a safe call, so a missing service only skips the offline
     * notification.
     */
    private val sportManagerService: SportManagerService? by lazy { sportManagerServiceFactory() }

    /**
     * Receives device-list changes from BlueCommonService: additions register a device and
     * deletions drop it.
     */
    private val blueServiceListener: ThingCombineDeviceUpdateListener = object : ThingCombineDeviceUpdateListener {
        override fun onDeviceAdd(bean: DeviceBean?) {
            registerTransferListener(bean)
        }

        override fun onDeviceDelete(devId: String?) {
            clearItemDevice(devId)
        }

        override fun onFamilyDeviceListUpdate(homeId: Long, list: MutableList<DeviceBean>?) {
            // Registration of each bean in a family list runs off the caller's thread.
            // registerTransferListener is synchronized, so these calls and onDeviceAdd cannot
            // interleave their check-and-insert.
            ThreadEnv.computation().execute {
                list?.forEach { registerTransferListener(it) }
            }
        }

    }
    /**
     * One instance is shared by every IThingDevice in listenerMap; the devId argument identifies
     * which device fired.
     */
    private val iDevListener: IDevListener = object : IDevListener {
        override fun onDpUpdate(devId: String?, dpStr: String?) {
            if (devId != null && !TextUtils.isEmpty(dpStr)) {
                // Keys in the raw JSON are dp ids. The loop rekeys each entry to the dp code
                // SportUtils returns for this devId before both parsers see it, so {id: value}
                // becomes {code: value}; if two ids map to one code, the later entry wins.
                val dps: Map<String, Any> =  JSON.parseObject(dpStr)
                val newDps: HashMap<String, Any> =  HashMap<String, Any>()
                for ((key, value) in dps) {
                    newDps[SportUtils.getDpToDpCode(devId, key)] = value
                }
                //  运动数据dps
                SportDpsParse.resolve(devId, newDps)
                //健康提醒
                HealthNotifyController.resolve(
                    devId,
                    newDps
                )
            }
        }

        // Online: make sure the phone services exist (a no-op after the first time), attach the
        // BLE listener for this device and schedule a task 2000 ms later. Offline: detach the BLE
        // listener and tell the sport service.
        override fun onStatusChanged(devId: String, online: Boolean) {
             L.i("MessagePush_TAG", "devId: ${devId}, online: ${online}")
            if (online) {
                startCreate()
                val previousDevice = getBleManager()
                previousDevice?.registerTransferListener(devId, bleListener)
                postMusicInfo()
            } else {
                val previousDevice = getBleManager()
                previousDevice?.unregisterTransferListener(devId, bleListener)
                sportManagerService?.notifyDeviceOffline(devId)
            }
        }

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
        }

        override fun onDevInfoUpdate(devId: String?) {
        }

        override fun onRemoved(devId: String?) {
        }

    }

    /**
     * Needs startService to have created timeChangeService; otherwise both safe calls do nothing.
     * On each time-change callback, the phone time is sent to every devId in listenerMap as the
     * map stands at callback time.
     */
    private fun addTimeReceiver() {
        timeChangeService?.init()
        timeChangeService?.addCallback {
            listenerMap.forEach { (t, _) ->
                getBleManager()?.publishSystemTimeWithDeviceId(t)
            }
        }
    }

    /**
     * Registers the weather provider with the BLE manager only when WeatherUtils reports
     * permission. Device requests are answered through getLocationWeather using the coordinates
     * the device supplies.
     */
    private fun addWeather() {
        if (weatherUtils.hasPermission()) {
            getBleManager()?.setLocationWeatherAbility { lat, lon, callback ->
                getLocationWeather(this, lat, lon, callback)
            }
        }
    }

    /**
     * Undoes registerTransferListener for one device by removing the BLE listener, the dp listener
     * and both map entries. A devId that was never registered is left alone.
     */
    internal fun clearItemDevice(devId: String?) {
        if (null != listenerMap[devId]) {
            val listener = listenerMap[devId]
            devId?.let { getBleManager()?.unregisterTransferListener(it, bleListener) }
            listener?.unRegisterDevListener()
            listenerMap.remove(devId)
            preSteamVolumeMap.remove(devId)
        }
    }

    /**
     * Looked up on every call rather than cached; a null result turns each caller's safe call into
     * a no-op.
     */
    private fun getBleManager(): IThingBleManager? = PluginManager.service<IThingBlePlugin>(
        IThingBlePlugin::class.java
    )?.thingBleManager

    private fun getDataInstance(): IThingHomeDataManager? = PluginManager.service<IThingHomePlugin>(
        IThingHomePlugin::class.java,
    )?.dataInstance


    /**
     * Called on every online event, so each reconnect schedules another MessagePushRunnable on the
     * io pool.
     */
    private fun postMusicInfo() {
        ThreadEnv.io().executeDelay(MessagePushRunnable(this, 0), 2000)
    }

    private val bleListener: OnBleDataTransferListener = OnBleDataTransferListener { data ->
        processBleData(data)
    }

    /**
     * Handles one command per packet by comparing BlePushPackage.getBleType(data) with each known
     * type in turn; unknown types get only the hex log. A stop command pauses audio and then at
     * once pushes the current track info through onResult.
     */
    private fun processBleData(data: ByteArray) {
        L.i(
            "MessagePush_TAG",
            FormatUtils.bytesToHexString(data, ":")
        )
        if (BlePushPackage.PHONE == BlePushPackage.getBleType(data)) {
            PhoneHelper.get().rejectCall(MicroContext.getApplication())
        } else if (BlePushPackage.MUSIC_PREVIOUS == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPrevious()
        } else if (BlePushPackage.MUSIC_PLAY_PAUSE == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPlayPause()
        } else if (BlePushPackage.MUSIC_NEXT == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicNext()
        } else if (BlePushPackage.MUSIC_STOP == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPause()
            val musicInfo = MusicUtils.getMusicInfo()
            L.i("MessagePush_TAG", "stop musicInfo:$musicInfo")
            onResult(musicInfo, AppPackage.Music, "")
        } else if (BlePushPackage.MUSIC_PLAY == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPlay()
            // 发送音乐信息到连接的手环
            if (isMusicPlay.get()) {
                return
            }
            isMusicPlay.set(true)
            ThreadEnv.io().executeDelay(MessagePushRunnable(this, 1), 300)
        } else if (BlePushPackage.VOLUME_UP == BlePushPackage.getBleType(data)) {
            AudioController.instance.volumeUp()
        } else if (BlePushPackage.VOLUME_DOWN == BlePushPackage.getBleType(data)) {
            AudioController.instance.volumeDown()
        } else if (BlePushPackage.MUSIC_PLAY_FOR_PHONE_SPEAKER == BlePushPackage.getBleType(data)) {
            AudioController.instance.changeToSpeaker()
        } else if (BlePushPackage.MUSIC_PLAY_FOR_BT == BlePushPackage.getBleType(data)) {
            AudioController.instance.changeToHeadSet()
        }
    }

    /**
     * Every outbound packet goes through here. It is sent only if the home data manager knows the
     * device and reports it online; the send result is only logged, with no retry.
     */
    private fun publishTransferData(devId: String, data: ByteArray) {
        L.i(
            "MessagePush_TAG",
            "publishTransferData=${FormatUtils.bytesToHexString(data, ":")}"
        )
        val deviceBean = getDataInstance()?.getDeviceBean(devId)
        if (null != deviceBean && deviceBean.getIsOnline() == true) {
            getBleManager()?.publishTransferData(devId, data, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "MessagePush_TAG",
                        "publishTransferData error code=$code error=$error"
                    )
                }

                override fun onSuccess() {
                    L.i(
                        "MessagePush_TAG",
                        "publishTransferData success"
                    )
                }
            })
        } else {
            L.e(
                "MessagePush_TAG",
                "publishTransferData device is offline devId:$devId"
            )
        }
    }

    /**
     * Builds the older music packet: a one-character play flag followed by the track text capped
     * at 100 characters. For example, playing "Song - Artist" gives "1Song - Artist". If
     * formatting throws, the stack trace is printed and nothing is sent.
     */
    private fun pushMusicData(content: String, deviceBean: DeviceBean) {
        val isPlaying = if (AudioController.instance.isMusicActive()) 1 else 0
        L.i(
            "MessagePush_TAG",
            "pushMusicData isMusicActive: $isPlaying"
        )
        var content1 = content
        if (content.length > 100) {
            content1 = content.substring(0, 100)
        }
        val formatInform = "$isPlaying$content1"
        L.i(
            "MessagePush_TAG",
            "dps device=" + deviceBean.name + " devId=" + deviceBean.devId
        )
        try {
            publishTransferData(
                deviceBean.devId,
                FormatUtils.parseNotice(formatInform, AppPackage.Music, "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the structured music packet by splitting content on " - " into title and artist. For
     * example, "Title - Artist - Live" gives title "Title" and artist "Artist", and the rest is
     * dropped.
     */
    private fun pushMusicDataNew(content: String, deviceBean: DeviceBean) {
        val isPlaying = if (AudioController.instance.isMusicActive()) 1 else 0

        L.i(
            "MessagePush_TAG",
            "pushMusicDataNew content:" + content + ", " + "isMusicActive: $isPlaying" + ", " +
                    "dps device=" + deviceBean.name + ", " + "devId=" + deviceBean.devId
        )
        var musicTitle = ""
        var musicArtist = ""
        val splitStr = content.split(" - ")
        // split always returns at least one element, so the size == 1 branch covers content with
        // no separator, including empty content; the artist then stays empty.
        if (splitStr.size >= 2) {
            musicTitle = splitStr[0].trim()
            musicArtist = splitStr[1].trim()
        } else if (splitStr.size == 1) {
            musicTitle = splitStr[0].trim()
        }

        // Only the title is capped at 100 characters; the artist is passed at full length.
        if (musicTitle.length > 100) {
            musicTitle = musicTitle.substring(0, 100)
        }

        try {
            publishTransferData(
                deviceBean.devId,
                FormatUtils.parseMusic(isPlaying, musicTitle, musicArtist)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends a notification only if the device opted in. Its dps are scanned for the dp whose
     * schema code is BRACELET_DP_CODE, and that dp's string value is checked by
     * FormatUtils.isAppPackageMessage for this app. Empty content, a missing or throwing schema
     * lookup, or no such dp ends without sending.
     */
    private fun pushNotifyData(
        deviceBean: DeviceBean,
        content: String,
        appPackage: AppPackage,
        phone: String
    ) {
        if (TextUtils.isEmpty(content)) {
            L.e(
                "MessagePush_TAG",
                "pushNotifyData ${appPackage.packageName} : content is null"
            )
            return
        }
        // Any exception from the schema chain counts as no schema, which ends the push.
        val schemaMap: Map<String, SchemaBean>? = try {
            deviceBean.productBean?.schemaInfo?.schemaMap
        } catch (e: Exception) {
            null
        }
        if (schemaMap == null) {
            return
        }
        if (deviceBean.dps != null) {
            deviceBean.dps.forEach { (t, value) ->
                if (schemaMap.containsKey(t)) {
                    schemaMap[t]?.let {
                        if (TextUtils.equals(it.code, BRACELET_DP_CODE)) {
                            (value as? String)?.let {
                                L.i(
                                    "MessagePush_TAG",
                                    "dps  value= ${it}  device=" + deviceBean.name + " devId=" + deviceBean.devId
                                )
                                if (FormatUtils.isAppPackageMessage(appPackage, it)) {
                                    publishTransferData(
                                        deviceBean.devId,
                                        FormatUtils.parseNotice(content, appPackage, phone)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends "current:max" only when the volume differs from the last value sent to this device.
     * For example, previous 5 and current 7 with max 15 sends "7:15" and stores 7; a second call
     * at 7 sends nothing.
     */
    private fun pushVolumeData(deviceBean: DeviceBean) {
        val preVolume = preSteamVolumeMap[deviceBean.devId]
        val currentVolume = AudioController.instance.getCurrentVolume()
        if (null == preVolume || preVolume != currentVolume) {
            preSteamVolumeMap[deviceBean.devId] = AudioController.instance.getCurrentVolume()
            val volumeInfo = AudioController.instance.getCurrentVolume()
                .toString() + ":" +
                    AudioController.instance.getMaxVolume()
            L.i(
                "MessagePush_TAG",
                "dps  device=" + deviceBean.name + " devId=" + deviceBean.devId
            )

            try {
                publishTransferData(
                    deviceBean.devId,
                    FormatUtils.parseNotice(
                        volumeInfo,
                        AppPackage.Volume, ""
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Synchronized so the null check and the insert into listenerMap happen as one step. Duplicate
     * beans for a devId are ignored, and only categories in CATEGORY_LIST are tracked. The BLE
     * transfer listener is attached later, in onStatusChanged, when the device comes online.
     */
    @Synchronized
    internal fun registerTransferListener(deviceBean: DeviceBean?) {
        if (deviceBean == null) {
            return
        }
        if (listenerMap[deviceBean.devId] == null) {
            if (CATEGORY_LIST.contains(deviceBean.deviceCategory)) {
                val thingDevice = ThingOSDevice.newDeviceInstance(deviceBean.devId)
                listenerMap[deviceBean.devId] = thingDevice
                preSteamVolumeMap[deviceBean.devId] = -1
                thingDevice.registerDevListener(iDevListener)
                L.i(
                    "MessagePush_TAG",
                    "registerTransferListener devId: " + deviceBean.devId
                )
            }
        }
    }

    /**
     * Receives every captured phone event. It drops NONE and empty Order messages, then drops
     * repeats, records the message, and pushes it to each tracked device according to its type.
     */
    override fun onResult(content: String, appPackage: AppPackage, phone: String) {
        val message = "${appPackage.name} : ${UnicodeUtils.toUnicode(content)} : ${phone}"
        if (appPackage != AppPackage.NONE && appPackage != AppPackage.Volume) {
            L.i(
                "MessagePush_TAG",
                message
            )
        }

        if (appPackage == AppPackage.NONE) {
            return
        }
        if (appPackage == AppPackage.Order && TextUtils.isEmpty(content)) {
            //if ios,message is null，ignore
            return
        }
        // 音视频不count
        val timeIntervals: Int = if (appPackage == AppPackage.MMS) {
            10000
        } else if (appPackage == AppPackage.Music || appPackage == AppPackage.Volume) {
            0
        } else {
            1000
        }
        // A message is a repeat when the last content stored for the same package contains it,
        // e.g. previous "Hi there" and new "Hi". A repeat is dropped if lastMessageTime is set and
        // less than the interval has passed: 10000 ms for MMS, 0 for Music and Volume (t < 0 is
        // then false, so these are never dropped), and 1000 ms otherwise. lastMessageTime is one
        // timestamp shared by all packages.
        if (preMessage[appPackage.packageName]?.contains(content) == true) {
            val t = System.currentTimeMillis() - lastMessageTime
            L.d("MessagePush_TAG", "timeIntervals: $t")
            if (lastMessageTime > 0 && t < timeIntervals) {
                L.e("MessagePush_TAG", "pushNotifyData return")
                return
            }
        }
        // Both values are updated only for accepted messages, so a dropped repeat does not extend
        // the window.
        lastMessageTime = System.currentTimeMillis()
        preMessage[appPackage.packageName] = content
        // Each device is looked up afresh; one the home data manager does not know is skipped
        // without affecting the rest.
        listenerMap.forEach { (t, _) ->
            val deviceBean = getDataInstance()?.getDeviceBean(t)
            if (deviceBean == null) {
                L.e(
                    "MessagePush_TAG",
                    "deviceBean is null"
                )
                return@forEach
            }
            when (appPackage) {
                AppPackage.Music -> {
                    // Music is pushed 1000 ms later in both packet formats, new format first,
                    // using the content and device captured now.
                    ThreadEnv.io().executeDelay({
                        pushMusicDataNew(content, deviceBean)
                        pushMusicData(content, deviceBean)
                    }, 1000)
                }
                AppPackage.Volume -> {
                    pushVolumeData(deviceBean)
                }

                else -> {
                    pushNotifyData(
                        deviceBean,
                        content,
                        appPackage,
                        phone
                    )
                }
            }
        }

    }


    /**
     * Must run before any device can be tracked: it hooks the device-list listener and creates
     * timeChangeService. If BlueCommonService is not found it returns early and leaves both unset,
     * so time callbacks are never registered.
     */
    override fun startService(context: Context) {
        L.i("MessagePush_TAG", "mBlueServiceImpl start add Listener")
        val services = MicroServiceManager.getInstance()
            .findServiceByInterface<BlueCommonService>(
                BlueCommonService::class.java.name
            ) ?: return
        mBlueServiceImpl = services
        services.registerCombineDeviceListener(blueServiceListener)
        timeChangeService = TimeChangeService()
    }

    /**
     * Services are stopped only if startCreate ran, but the rest of the cleanup always runs.
     * lastMessageTime is not reset, so the repeat window can span a restart.
     */
    override fun stopService(context: Context) {
        L.i("MessagePush_TAG", "stopService: $isCreateService")
        if (isCreateService) {
            isCreateService = false
            PhoneService.stopService(context)
            PhoneService.setResultListener(null)
            mmsService.stopService(context)
            mmsService.setResultListener(null)
            notifyService.stopService(context)
            notifyService.setResultListener(null)
        }
        preMessage.clear()
        mBlueServiceImpl?.unregisterCombineDeviceListener(blueServiceListener)
        unregisterTransferListener()
        timeChangeService?.onDestroy()
    }

    /**
     * Listeners are attached before each service starts, so results produced right after start
     * reach onResult. This runs from the first online status event, not from startService.
     */
    private fun startCreate() {
        L.i("MessagePush_TAG", "startCreate: $isCreateService")
        if (!isCreateService) {
            isCreateService = true
            addWeather()
            PhoneService.setResultListener(this)
            mmsService.setResultListener(this)
            notifyService.setResultListener(this)
            PhoneService.startService(MicroContext.getApplication())
            mmsService.startService(MicroContext.getApplication())
            notifyService.startService(MicroContext.getApplication())
            addTimeReceiver()
        }
    }

    /**
     * Detaches every tracked device from both the BLE listener and its dp listener, then empties
     * both maps. Devices come back only through new registerTransferListener calls.
     */
    private fun unregisterTransferListener() {
        listenerMap.forEach {
            getBleManager()?.unregisterTransferListener(it.key, bleListener)
            it.value.unRegisterDevListener()
        }
        listenerMap.clear()
        preSteamVolumeMap.clear()
    }

    /**
     * Time in epoch milliseconds of the last message onResult accepted. 0 means none yet, which
     * the repeat check treats as no window.
     */
    private var lastMessageTime: Long = 0

    companion object {
        /** Sends the track now playing to the connected device. */
        @JvmStatic
        fun sendMusicInfo(impl: MessagePushImpl) {
            impl.onResult(MusicUtils.getMusicInfo(), AppPackage.Music, "")
        }

        /** A while after the device asked to play: the play request may come again. */
        @JvmStatic
        fun onMusicPlayDelayed(impl: MessagePushImpl) {
            // Cleared first, so a play command arriving during the rest of this method schedules a
            // new task.
            impl.isMusicPlay.set(false)
            val musicInfo = MusicUtils.getMusicInfo()
            L.i("MessagePush_TAG", "play musicInfo:$musicInfo")
            // An empty track string is still sent as a Music result, so devices get a packet with
            // an empty title; non-empty info is only logged here.
            if (musicInfo.isEmpty()) {
                impl.onResult("", AppPackage.Music, "")
            }
        }

        /** A Bluetooth device asks for the weather where the phone is. */
        @JvmStatic
        fun getLocationWeather(impl: MessagePushImpl, lat: String?, lon: String?, callback: com.calverex.smart.home.sdk.callback.IThingResultCallback<String>?) {
            L.i("MessagePush_TAG", "getCurrentLocationWeather")
            impl.weatherUtils.getCurrentLocationWeather(lat, lon, callback)
        }

        private const val CATEGORY_BRACELET: String = "sb"
        private const val BRACELET_DP_CODE: String = "notification_push"

        /**
         * registerTransferListener tracks only devices whose deviceCategory is in this list, so
         * any other category gets no pushes.
         */
        private val CATEGORY_LIST: List<String> = listOf(
            "phc",
            "ddc",
            "ddzxc",
            "ddly",
            "hbc",
            "znddc",
            CATEGORY_BRACELET //手环 智能手表
        )
    }
}
