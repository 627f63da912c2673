/*
 * Drives the device reset guide screen: it builds the list of pairing modes to show, decides which
 * dialog or next step a chosen mode leads to, and fetches the pairing token (and, for some modes,
 * a security level) that the next screen needs. The view layer calls initConfigModeInfo to fill
 * the mode list, then goNext or jumpNext when the user picks a mode. The view model replies only
 * through LiveData fields for dialogs, loading, errors, finishing and launching, or by navigating
 * to Wi‑Fi input through navController. Token requests go through ThingActivatorCoreKit callbacks,
 * which are bridged into coroutines when two requests run in parallel.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.ui.view.SwitchConfigWayWindow
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.ThingSdk
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no references to views; every result is posted with postValue, so its methods can be
 * called from any thread, and observers see only the latest value of each field.
 */
class DeviceResetViewModel : ViewModel() {

    private val TAG = "DeviceResetViewModel"

    /**
     * When set, goNext skips all mode handling and only signals finishLiveData.
     */
    var guideInfoBean: ThingPidGuideInfoBean? = null

    /**
     * Supplied by the host screen; while it is null, goWifiInput does nothing.
     */
    var navController: NavController? = null

    val configModeLiveData = MutableLiveData<MutableList<SwitchConfigWayWindow.ConfigMode>>()

    val stepModelLiveData = MutableLiveData<Boolean>()

    /**
     * Answers containsEzAndAp and onlySupportWifi, which decide whether EZ/AP choices open the
     * switch dialog and whether a Wi‑Fi step is shown first.
     */
    val dataProvider = ResetDataRepo.dataProvider()

    val blueTipDialogLiveData = MutableLiveData<Boolean>()

    val switchWayDialogLiveData = MutableLiveData<Boolean>()

    val launchLiveData = MutableLiveData<String>()

    val apLaunchLiveData = MutableLiveData<Pair<String, String>>()

    val loadingDialogLiveData = MutableLiveData<Boolean>()

    val errorTipLiveData = MutableLiveData<Pair<String?, String?>>()

    val finishLiveData = MutableLiveData<Boolean>()

    var isFormBleNotFindPage: Boolean? = false


    /**
     * For Bluetooth, the user goes on only if the device supports BLE and it is switched on;
     * otherwise the Bluetooth tip dialog is requested. For EZ or AP, the switch-way dialog is
     * requested instead of going on when checkEzOrApStatus's condition holds. Every other mode
     * goes straight to jumpNext.
     */
    private fun checkPermission(mode: Int) {
        if (mode == ConfigModeEnum.BT.type) {
            if (PermissionUtil.isBleSupported(ThingSdk.getApplication()) && PermissionUtil.checkBLEEnabled(ThingSdk.getApplication())) {

                jumpNext(mode)
            } else {
                blueTipDialogLiveData.postValue(true)
            }
        } else {
            if (ActivatorContext.isApEzDialogEnable() &&
                ((mode == ConfigModeEnum.EZ.type) || (mode == ConfigModeEnum.AP.type))
                && dataProvider.containsEzAndAp()
            ) {
                switchWayDialogLiveData.postValue(true)
            } else {

                jumpNext(mode)
            }
        }
    }

    /**
     * Runs function only when dataProvider.onlySupportWifi() returns true; when it returns false,
     * the Wi‑Fi input page is opened and function is not run.
     */
    private fun checkSupportWifi(function: () -> Unit) {
        if (!dataProvider.onlySupportWifi()) {
            goWifiInput()
        } else {
            function()
        }
    }

    /**
     * Always scopes the request to the current space id; a null or empty pid picks the overload
     * without pid.
     */
    private fun fetchTokenByRelation(response: IResultResponse<String>, pid: String? = null) {
        val homeId = SDKOperateManager.getSpaceId()
        if (pid.isNullOrEmpty()) {
            ThingActivatorCoreKit.getCommonBizOpt()
                .getTokenByRelation(homeId, response)
        } else {
            ThingActivatorCoreKit.getCommonBizOpt()
                .getTokenByRelation(homeId, pid, response)
        }
    }

