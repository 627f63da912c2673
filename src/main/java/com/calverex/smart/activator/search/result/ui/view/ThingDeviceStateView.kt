/*
 * Shows one control for a device's add state, picked from seven children stacked at the center of
 * a RelativeLayout: an add button, a done icon, a fail icon or unbind button, a progress ring, a
 * retry button or a looping loading animation. updateDeviceState(bean) stores the bean and sets
 * which child is visible. Every branch except DEVICE_PROCESSING_STATE zeroes the ring and the
 * bean's progress and cancels the ticker. In the processing state, startProcess runs a coroutine
 * in the bound owner's lifecycleScope that advances the ring by 1000/timeOut each second, writes
 * the value back to the bean, and calls DeviceTimeOutListener when the ring is full. Taps on the
 * children go to DeviceStateClickListener, and bindLifecycleOwner must be called before a
 * processing state arrives, or no ticker starts.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.util.d as logDebug
import com.calverex.smart.activator.search.result.util.i as logInfo
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.common.ktx.dp
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * description : 设备状态 view
 */
class ThingDeviceStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * After init, updateDeviceState leaves at most one of the seven children below visible, so
     * their click listeners never compete for the same spot.
     */
    private val ivAddDevice = TextView(context) //添加设备
    private val ivAddDeviceComplete = ImageView(context) //已完成
    private val ivAddDeviceFail = ImageView(context) //已失败
    private val ivAddDeviceFailByStrongBind = TextView(context) //已绑定
    private val circleProgressView = ThingCircleProgressView(context) //设备添加
    private val tvRetry = TextView(context) //重试
    private val loadingView = LottieAnimationView(context) // loading

    /**
     * Read only when the complete state is applied; changing it does not refresh what is already
     * on screen.
     */
    private var isShowSuccessEditBtn = true

    //当前状态
    private var deviceState: ThingDeviceStateEnum = ThingDeviceStateEnum.DEVICE_ADD_STATE

    /**
     * Called at most once per ticker run, when the progress reaches the full mark.
     */
    private var deviceTimeOutListener: DeviceTimeOutListener? = null

    /**
     * Supplies the lifecycleScope for the ticker; while it is null, startProcess stores null in
     * launch and no progress runs.
     */
    private var mParentLifecycleOwner: LifecycleOwner? = null

    /**
     * The current ticker, if any; startProcess checks it to avoid starting a second one, and
     * resetCircleProgress cancels it.
     */
    private var launch: Job? = null

    //设备点击事件
    private var deviceStateClickListener: DeviceStateClickListener? = null

    //设备信息
    private var itemData: ThingDisplayActiveBean? = null

    /**
     * Builds all children once in code, then applies the default DEVICE_ADD_STATE, which falls to
     * the else branch and shows only the add button.
     */
    init {
        gravity = Gravity.CENTER
        // This one 24dp square params object is used for the fail icon, the ring and the loading
        // view.
        val lp = LayoutParams(24.dp().toInt(), 24.dp().toInt())

        ivAddDevice.setPadding(12.dp().toInt(), 5.dp().toInt(), 12.dp().toInt(), 5.dp().toInt())
        ivAddDevice.setTextColor(resources.getColor(R.color.thing_theme_color_m1_n1))
        ivAddDevice.text = ThingSdk.getApplication().getString(R.string.thing_activactor_result_add)
        ivAddDevice.maxWidth = 102.dp().toInt()
        ivAddDevice.setSingleLine(true)
        // The label's text size changes in 2px steps between the t1 and t6 theme dimensions, so it
        // fits on one line within the 102dp width cap.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            ivAddDevice,
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t1),
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t6),
            2, TypedValue.COMPLEX_UNIT_PX
        )
        ivAddDevice.setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
        ivAddDevice.setOnClickListener {
            deviceStateClickListener?.onAddDeviceClick()
        }
        addView(ivAddDevice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The done icon is 18dp, smaller than the 24dp icons, and tinted with theme color n3;
        // tapping it asks to edit the device info.
        val completeLp = LayoutParams(18.dp().toInt(), 18.dp().toInt())
        ivAddDeviceComplete.setImageDrawable(
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.activator_item_device_complete
                )!!, ThingTheme.B3().n3
            )
        )
        ivAddDeviceComplete.setOnClickListener {
            deviceStateClickListener?.onEditInfoClick()
        }
        addView(ivAddDeviceComplete, completeLp)
        // Tinted with theme color n4; tapping it reports a failure tap.
        ivAddDeviceFail.setImageDrawable(
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.activator_item_device_fail
                )!!, ThingTheme.B3().n4
            )
        )
        ivAddDeviceFail.setOnClickListener {
            deviceStateClickListener?.onFailClick()
        }
        addView(ivAddDeviceFail, lp)

        // Shown instead of the fail icon when the bean reports a strong-bind error; it reuses the
        // add button's styling and sends the same onFailClick as the fail icon.
        ivAddDeviceFailByStrongBind.setPadding(12.dp().toInt(), 5.dp().toInt(), 12.dp().toInt(), 5.dp().toInt())
        ivAddDeviceFailByStrongBind.setTextColor(resources.getColor(R.color.thing_theme_color_m1_n1))
        ivAddDeviceFailByStrongBind.text =
            ThingSdk.getApplication().getString(R.string.unbind)
        ivAddDeviceFailByStrongBind.maxWidth = 102.dp().toInt()
        ivAddDeviceFailByStrongBind.setSingleLine(true)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            ivAddDeviceFailByStrongBind,
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t1),
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t6),
            2, TypedValue.COMPLEX_UNIT_PX
        )
        ivAddDeviceFailByStrongBind.setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
        ivAddDeviceFailByStrongBind.visibility = View.GONE
        ivAddDeviceFailByStrongBind.setOnClickListener {
            deviceStateClickListener?.onFailClick()
        }
        addView(
            ivAddDeviceFailByStrongBind,
            RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )

        // A tap on the ring while progress runs is passed on as a cancel.
        circleProgressView.setOnClickListener {
            deviceStateClickListener?.onCancelClick()
        }
        addView(circleProgressView, lp)

        tvRetry.setPadding(12.dp().toInt(), 5.dp().toInt(), 12.dp().toInt(), 5.dp().toInt())
        tvRetry.setTextColor(resources.getColor(R.color.thing_theme_color_m1_n1))
        tvRetry.text = ThingSdk.getApplication().getString(R.string.retry)
        tvRetry.maxWidth = 102.dp().toInt()
        tvRetry.setOnClickListener {
            deviceStateClickListener?.onRetryClick()
        }
        tvRetry.setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            tvRetry,
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t1),
            resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_t6),
            2, TypedValue.COMPLEX_UNIT_PX
        )
        addView(tvRetry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The Lottie file and its images come from the assets; because it loops forever, every
        // state except DEVICE_FETCH_WIFI_STATE cancels it when hiding it.
        loadingView.setAnimation("activator_search_device_loading.json")
        loadingView.imageAssetsFolder = "images"
        loadingView.repeatCount = LottieDrawable.INFINITE
        addView(loadingView, lp)

        updateDeviceState(deviceState)
    }

    /**
     * The owner is kept so the ticker, started with launchWhenStarted, suspends while the owner is
     * below STARTED.
     */
    fun bindLifecycleOwner(value: LifecycleOwner) {
        mParentLifecycleOwner = value
    }

    /**
     * Zeroes both the ring and the bound bean's saved progress, so a later processing state starts
     * empty; cancelling the job stops the ticker, since the loop only advances while active.
     */
    private fun resetCircleProgress() {
        logDebug("resetCircleProgress ${launch?.isCancelled},${launch == null}")
        circleProgressView.progress = 0f
        circleProgressView.refresh()
        itemData?.process = 0f
        launch?.let {
            it.cancel()
        }
    }

    /**
     * Progress uses a 0 to 1000 scale: with timeOut 60, each tick adds 1000/60 ≈ 16.67, so an
     * empty ring fills after about 60 seconds and onTimeOut fires. It does nothing while the ring
     * is hidden or a ticker is still active, and it needs itemData, which updateDeviceState(bean)
     * sets first.
     */
    fun startProcess() {
        if (circleProgressView.visibility == View.GONE) {
            return
        }
        logDebug("startProcess --- ${launch == null}，${mParentLifecycleOwner == null}")
        if (launch?.isActive == true) return
        launch = mParentLifecycleOwner?.lifecycleScope?.launchWhenStarted {
            // timeOut is both the tick count and the divisor, so one tick per second fills the
            // ring over timeOut seconds; a timeOut of 0 runs no ticks at all.
            for (i in 0 until itemData!!.timeOut) {
                // A paused bean ends the ticker but keeps its progress, so a later processing
                // state starts a new ticker from that value.
                if (itemData!!.deviceState == ThingDeviceStateEnum.DEVICE_PAUSE_STATE) {
                    launch?.cancel()
                    return@launchWhenStarted
                }
                // Any other state that is not processing cancels this job, so the isActive check
                // below skips the increment.
                if (itemData!!.deviceState != ThingDeviceStateEnum.DEVICE_PROCESSING_STATE) {
                    launch?.cancel()
                    launch?.join()
                }
                if (isActive) {
                    itemData!!.let {
                        // Progress is stored in the bean rather than the view and capped at 1000,
                        // so it survives rebinding the same bean.
                        it.process = (it.process + 1000.toFloat() / it.timeOut).coerceAtMost(1000f)
                    }
                    circleProgressView.progress = itemData!!.process
                    circleProgressView.refresh()
                    // The threshold sits just under 1000 so a float sum that lands at 999.99 still
                    // fires. The ticker ends once it fires, so progress resumed from a nonzero
                    // value stops at the full ring.
                    if (circleProgressView.progress >= 999) {
                        logInfo("isActive --------- timeout")
                        deviceTimeOutListener?.onTimeOut()
                        return@launchWhenStarted
                    }
                    // Waits one second between ticks; delay is cancellable, so cancelling the job
                    // during the wait ends the coroutine.
                    delay(1000)
                }
            }
        }
    }

    /**
     * Stores the bean before applying its state, so resetCircleProgress and startProcess act on
     * this bean's progress; its strong-bind flag is passed along as well.
     */
    fun updateDeviceState(itemData: ThingDisplayActiveBean) {
        this.itemData = itemData
        deviceState = itemData.deviceState
        updateDeviceState(deviceState, itemData.isStrongBindError())
    }

    /**
     * 更新当前显示状态
     */
    private fun updateDeviceState(tdse: ThingDeviceStateEnum, isStrongBindError: Boolean = false) {
        // Each branch sets the visibility of every child, so nothing from the previous state stays
        // shown.
        when (tdse) {
            ThingDeviceStateEnum.DEVICE_COMPLETE_STATE -> { // 完成
                resetCircleProgress()
                if (isShowSuccessEditBtn) {
                    ivAddDeviceComplete.visibility = View.VISIBLE
                } else {
                    ivAddDeviceComplete.visibility = View.GONE
                }

                ivAddDeviceFailByStrongBind.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                ivAddDeviceFail.visibility = View.GONE
                circleProgressView.visibility = View.GONE
                tvRetry.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
            }

            // The strong-bind flag matters only here, where it picks the unbind button over the
            // fail icon.
            ThingDeviceStateEnum.DEVICE_FAIL_STATE -> { // 失败、绑定失败
                resetCircleProgress()
                if (isStrongBindError) {
                    ivAddDeviceFailByStrongBind.visibility = View.VISIBLE
                    ivAddDeviceFail.visibility = View.GONE
                } else {
                    ivAddDeviceFail.visibility = View.VISIBLE
                    ivAddDeviceFailByStrongBind.visibility = View.GONE
                }

                ivAddDeviceComplete.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                circleProgressView.visibility = View.GONE
                tvRetry.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
            }

            // Shows the ring empty and still; only DEVICE_PROCESSING_STATE starts the ticker.
            ThingDeviceStateEnum.DEVICE_PROCESS_STATE -> { // 添加中
                resetCircleProgress()
                ivAddDeviceFailByStrongBind.visibility = View.GONE
                circleProgressView.visibility = View.VISIBLE
                ivAddDeviceFail.visibility = View.GONE
                ivAddDeviceComplete.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                tvRetry.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
            }

            // The ring is made visible before startProcess, because startProcess returns at once
            // while the ring is GONE; progress is not reset here, so a resumed bean continues from
            // its saved value.
            ThingDeviceStateEnum.DEVICE_PROCESSING_STATE ->{
                logDebug("DEVICE_PROCESSING_STATE --------  ")
                ivAddDeviceFailByStrongBind.visibility = View.GONE
                circleProgressView.visibility = View.VISIBLE
                ivAddDeviceFail.visibility = View.GONE
                ivAddDeviceComplete.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                tvRetry.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
                startProcess()
            }

            // Both retry states show the same retry button and clear the progress.
            ThingDeviceStateEnum.DEVICE_RETRY_STATE, ThingDeviceStateEnum.DEVICE_WIFI_RETRY_STATE ->{ //重试
                resetCircleProgress()
                ivAddDeviceFailByStrongBind.visibility = View.GONE
                tvRetry.visibility = View.VISIBLE
                circleProgressView.visibility = View.GONE
                ivAddDeviceFail.visibility = View.GONE
                ivAddDeviceComplete.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
            }

            // The only state that plays the loading animation; playAnimation runs again on each
            // update into this state.
            ThingDeviceStateEnum.DEVICE_FETCH_WIFI_STATE ->{ //获取wifi
                resetCircleProgress()
                ivAddDeviceFailByStrongBind.visibility = View.GONE
                tvRetry.visibility = View.GONE
                circleProgressView.visibility = View.GONE
                ivAddDeviceFail.visibility = View.GONE
                ivAddDeviceComplete.visibility = View.GONE
                ivAddDevice.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingView.playAnimation()
            }

            else -> { // 默认
                // Reached by DEVICE_ADD_STATE and by any other value not named above; shows the
                // add button.
                resetCircleProgress()
                ivAddDeviceFailByStrongBind.visibility = View.GONE
                ivAddDevice.visibility = View.VISIBLE
                ivAddDeviceComplete.visibility = View.GONE
                ivAddDeviceFail.visibility = View.GONE
                circleProgressView.visibility = View.GONE
                tvRetry.visibility = View.GONE
                loadingView.visibility = View.GONE
                if (loadingView.isAnimating) {
                    loadingView.cancelAnimation()
                }
            }
        }
    }

    /**
     * Takes effect at the next update into the complete state.
     */
    fun setIsShowSuccessEditBtn(isShowSuccessEditBtn: Boolean) {
        this.isShowSuccessEditBtn = isShowSuccessEditBtn
    }

    /**
     * Replaces any earlier listener; until one is set, taps on the children do nothing.
     */
    fun setOnDeviceStateClickListener(deviceStateClickListener: DeviceStateClickListener) {
        this.deviceStateClickListener = deviceStateClickListener
    }

    /**
     * Replaces any earlier listener; until one is set, a full ring ends the ticker without
     * notifying anyone.
     */
    fun setOnDeviceTimeOutListener(deviceTimeOutListener: DeviceTimeOutListener) {
        this.deviceTimeOutListener = deviceTimeOutListener
    }

    //监听
    interface DeviceStateClickListener {
        /**
         * 添加
         *
         */
        fun onAddDeviceClick()

        /**
         * 完成
         *
         */
        fun onEditInfoClick()

        /**
         * 失败
         *
         */
        fun onFailClick()

        /**
         * 取消
         *
         */
        fun onCancelClick()

        /**
         * 重试
         *
         */
        fun onRetryClick()
    }

    /**
     * Called from the ticker coroutine when the progress reaches 999 or more, after which that
     * ticker stops.
     */
    interface DeviceTimeOutListener {
        fun onTimeOut()
    }

}
