/*
 * Runs the camera QR-code pairing screen. It reads a Wi-Fi name, password and token from its
 * launch bundle and shows a QR-code fragment built from them. When the view model reports a failed
 * token refresh, it shows a refresh fragment instead. Token refreshing starts on the first resume,
 * repeats on later resumes and is cancelled on destroy. Leaving by the toolbar back button or a
 * back press passes the current token to the device activator's resumeTokenWhenExit and reports a
 * page-finish event, whose link mode depends on whether an SSID was supplied.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.baidu.a.l
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQRCodeFragment
import com.calverex.smart.activator.device.guide.ui.fragment.CameraQrCodeRefreshFragment
import com.calverex.smart.activator.device.guide.viewmodel.CameraQrCodeViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.stencil.utils.BaseActivityUtils

class DeviceCameraConfigActivity : BaseDeviceConfigActivity() {
    companion object {

        const val CAMERA_CONFIG_SSID = "config_ssid"
        const val CAMERA_CONFIG_PASS = "config_pass"
        const val CAMERA_CONFIG_TOKEN = "config_token"

        fun actionStart(
            context: Context?,
            ssid: String?,
            pass: String?,
            token: String?,
            requestCode: Int,
            isHideBack: Boolean
        ) {
            // A null context returns silently and starts nothing.
            if (context == null) return
            // The intent comes from l.a with the SSID extra; the password and token are then added
            // under the same keys that initBundle reads back.
            val intent: Intent =
                l.a(context, DeviceCameraConfigActivity::class.java, CAMERA_CONFIG_SSID, ssid)
                    .apply {
                        putExtra(CAMERA_CONFIG_PASS, pass)
                        putExtra(CAMERA_CONFIG_TOKEN, token)
                    }
            // An Activity context goes through BaseActivityUtils, which receives requestCode and
            // isHideBack. Any other context gets FLAG_ACTIVITY_NEW_TASK and a plain startActivity,
            // so requestCode and isHideBack are not used.
            if (context is Activity) {
                BaseActivityUtils.startActivity(
                    context,
                    intent,
                    requestCode,
                    isHideBack
                )
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private val viewModel: CameraQrCodeViewModel by viewModels()

    private var mSsid: String? = null
    private var mPass: String? = null
    /**
     * Separates the first onResume from later ones, so the refresh cycle is started only once.
     */
    private var isFirst = true

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)

        // With no bundle, both fields stay null and the token is left unset, but initData still
        // shows the QR fragment with those values.
        if (null == bundle) {
            return
        }

        // A missing SSID or password reads as an empty string, while a missing token has no
        // default and stays null.
        mSsid = bundle.getString(CAMERA_CONFIG_SSID, "")
        mPass = bundle.getString(CAMERA_CONFIG_PASS, "")
        viewModel.mToken = bundle.getString(CAMERA_CONFIG_TOKEN)
    }

    override fun initData() {
        super.initData()

        // The QR fragment is shown once with the bundle values. It is rebuilt each time
        // tokenCreateLiveData emits, so the new fragment carries the view model's current mToken.
        showCameraQRCodeView()
        viewModel.tokenRefreshLiveData.observe(this) {
            logi("tokenRefresh is $it")
            // Only a false emission switches to the refresh fragment; true values are just logged.
            if (!it) {
                showFragment(CameraQrCodeRefreshFragment())
            }
        }

        viewModel.tokenCreateLiveData.observe(this) {
            showCameraQRCodeView()
        }
    }

    override fun initWidget() {
        super.initWidget()

        findViewById<ThingCommonToolbar>(R.id.toolbar)
            .setToolbarBackgroundColor(ThingTheme.b1)
    }

    override fun onBackButtonClick() {
        super.onBackButtonClick()
        // The safe call skips the token handback when deviceActivator returns null.
        ThingOSActivator.deviceActivator()?.resumeTokenWhenExit(viewModel.mToken)
        ThingActivatorEventPointsUploadKit.getInstance().clickQrcodePageFinish(getCurrentLinkmode())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ThingOSActivator.deviceActivator()?.resumeTokenWhenExit(viewModel.mToken)
        ThingActivatorEventPointsUploadKit.getInstance().clickQrcodePageFinish(getCurrentLinkmode())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh cycle started in onResume.
        viewModel.cancelRefreshToken()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // The first resume starts the refresh cycle; each later resume, such as returning from
            // another screen, calls refreshToken instead.
            viewModel.startRefreshToken()
        } else {
            viewModel.refreshToken()
        }
    }

    private fun showCameraQRCodeView() {
        showFragment(
            CameraQRCodeFragment.newInstance(
                mSsid,
                mPass,
                viewModel.mToken
            )
        )
    }

    /**
     * A null or empty SSID reports QC_NO_WIFI; an SSID such as "Home" reports QC.
     */
    private fun getCurrentLinkmode() =
        if (mSsid.isNullOrEmpty()) {
            ConfigModeEnum.QC_NO_WIFI.type
        } else {
            ConfigModeEnum.QC.type
        }
}
