/*
 * Shows one floating camera window at a time and ties its life to the app around it.
 * openFloatWindow checks overlay permission and calls initConfig, which builds the FloatLayout
 * with its CameraFloatView once. initConfig also registers listeners for screen off, audio focus,
 * logout, process lifecycle and activity lifecycle, and closeFloatWindow unregisters all of them.
 * Activity callbacks keep activityStack current, and destroying the last tracked activity closes
 * the window. All state lives in this singleton's fields, and isShowing lets teardown run only
 * once per open.
 */
package com.calverex.smart.camera.floatwindow.utils

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.floatwindow.permission.FloatPermissionManager
import com.calverex.smart.camera.floatwindow.pip.CameraFloatView
import com.calverex.smart.camera.floatwindow.view.FloatLayout
import com.calverex.smart.camera.utils.L
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.ipc.panel.api.pip.IFloatWindow
import com.calverex.smart.modular.annotation.ThingOptionalApi
import java.lang.ref.WeakReference

/**
 * FloatWindow Manager
 */
@ThingOptionalApi(types = [AbsLoginEventService::class])
object FloatWindowManager : LifecycleObserver,
    AbsLoginEventService.LoginEventCallback {

    private const val TAG = "FloatWindowManager"

    /**
     * Receives mDevId when the window closes.
     */
    private var closeCallback: IFloatWindow? = null
    private var mAudioManager: AudioManager? = null
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set by initConfig and registerCloseWindowListener, and compared in isPlayInFloatWindow.
     */
    private var mDevId: String? = null
    private var mApplicationContext: Context? = null
    private var mScreenOffBroadcastReceiver: BroadcastReceiver? = null
    private var mAbsLoginEventService: AbsLoginEventService? = null

    private var mFloatLayout: FloatLayout? = null
    private var mVideoView: CameraFloatView? = null
    /**
     * True from a successful openFloatWindow until closeFloatWindow runs.
     */
    private var isShowing = false
    private var zoomSize = 1
    internal var mActivityWeak: WeakReference<Activity>? = null
    /**
     * Holds the toString() of each live activity, with no duplicates, so its size counts
     * activities rather than lifecycle events.
     */
    internal val activityStack = arrayListOf<String>()
    var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * The linear scan keeps entries unique; for example, a pause arriving after a resume of the
     * same activity adds nothing.
     */
    internal fun attachActivity(activity: Activity) {
        val activityStr = activity.toString()
        for (i in 0 until activityStack.size) {
            if (activityStack[i].contentEquals(activityStr)) {
                return
            }
        }
        activityStack.add(activityStr)
        L.i(TAG, "attachActivity,count=${activityStack.size},${activityStr}")
    }

    internal fun detachActivity(activity: Activity) {
        val activityStr = activity.toString()
        // Scans from the end. Entries are unique, so remove(str) drops the same entry that
        // matched.
        var index = activityStack.size - 1
        while (index >= 0) {
            val str = activityStack[index--]
            if (str.contentEquals(activityStr)) {
                activityStack.remove(str)
                L.i(TAG, "detachActivity,count=${activityStack.size},${str}")
                return
            }
        }
    }

    private fun initActivityWeak(activity: Activity) {
        // Records the first activity only; later activities replace it through the lifecycle
        // callbacks.
        if (null == mActivityWeak) {
            mActivityWeak =
                WeakReference(activity)
        }

        // Unregisters any previous callback set before registering a new one, so repeated opens
        // leave only one set active.
        activityLifecycleCallbacks?.let { activity.application?.unregisterActivityLifecycleCallbacks(it) }
        activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                L.i(TAG, "onActivityCreated,${activity}")
                attachActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                L.i(TAG, "onActivityDestroyed,${activity}")
                detachActivity(activity)
                // Closes the window once the last tracked activity is destroyed.
                if (activityStack.isEmpty()) {
                    closeFloatWindow()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                L.i(TAG, "onActivityPaused,${activity}")
                attachActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                L.i(TAG, "onActivityResumed,${activity}")
                // A resume keeps an existing reference, but a start replaces it, so
                // activityContext follows the most recently started activity.
                if (mActivityWeak == null) {
                    mActivityWeak = WeakReference(activity)
                }
                attachActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                mActivityWeak = WeakReference(activity)
                L.i(TAG, "onActivityStarted,${activity}")
                attachActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                L.i(TAG, "onActivityStopped,${activity}")
                attachActivity(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                //no ops
            }

        }
        activity.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @MainThread
    private fun initConfig(activity: Activity, devId: String, videoAspectRadio: Float) {
        // Runs before the early return, so every open re-registers the activity callbacks even
        // when the layout already exists.
        initActivityWeak(activity)
        // With a layout already built, devId and videoAspectRadio are ignored and the existing
        // view is reused.
        if (null != mFloatLayout) {
            return
        }
        mDevId = devId
        val context = activity.applicationContext
        mApplicationContext = activity.applicationContext
        registerScreenOffListener(context)
        registerAudioFocusChangeListener(context)
        registerLogoutListener()
        // The registered ON_STOP handler, onBackground, only logs.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        mFloatLayout = FloatLayout(context, videoAspectRadio)
        mVideoView = CameraFloatView(
            context,
            devId
        )
        mFloatLayout?.addView(mVideoView)
    }

    private fun registerAudioFocusChangeListener(context: Context) {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioFocusChangeListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                L.d(
                    TAG,
                    "onAudioFocusChange $focusChange"
                )
                // On a transient focus loss, the mode check runs 100 ms later through the layout's
                // handler, and it is skipped when no layout exists.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    mFloatLayout?.postDelayed({ checkAudioModeDeferred() }, 100)
                }
            }
        mAudioFocusChangeListener = audioFocusChangeListener
        mAudioManager?.requestAudioFocus(
            audioFocusChangeListener,
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    // Closes the float window when the device is ringing or in a call
    private fun checkAudioModeDeferred() {
        L.d(
            TAG,
            "onAudioFocusChange defer mode = ${mAudioManager?.mode}"
        )
        // Only ringtone or in-call mode closes the window. Other modes keep it open.
        if (mAudioManager?.mode == AudioManager.MODE_RINGTONE || mAudioManager?.mode == AudioManager.MODE_IN_CALL) {
            L.i(TAG, "closeFloatWindow in call or ringtone")
            closeFloatWindow()
        }
    }

    private fun registerLogoutListener() {
        // The lookup may return null, and then a logout does not close the window.
        mAbsLoginEventService =
            MicroServiceManager.getInstance()
                .findServiceByInterface(AbsLoginEventService::class.java.name) as AbsLoginEventService?
        mAbsLoginEventService?.let {
            it.registerLoginEventCallbacks(this)
        }
    }

    private fun registerScreenOffListener(context: Context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                // Intents with any other action are ignored.
                if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                    L.i(TAG, "closeFloatWindow screen off")
                    closeFloatWindow()
                }
            }
        }
        mScreenOffBroadcastReceiver = receiver
        context.registerReceiver(
            receiver,
            IntentFilter(Intent.ACTION_SCREEN_OFF)
        )
    }

    @MainThread
    fun closeFloatWindow() {
        // Makes a repeated close do nothing, so receivers and callbacks are not unregistered
        // twice.
        if (!isShowing) {
            return
        }
        L.i(TAG, "closeFloatWindow")
        isShowing = false
        closeCallback?.onClosePiPListener(mDevId)
        // The stored context is the activity's applicationContext, and callbacks can only be
        // unregistered from it when it is an Application.
        if (mApplicationContext is Application) {
            (mApplicationContext as Application).unregisterActivityLifecycleCallbacks(
                activityLifecycleCallbacks
            )
        }
        activityStack.clear()
        // Unregisters the receiver that registerScreenOffListener registered in initConfig.
        mApplicationContext?.unregisterReceiver(mScreenOffBroadcastReceiver)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        mAbsLoginEventService?.unregisterLoginEventCallbacks(this)
        mAudioManager?.abandonAudioFocus(mAudioFocusChangeListener)
        mAudioFocusChangeListener = null
        // The layout leaves the window before the view is destroyed. Clearing both fields lets the
        // next open rebuild them in initConfig.
        mFloatLayout?.removeFromWindow()
        mVideoView?.onDestroy()
        mFloatLayout = null
        mVideoView = null
    }

    override fun onLogin() {
        //no ops
    }

    override fun onLogout() {
        L.i(TAG, "closeFloatWindow on logout")
        closeFloatWindow()
    }

    /**
     * Runs when the whole process goes to the background. It logs but leaves the window open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        L.i(TAG, "closeFloatWindow app on stop")
    }

    @MainThread
    @JvmOverloads
    fun openFloatWindow(activity: Activity, devId: String, videoAspectRadio: Float = 16f / 9) =
        run {
            // When permission is not granted, API 24 and above return false. Lower API levels go
            // on and open the window anyway.
            if (!FloatPermissionManager.getInstance().applyFloatWindow(activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return@run false
                }
            }
            initConfig(activity, devId, videoAspectRadio)
            // The function's result is true once the layout is added and isShowing is set.
            mFloatLayout?.addToWindow()
            isShowing = true
            true
        }

    fun registerCloseWindowListener(devId: String, callback: IFloatWindow) {
        // Overwrites the device id set by initConfig, so the close callback and
        // isPlayInFloatWindow use this value.
        mDevId = devId
        closeCallback = callback
    }

    fun setWindowSize() {
        // Toggles the zoom: 1 becomes 2, and 2 or any other value becomes 1.
        zoomSize = if (zoomSize == 1) {
            2
        } else {
            1
        }
        mFloatLayout?.setZoom(zoomSize)
    }

    /**
     * Null when no activity was recorded or the weakly held activity has been collected.
     */
    val activityContext: Activity?
        get() = mActivityWeak?.get()

    fun isPlayInFloatWindow(devId: String?): Boolean {
        // True only while the window is showing for this device. A null devId matches only when
        // mDevId is also null.
        return isShowing && mDevId == devId
    }
}
