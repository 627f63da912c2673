/*
 * Controls playback and volume on the music stream by sending media key presses through
 * AudioManager, and switches audio output between Bluetooth A2DP and the phone speaker. Play and
 * play/pause requests also queue a task on the io executor. If music is still silent three seconds
 * later, that task opens a music app and then, three seconds after that, sends one play/pause key.
 * The isOpenMusicApp flag is set before the task is queued and cleared on each of its exits.
 * Callers use the lazily created singleton in the companion object.
 */
package com.calverex.smart.messagepush.controller

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.messagepush.utils.MusicUtils
import com.calverex.smart.messagepush.utils.NotifyUtils
import com.calverex.smart.messagepush.utils.connectBluetoothA2dp
import com.calverex.smart.messagepush.utils.disconnectBluetoothA2dp
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * 音频控制，音乐未播放时会尝试打开音乐app并发送播放按键
 */
class AudioController {
    private val mContext: Context = MicroContext.getApplication()
    internal val mAudioManager: AudioManager =
        mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val mPackageManager: PackageManager = mContext.packageManager
    /**
     * If this executor is shut down, wakeupMusicApp queues nothing and leaves isOpenMusicApp
     * false.
     */
    private var mWakeupThread: ExecutorService = ThreadEnv.ioExecutor()
    /**
     * Set before the wakeup task is queued, so repeated play requests queue one launch sequence at
     * a time. Cleared when runWakeupMusicApp finishes or returns early.
     */
    private var isOpenMusicApp = false

    /**
     * Returns without queuing when music is already playing or a launch sequence is pending. The
     * flag is set only when the task is actually queued, so a shut-down executor cannot leave it
     * stuck at true.
     */
    private fun wakeupMusicApp() {
        if (mAudioManager.isMusicActive || isOpenMusicApp) {
            return
        }
        if (!mWakeupThread.isShutdown) {
            isOpenMusicApp = true
            mWakeupThread.execute {
                runWakeupMusicApp(this)
            }
        }
    }

    /**
     * On Android S and later, it connects A2DP and then restores the earlier playing state. For
     * example, if music was playing before the switch and is silent after the 850 ms wait, it
     * sends musicPlay, which may also start the app wakeup. On older versions it only resets the
     * mode to normal and turns speakerphone off.
     */
    fun changeToHeadSet() {
        L.d("MessagePush_TAG", "changeToHeadSet")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val preMusicActive = mAudioManager.isMusicActive
            connectBluetoothA2dp(mContext) {
                try {
                    // The wait blocks whichever thread runs the connect callback for 850 ms before
                    // the state is compared.
                    Thread.sleep(850)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // 确认下不同步的即state，保持原来的
                if (preMusicActive != mAudioManager.isMusicActive) {
                    if (mAudioManager.isMusicActive) {
                        musicStop()
                    } else {
                        musicPlay()
                    }
                }
            }
        } else {
            val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            am?.mode = AudioManager.MODE_NORMAL
            am?.isSpeakerphoneOn = false
        }
    }

    /**
     * Works like changeToHeadSet, but disconnects A2DP on S and later. On older versions it sets
     * communication mode and turns speakerphone on.
     */
    fun changeToSpeaker() {
        L.d("MessagePush_TAG", "changeToSpeaker")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val preMusicActive = mAudioManager.isMusicActive
            disconnectBluetoothA2dp(mContext) {
                try {
                    Thread.sleep(850)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // 确认下不同步的即state，保持原来的
                if (preMusicActive != mAudioManager.isMusicActive) {
                    if (mAudioManager.isMusicActive) {
                        musicStop()
                    } else {
                        musicPlay()
                    }
                }
            }
        } else {
            val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            am?.mode = AudioManager.MODE_IN_COMMUNICATION
            am?.isSpeakerphoneOn = true
        }
    }

    fun musicNext() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    fun musicPause() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    /**
     * The key is sent first, and wakeupMusicApp only queues its task if music is not already
     * active at that moment.
     */
    fun musicPlay() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY)
        wakeupMusicApp()
    }

    /**
     * Play/pause goes through the same wakeup path as play, so toggling while silent can also end
     * up opening a music app.
     */
    fun musicPlayPause() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        wakeupMusicApp()
    }

    fun musicPrevious() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    fun musicStop() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_STOP)
    }

    fun getCurrentVolume(): Int {
        // Reports the current volume index of the music stream, which getMaxVolume bounds from
        // above.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun isMusicActive(): Boolean {
        return mAudioManager.isMusicActive
    }

    fun volumeDown() {
        // Changes the volume by one device-defined step, and FLAG_SHOW_UI makes the system volume
        // panel appear.
        mAudioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI
        )
    }

    fun volumeUp() {
        mAudioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            AudioManager.FLAG_SHOW_UI
        )
    }

    companion object {
        /**
         * 单例
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioController() }

        /**
         * A full press is a down event followed by an up event with the same key code; receivers
         * act on the pair.
         */
        private fun sendKeyEvent(mAudioManager: AudioManager, keyCode: Int) {
            val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
            mAudioManager.dispatchMediaKeyEvent(eventDown)
            val eventUp = KeyEvent(KeyEvent.ACTION_UP, keyCode)
            mAudioManager.dispatchMediaKeyEvent(eventUp)
        }

        /**
         * Runs on the executor. Each early return clears the flag so that later play requests can
         * queue a new sequence.
         */
        private fun runWakeupMusicApp(instance: AudioController) {
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (instance.mAudioManager.isMusicActive) {
                instance.isOpenMusicApp = false
                return
            }
            // 未开启监听的权限，忽略
            if (!NotifyUtils.isNotificationListenerEnabled()) {
                instance.isOpenMusicApp = false
                return
            }
            // If MusicUtils names a package, that package's launch intent is started. A failure is
            // caught and printed, and the flow still goes on to the delayed key press.
            val activity: String? = MusicUtils.getMusicAppName()
            if (!TextUtils.isEmpty(activity)) {
                try {
                    instance.mContext.startActivity(instance.mPackageManager.getLaunchIntentForPackage(activity!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val musicIntent = Intent(Intent.ACTION_VIEW)
                musicIntent.addCategory(Intent.CATEGORY_DEFAULT)
                val musicUri = Uri.fromFile(File(""))
                musicIntent.setDataAndType(musicUri, "audio/*")
                val lists = instance.mPackageManager.queryIntentActivities(
                    musicIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                if (lists.isNotEmpty()) {
                    try {
                        instance.mContext.startActivity(
                            instance.mPackageManager.getLaunchIntentForPackage(
                                lists[0].activityInfo.packageName
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            try {
                // The second wait gives a freshly launched app time to start before it receives
                // the key.
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            sendKeyEvent(instance.mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            instance.isOpenMusicApp = false
        }
    }
}
