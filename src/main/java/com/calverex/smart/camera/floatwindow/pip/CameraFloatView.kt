/*
 * Floating camera window content for one device: it inflates the layout and builds its presenter.
 * Taps open the device panel, a double tap resizes the window, and the close button disconnects
 * and closes the window. Window attach and detach start and stop the stream by driving the
 * presenter and the camera view's onResume/onPause. Attach also binds the camera view's monitor to
 * the P2P camera. onDestroy is separate from detach and must be called by the window's owner to
 * release the camera.
 */
package com.calverex.smart.camera.floatwindow.pip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.floatwindow.databinding.CameraFloatLayoutBinding
import com.calverex.smart.camera.floatwindow.utils.FloatWindowManager
import com.calverex.smart.camera.floatwindow.view.OnDoubleTapListener
import com.calverex.smart.modular.annotation.ThingRequireApi
import com.calverex.smart.panelcaller.api.AbsPanelCallerService

@Keep
@ThingRequireApi(types = [AbsPanelCallerService::class])
class CameraFloatView(context: Context, devId: String) :
    ConstraintLayout(context), CameraFloatContract.View {
    private var binding: CameraFloatLayoutBinding
    private var mPresenter: CameraFloatPresenter? = null

    //当前devId
    private val devId: String = devId
    private var mAbsPanelCallerService: AbsPanelCallerService? = null

    init {
        // Inflates into this layout with attachToParent true. The later init steps then run in
        // order: service lookup, presenter creation, then listeners. The listener lambdas read
        // mPresenter and the service only when an event happens.
        binding = CameraFloatLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initData()
        initPresenter()
        initView()
    }

    private fun initData() {
        mAbsPanelCallerService = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsPanelCallerService::class.java.name)
                as? AbsPanelCallerService
    }

    private fun initView() {
        binding.viewFloatCamera.setOnClickListener {
            // Opening the panel needs an activity context from FloatWindowManager. If there is
            // none, the tap does nothing.
            FloatWindowManager.activityContext?.let {
                mAbsPanelCallerService?.goPanel(
                    it, mPresenter?.getDeviceBean()
                )
            }
        }
        // The same view also has a click listener. A single tap from this touch listener performs
        // the same panel navigation.
        binding.viewFloatCamera.setOnTouchListener(
            object : OnDoubleTapListener(context) {
                override fun onSingleTap() {
                    FloatWindowManager.activityContext?.let {
                        mAbsPanelCallerService?.goPanel(
                            it, mPresenter?.getDeviceBean()
                        )
                    }
                }

                override fun onDoubleTap() {
                    FloatWindowManager.setWindowSize()
                }
            }
        )

        binding.viewFloatClose.setOnClickListener {
            // Disconnects before closing, so the session is ended even though onDestroy is not
            // called here.
            mPresenter?.disconnect()
            FloatWindowManager.closeFloatWindow()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the listener first, then binds the monitor, then resumes the camera view.
        mPresenter?.onResume()
        mPresenter?.generateMonitor(binding.tcvFloatCamera.getMonitor())
        binding.tcvFloatCamera.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the model's listener but keeps the P2P session, so reattaching resumes it.
        // Full teardown happens only in onDestroy.
        mPresenter?.onPause()
        binding.tcvFloatCamera.onPause()
    }

    private fun initPresenter() {
        mPresenter = CameraFloatPresenter(context, this, devId)
    }

    override fun onConnectError() {
        binding.tvFloatLoadingError.visibility = View.VISIBLE
    }

    fun onDestroy() {
        mPresenter?.onDestroy()
    }
}
