/*
 * Checks the Wi-Fi name and password entered for device pairing, then fetches a pairing token and
 * moves to the next step. confirmClick is the main entry point. It checks network availability,
 * the 5 GHz case, spaces at the edges of ssid and an empty password, and each failed check posts
 * to a LiveData that the screen observes to show a dialog. Input that passes goes to goNext, which
 * can stop with a length tip in QC mode. After that, requestToken chooses between a token request
 * by pid, a direct jump and a plain token request. jumpNext closes the loading dialog, then either
 * navigates through navController or posts the token to launchLiveData.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.wifiutil.NetworkUtils
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast

class WifiInputViewModel : ViewModel() {

    /**
     * The host screen must assign this before jumpNext runs; while it is null, the safe call makes
     * the navigation branch do nothing.
     */
    var navController: NavController? = null

    private val TAG = "WifiInputViewModel"

    /**
     * 配网方式为QC时，若输入的wifi名称或密码长度超过此值将弹出提示框
     */
    private val MAX_QC_PASSWORD_LEN = 20

    /**
     * checkWifiState posts true when Wi-Fi is disabled and false when it is enabled.
     */
    val wifiTipLiveData = MutableLiveData<Boolean>()

    /**
     * Only ever posted true, when a location permission or the system GPS check fails.
     */
    val locationTipLiveData = MutableLiveData<Boolean>()

    /**
     * requestToken sets this to true; jumpNext or either token error callback sets it back to
     * false.
     */
    val loadingDialogLiveData = MutableLiveData<Boolean>()

    /**
     * confirmClick posts false when the typed ssid is the current network and that network needs
     * no password, and true when the password is empty in other cases.
     */
    val emptyDialogLiveData = MutableLiveData<Boolean>()

    val containsBlankDialogLiveData = MutableLiveData<Boolean>()

    val qcLongTipDialogLiveData = MutableLiveData<Boolean>()

    /**
     * Its onlySupportWifi result decides, in both requestToken and jumpNext, whether token
     * handling is skipped in favour of navigation.
     */
    private val dataProvider = ResetDataRepo.dataProvider()

    /**
     * Carries the token from either request; posted only when onlySupportWifi is false.
     */
    val launchLiveData = MutableLiveData<String>()

    val show5GWarnDialogLiveData = MutableLiveData<Boolean>()

    /**
     * 二次确认组网wifi的信息
     */
    val recheckWifiInfoDialogLiveData = MutableLiveData<Boolean>()

    /**
     * The screen writes these before calling confirmClick or goNext; they are read as typed and
     * never trimmed here.
     */
    var ssid: String = ""
    var pass: String = ""

    val showNoWifiConnectedDialogLiveData = MutableLiveData<Boolean>()

    /**
     * Requests a token for the current space only. On error it hides the loading dialog and toasts
     * the returned message; on success it passes the token to jumpNext.
     */
    private fun getDevConfigToken(linkMode: Int) {
        logi("getDevConfigToken ")
        ThingActivatorCoreKit.getCommonBizOpt()
            .getTokenByRelation(
                getCurSpaceId(),
                object : IResultResponse<String> {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        loge("getTokenByRelation failure , errorcode = $errorCode" + ",errorMsg = $errorMsg")
                        loadingDialogLiveData.postValue(false)
                        ThingToast.show(ThingSdk.getApplication(), errorMsg)
                    }

                    override fun onSuccess(result: String) {
                        logi("getDevConfigToken success , result=$result", TAG)
                        jumpNext(linkMode, result)
                    }
                }
            )
    }

    /**
     * Same flow as getDevConfigToken, but the request also carries the pid, and the error path
     * writes no log.
     */
    private fun getDevConfigTokenByPid(linkMode: Int, pid: String) {
        logi("getDevConfigTokenByPid")
        ThingActivatorCoreKit.getCommonBizOpt()
            .getTokenByRelation(
                getCurSpaceId(),
                pid,
                object : IResultResponse<String> {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        loadingDialogLiveData.postValue(false)
                        ThingToast.show(ThingSdk.getApplication(), errorMsg)
                    }

                    override fun onSuccess(result: String) {
                        logd("getDevConfigTokenByPid::result=$result", TAG)
                        jumpNext(linkMode, result)
                    }
                }
            )
    }

    /**
     * The token stays empty when requestToken skips the request. The loading dialog is hidden
     * first on every path.
     */
    private fun jumpNext(linkMode: Int, token: String = "") {
        loadingDialogLiveData.postValue(false)
        logi("jumpNext , linkmode=$linkMode,token = $token", TAG)
        if (dataProvider.onlySupportWifi()) {
            navController?.navigateAction(R.id.action_wifi_to_reset)
        } else {
            launchLiveData.postValue(token)
        }
    }

    /**
     * 校验是否包含空格
     * @return true 包含空格，false 未包含空格
     */
    fun checkSsidContainsBlank(): Boolean {
        // Only the edges are checked, so a name like "my wifi" with an inner space passes.
        if (ssid.startsWith(" ") || ssid.endsWith(" ")) {
            containsBlankDialogLiveData.postValue(true)
            return true
        }
        return false
    }


    /**
     * Applies the same 5 GHz gate as confirmClick with no other checks; passing checked as true
     * lets a 5 GHz network through.
     */
    fun checkWifiFrequency(linkMode: Int, checked: Boolean) {
        if(!checked && NetworkUtils.is5G) {
            //5G 提示
            show5GWarnDialogLiveData.postValue(true)
        } else {
            goNext(linkMode)
        }
    }

    /**
     * The location tip is only considered when Wi-Fi is enabled, and it appears if either the
     * permission check or the GPS check fails.
     */
    fun checkWifiState() {
        if (!NetworkUtils.isEnabled) {
            wifiTipLiveData.postValue(true)
        } else {
            wifiTipLiveData.postValue(false)
            if (!PermissionUtil.checkOneLocationPermission(ThingSdk.getApplication())
                || !PermissionUtil.checkSystemGPSLocation(ThingSdk.getApplication())
            ) {
                locationTipLiveData.postValue(true)
            }
        }
    }

    /**
     * 此处点击下一步的时候获取token
     */
    fun confirmClick(linkMode: Int, checked: Boolean, needCheck5G: Boolean) {
        // This check runs before all others, so with no network no other dialog is posted.
        if (!NetworkUtil.networkAvailable(ThingBaseSdk.getApplication())) {
            showNoWifiConnectedDialogLiveData.postValue(true)
            return
        }
        // The 5 GHz warning takes priority over the blank check, so a 5 GHz network with a padded
        // ssid shows only the 5 GHz dialog.
        if (!checked && NetworkUtils.is5G) {
            //5G 提示
            show5GWarnDialogLiveData.postValue(true)
        } else if (!ssid.startsWith(" ") && !ssid.endsWith(" ")) {
            // 输入部分开头和尾部无空格
            if (TextUtils.equals(
                    Wifi.currentSSID(),
                    ssid
                ) && !Wifi.needPassword()
            ) {
                // On this path goNext is not called, so no token is requested.
                emptyDialogLiveData.postValue(false)
            } else if (TextUtils.isEmpty(pass)) {
                emptyDialogLiveData.postValue(true)
            }
            else if (needCheck5G) {
                // When needCheck5G is true, the user confirms the Wi-Fi details in a dialog
                // instead of proceeding directly.
                recheckWifiInfoDialogLiveData.postValue(true)
            } else {
                goNext(linkMode)
            }
        } else {
            containsBlankDialogLiveData.postValue(true)
        }
    }

    /**
     * Appends the help text after wifiContent and makes only that part clickable. For example,
     * "Tip" plus "Help" becomes "Tip Help " (length 9), with ssLength 3, so the span covers
     * indices 3 to 8, which is " Help" without the trailing space.
     */
    fun getWifiContent(wifiContent: String): SpannableString {
        val sb = StringBuilder()
        sb.append(wifiContent).append(" ").append(getString(R.string.config_wifi_set_router_help))
        val ssLength = wifiContent.length
        val spanString = SpannableString(sb.trim().toString() + " ")
        val span = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                ThingActivatorEventPointsUploadKit.getInstance().clickCommonLink("wifi_connect")
                CommonServiceManager.getHelpUrl { }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end becomes part of the
        // clickable range.
        spanString.setSpan(span, ssLength, spanString.length-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spanString
    }

    fun goNext(linkMode: Int) {
        // In QC mode, a password or ssid longer than 20 characters shows the tip instead of
        // requesting a token.
        if(linkMode == ConfigModeEnum.QC.type && (pass.length > MAX_QC_PASSWORD_LEN  || ssid.length > MAX_QC_PASSWORD_LEN)) {
            qcLongTipDialogLiveData.postValue(true)
        } else {
            requestToken(linkMode)
        }
    }

    fun requestToken(linkMode: Int) {
        //场景：AP配网且设备只支持一种配网方式时按pid获取token
        logi("requestToken linkmode = $linkMode")
        loadingDialogLiveData.postValue(true)
        val category = ActivatorContext.targetActivatorCategory
        val linkModes = category?.linkModes
        // The size falls back to 0 when either the category or its linkModes is null, which blocks
        // the pid branch.
        val size = if (category != null && linkModes != null) linkModes.size else 0
        val pid = category?.pid ?: ""
        logi("pid = $pid, linkModeSize = $size")
        // The pid request needs AP mode, exactly one link mode and a non-empty pid, and it takes
        // precedence over the onlySupportWifi check.
        if (linkMode == ConfigModeEnum.AP.type && size == 1 && !TextUtils.isEmpty(pid)) {
            getDevConfigTokenByPid(linkMode, pid)
        } else if (dataProvider.onlySupportWifi()) {
            jumpNext(linkMode)
        } else {
            getDevConfigToken(linkMode)
        }
    }

    /**
     * Both token requests read the space id through this method.
     */
    private fun getCurSpaceId(): Long {
        return SDKOperateManager.getSpaceId()
    }

}
