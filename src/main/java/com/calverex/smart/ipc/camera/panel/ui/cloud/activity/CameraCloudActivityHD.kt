/*
 * Extends the cloud playback activity for large-screen layouts by routing style, orientation and
 * sizing through a lazily created CameraPanelStyleDelegator, which receives this activity as both
 * of its constructor arguments. onCreate hands the saved state to the delegator before the parent
 * runs. Each orientation switch lets the delegator react first, then resizes the window from the
 * overridden screen sizes and sets the decor view visibility flag. Most other overrides simply
 * return the delegator's values.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil
import com.calverex.stencil.base.activity.PadStyleAdapter

class CameraCloudActivityHD : CameraCloudActivity(), FakeConfiguratorGetter {

    /**
     * Built on first access, so the first override that touches it creates it.
     */
    private val delegator by lazy { CameraPanelStyleDelegator(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the delegator is initialised before the parent's creation
        // logic.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // Resize comes after the delegator switch because getScreenWidth/Height read
        // isPadLandscape from the delegator.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize() {
        // Leaves the window unchanged when the activity has none.
        window ?: return
        val params = window.attributes
        params.width = screenWidth
        params.height = screenHeight
        window.attributes = params
    }

    override fun getScreenWidth(): Int {
        // In pad landscape the parent's width is used; otherwise the delegator's width is used.
        return if (isPadLandscape) super.getScreenWidth() else delegator.screenWidth
    }

    override fun getScreenHeight(): Int {
        return if (isPadLandscape) super.getScreenHeight() else delegator.screenHeight
    }

    private fun showStatusBar(visible: Boolean) {
        try {
            if (visible) {
                window?.decorView?.systemUiVisibility = View.VISIBLE
            } else {
                window?.decorView?.systemUiVisibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getSafeAreaSize(context: Context): IntArray {
        return if (delegator.isPadLandscape) {
            // Falls back to a 0 by 0 area when DensityUtil returns null.
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        } else {
            LargeScreenUtil.getPadSafeArea(context)
        }
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator's return value is not used; the returned params always come from the
        // parent.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return delegator.customPadStyleAdapter
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        // The activity itself is returned as the FakeConfigurator.
        return this
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation
    }

    override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }
}