    /**
     * Shows the loading dialog, then hides it on both outcomes; only success calls the lambda, and
     * errors go to errorTipLiveData as a (code, message) pair.
     */
    private fun getDevConfigToken(linkMode: Int, success: (token: String) -> Unit) {

        loadingDialogLiveData.postValue(true)

        val targetActivatorCategory = ActivatorContext.targetActivatorCategory
        // A pid is sent only when linkMode is AP, the target category's single link mode is AP,
        // and its pid is not empty; in every other case pid is null.
        val pid = if (targetActivatorCategory != null) {
            if ((linkMode == ConfigModeEnum.AP.type) && isOnlySupportAp(
                    targetActivatorCategory
                )
            ) {
                if (!TextUtils.isEmpty(targetActivatorCategory.pid)) {
                    targetActivatorCategory.pid
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        fetchTokenByRelation(object : IResultResponse<String> {
            override fun onError(code: String?, error: String?) {
                loadingDialogLiveData.postValue(false)
                errorTipLiveData.postValue(Pair(code, error))
            }

            override fun onSuccess(result: String) {
                loadingDialogLiveData.postValue(false)
                success(result)
                logd("getDevConfigToken::result=${result}", TAG)
            }

        }, pid)
    }

    /**
     * Unlike getDevConfigToken, a pid is sent whenever the category supports only AP, whatever
     * mode was chosen. The loading dialog is hidden only when fetchTokenAndSecurityConfig calls
     * back.
     */
    private fun getDevConfigTokenAndSL(success: (token: String, sl: String) -> Unit) {

        loadingDialogLiveData.postValue(true)

        val targetActivatorCategory = ActivatorContext.targetActivatorCategory
        val pid = if (targetActivatorCategory != null) {
            if (isOnlySupportAp(targetActivatorCategory)) {

                if (!TextUtils.isEmpty(targetActivatorCategory.pid)) {
                    targetActivatorCategory.pid

                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        fetchTokenAndSecurityConfig(object : IResultResponse<Pair<String, String>> {
            override fun onError(code: String?, error: String?) {
                loadingDialogLiveData.postValue(false)
                errorTipLiveData.postValue(Pair(code, error))
            }

            override fun onSuccess(result: Pair<String, String>) {
                loadingDialogLiveData.postValue(false)
                success(result.first, result.second)
                logd("getDevConfigTokenAndSL:token=${result.first},sl" + "=${result.second}", TAG)
            }

        }, pid)
    }

    /**
     * True only for exactly one link mode that is AP; an empty list gives false because the size
     * check fails, and [AP, EZ] gives false because find returns EZ.
     */
    private fun isOnlySupportAp(targetActivatorCategory: CategoryLevelThirdBean): Boolean {
        val isAp = targetActivatorCategory.linkModes.find { it.linkMode != ConfigModeEnum.AP.type }
        return isAp == null && targetActivatorCategory.linkModes.size == 1
    }

    /**
     * Same condition checkPermission uses to open the switch-way dialog, so callers can test it
     * before calling goNext.
     */
    fun checkEzOrApStatus(mode: Int): Boolean {
        return ActivatorContext.isApEzDialogEnable() && (mode == ConfigModeEnum.EZ.type || mode == ConfigModeEnum.AP.type) && dataProvider.containsEzAndAp()
    }

    /**
     * Error code and message are joined into the exception text as "code->message". For example,
     * code "E1" and message "bad" become "E1->bad", and a null code becomes "null->bad".
     * fetchTokenAndSecurityConfig splits on this separator.
     */
    suspend fun fetchTokenByRelationApi(pid: String? = null): String = suspendCancellableCoroutine { cancellable ->
        fetchTokenByRelation(object : IResultResponse<String> {
            override fun onSuccess(result: String) {
                cancellable.resume(result)
            }

            override fun onError(code: String?, error: String?) {
                cancellable.resumeWithException(java.lang.Exception("${code}->$error"))
            }
        }, pid)
    }


    /**
     * A failure resumes with an empty string instead of throwing, so a missing security level
     * never makes the token flow fail.
     */
    suspend fun getSecurityConfigApi(): String = suspendCancellableCoroutine { cancellable ->
        ThingActivatorCoreKit.getCommonBizOpt()
            .getSecurityConfig(object : IResultResponse<String> {
                override fun onSuccess(result: String) {
                    cancellable.resume(result)
                }

                override fun onError(code: String?, error: String?) {
                    cancellable.resume("")
                }
            })
    }

    /**
     * ssid and pass are not read here.
     */
    fun goNext(mode: Int, ssid: String, pass: String) {
        if (guideInfoBean != null) {
            finishLiveData.postValue(true)
        } else {
            checkPermission(mode)
        }
    }

    /**
     * Nothing is posted when there is no target category, so the mode list keeps its previous
     * value.
     */
    fun initConfigModeInfo() {
        with(ActivatorContext) {
            if (targetActivatorCategory == null) return
        }

        val configModeList = mutableListOf<SwitchConfigWayWindow.ConfigMode>()
        var isExistWifiBle = false
        // When the EZ/AP dialog is enabled, EZ and AP are merged into one entry with the Wi‑Fi
        // title; it uses the description and link mode of whichever of the two comes first. All
        // other modes keep their own title.
        ActivatorContext.targetActivatorCategory?.linkModes?.forEach {
            if (ActivatorContext.isApEzDialogEnable() &&
                ((it.linkMode) == ConfigModeEnum.EZ.type || (it.linkMode) == ConfigModeEnum.AP.type)
            ) {
                if (!isExistWifiBle) {
                    isExistWifiBle = true
                    configModeList.add(SwitchConfigWayWindow.ConfigMode(getString(R.string.thing_activator_wifi_mode_text),
                        it.desText ?: "",
                        it.linkMode))
                }

            } else {
                configModeList.add(SwitchConfigWayWindow.ConfigMode(it.title ?: "",
                    it.desText ?: "",
                    it.linkMode))
            }
        }

        // A merged wifi entry is reported as -3. Otherwise the first entry's link mode, if any, is
        // reported.
        if (isExistWifiBle) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .exposeDeviceResetGuidePage(-3)
        } else if (configModeList.isNotEmpty()) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .exposeDeviceResetGuidePage(configModeList[0].linkMode)
        }
        configModeLiveData.postValue(configModeList)
    }

    /**
     * EZ and AP first pass checkSupportWifi; 4G gateway and router/broadband do not. EZ,
     * router/broadband and QC without Wi‑Fi launch with a token. AP and 4G gateway launch through
     * apLaunchLiveData with a token and a security level. Sub-device and the listed no-token modes
     * launch with an empty string. QC opens Wi‑Fi input. Unknown modes are only logged.
     */
    fun jumpNext(linkMode: Int) {
        logd("jumpNext::linkMode=${linkMode}", TAG)

        if (linkMode == ConfigModeEnum.EZ.type) {

            checkSupportWifi {
                getDevConfigToken(linkMode) { token ->
                    launchLiveData.postValue(token)
                }
            }

        } else if (linkMode == ConfigModeEnum.THING_4G_GW.type) {

            getDevConfigTokenAndSL { token, sl ->
                apLaunchLiveData.postValue(Pair(token, sl))
            }

        } else if (linkMode == ConfigModeEnum.AP.type) {

            checkSupportWifi {
                getDevConfigTokenAndSL { token, sl ->
                    apLaunchLiveData.postValue(Pair(token, sl))
                }
            }

        } else if (linkMode == ConfigModeEnum.ROUTER_BOARDBAND.type) {

            getDevConfigToken(linkMode) { token ->
                launchLiveData.postValue(token)
            }

        } else if (linkMode == ConfigModeEnum.ZIGSUB.type || linkMode == ConfigModeEnum.SUB433.type) {
            launchLiveData.postValue("")
        } else if (linkMode == ConfigModeEnum.QC_NO_WIFI.type) {

            getDevConfigToken(linkMode) {
                launchLiveData.postValue(it)
            }

        } else if (linkMode == ConfigModeEnum.WN.type
            || linkMode == ConfigModeEnum.BT.type
            || linkMode == ConfigModeEnum.GPRS.type
            || linkMode == ConfigModeEnum.NB.type
            || linkMode == ConfigModeEnum.BT_QRCODE.type
            || linkMode == ConfigModeEnum.QRCODE.type
            || linkMode == ConfigModeEnum.WA.type
        ) {
            launchLiveData.postValue("")
        } else if (linkMode == ConfigModeEnum.QC.type) {
            goWifiInput()
        } else {
            logi("the mode:$linkMode not match action", TAG)
        }
    }

    // Requests the token and the security level in parallel; a failed token request cancels the other one.
    private fun fetchTokenAndSecurityConfig(
        callback: IResultResponse<Pair<String, String>>,
        pid: String? = null
    ) {
        // Runs in viewModelScope, so both requests are cancelled when the view model is cleared.
        // supervisorScope keeps a failed child from cancelling its sibling or the launch itself.
        viewModelScope.launch {
            supervisorScope {
                var token = ""
                var sl = ""
                val slDefered = async {
                    getSecurityConfigApi()
                }

                val tokenDefered = async {
                    fetchTokenByRelationApi(pid)
                }
                // Cancelling here makes the later slDefered.await throw; that exception is caught
                // below, so sl stays empty.
                tokenDefered.invokeOnCompletion {
                    if (it != null) {
                        slDefered.cancel()
                    }
                }

                try {
                    token = tokenDefered.await()
                } catch (e: java.lang.Exception) {
                    logd("tokenDefered,Exception:" + e.message)
                    // onError is called only when the message contains the separator. With
                    // "E1->bad" the pieces go out as ("E1", "bad"); a message without "->", such
                    // as a cancellation, calls neither callback.
                    e.message?.let {
                        if (it.contains("->")) {
                            val split = it.split("->")
                            callback.onError(split[0], split[1])
                        }

                    }

                }
                try {
                    sl = slDefered.await()
                } catch (e: java.lang.Exception) {
                    logd("slDefered,Exception:" + e.message)

                }
                // An empty token, whether from failure or an empty server result, means onSuccess
                // is never called; a failed security level still reports success with sl as an
                // empty string.
                if (token.isNotEmpty()) {
                    callback.onSuccess(Pair(token, sl))
                }

            }
        }
    }

    /**
     * Silently does nothing if navController was never set.
     */
    private fun goWifiInput() {
        navController?.navigateAction(R.id.action_reset_to_wifi)
    }
}
