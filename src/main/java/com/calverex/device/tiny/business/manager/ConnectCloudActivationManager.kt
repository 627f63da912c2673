/*
 * Starts cloud activation for a device and drives loading toasts, result toasts and view-state
 * callbacks while it runs. Each public entry point comes in two forms: one reports only through
 * UpdateViewCallback and on-screen messages, and the other also reports through
 * ITinyBusinessResultCallback. connectCloudActivation looks up the DeviceBean and reads the
 * extension module type from the BLE manager and the ext_module_in meta value. From these it
 * either activates an extension module directly over BLE, or hands the device to the Wi-Fi change
 * flow with a CloudActivation*WifiCallback that holds this manager. startBleWifiEnable and
 * startWifiEnable send an SSID and password to the device and, on success, store the password
 * under a key built from the SSID. A wrong-password failure in startWifiEnable can loop back into
 * connectCloudActivation.
 */
package com.calverex.device.tiny.business.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.calverex.device.tiny.business.R
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorManager
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.FamilyToastUtil
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.smart.widget.loading.ThingLoadingToastController
import device.activation.CloudActivationResultWifiCallback
import device.activation.CloudActivationWifiCallback

/**
 * 连接云端激活管理类
 */
class ConnectCloudActivationManager(val context: Context) {

    /**
     * Prefix of the secure-preference key under which a successfully sent Wi-Fi password is
     * stored. The SSID is appended, so ssid "Home" gives "THING_WIFI_PASSWDHome", and through
     * Kotlin string concatenation a null ssid gives "THING_WIFI_PASSWDnull".
     */
    private val PANEL_CONNECT_CLOUD_PASSWD = "THING_WIFI_PASSWD"
    /**
     * Failure code from the multi-mode activator that both startWifiEnable variants treat as a
     * Wi-Fi password problem, showing a retry dialog instead of only a failure message.
     */
    private val DEVICE_NETWORK_ERROR = 3;

    /**
     * Toast-only variant: results appear as toasts or through the callbacks handed to the Wi-Fi or
     * BLE flow. A missing plugin, device list or device returns silently, and the
     * UpdateViewCallback is never called in that case.
     */
    fun connectCloudActivation(devId: String, callback :UpdateViewCallback) {
        var thingBlePlugin = PluginManager.service(IThingDevicePlugin::class.java)
        if (thingBlePlugin != null) {
            var devListManager = thingBlePlugin.thingSmartDeviceInstance
            if (devListManager != null) {
                var mDeviceBean: DeviceBean? = devListManager.getDev(devId)

                if (mDeviceBean != null && context != null) {
                    val agentManager = PluginManager.service(IThingBlePlugin::class.java)?.thingBleManager
                    // moduleType is null when the BLE plugin is absent, and then the device takes
                    // the built-in Wi-Fi branch below.
                    val moduleType = agentManager?.getExtModuleType(devId)
                    // The meta value must be an Int or null, because any other type makes the as
                    // Int? cast throw ClassCastException.
                    val extModuleIn = mDeviceBean.meta?.get("ext_module_in") as Int?
                    var supportExt = false
                    // The extension path needs both values present and moduleType at least 1. For
                    // example, moduleType 0 with ext_module_in 0 still falls through to the
                    // wifiEnableState check.
                    if (extModuleIn != null && moduleType != null && moduleType >= 1) {
                        supportExt = true
                    }

                    if (supportExt) {
                        // Only an extension module that is not yet activated (ext_module_in 0) is
                        // acted on. Any other value ends this variant with no toast and no
                        // callback.
                        if (extModuleIn == 0) {
                            if (mDeviceBean.getIsLocalOnline()) {
                                // Type 2 goes through the Wi-Fi change flow, and every other type
                                // of at least 1 goes to direct BLE activation.
                                if (moduleType == 2) {
                                    //wifi扩展模组，兼容wifi切换
                                    extWifiDeviceConnectActivation(mDeviceBean, callback)
                                } else {
                                    //蓝牙模组
                                    extDeviceConnectActivation(mDeviceBean, callback)
                                }
                            } else {
                                // A device that is not locally online only gets an error toast,
                                // and the callback is not updated.
                                ThingCommonToastManager.newBuilder(context)
                                    .style(ThingCommonToastStyleEnum.ERROR)
                                    .content(context.getString(R.string.blex_device_offline)).show()
                            }
                        }
                    } else {
                        //设备本身支持wifi，兼容wifi切换
                        if (mDeviceBean.wifiEnableState == 1) {
                            // The Wi-Fi change flow needs an Activity, so context must be one here
                            // or the cast throws. The trailing 0 differs from the 1 passed by
                            // extWifiDeviceConnectActivation. A wifiEnableState other than 1 does
                            // nothing.
                            val activity: Activity = context as Activity
                            val wifiManager = ThingDeviceActivatorManager.getWifiOperateManager()
                            wifiManager.startWifiChangeOperate(
                                activity,
                                devId,
                                CloudActivationWifiCallback(this, mDeviceBean, callback, 0))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same routing as the toast-only overload, but each early stop inside the extension and Wi-Fi
     * branches reports through callback.onError with an empty code. A missing plugin, device list
     * or device still returns without calling either callback.
     */
    fun connectCloudActivation(
        devId: String,
        updateViewCallback: UpdateViewCallback?,
        callback: ITinyBusinessResultCallback<Boolean>
    ) {
        var thingBlePlugin = PluginManager.service(IThingDevicePlugin::class.java)
        if (thingBlePlugin != null) {
            var devListManager = thingBlePlugin.thingSmartDeviceInstance
            if (devListManager != null) {
                var mDeviceBean: DeviceBean? = devListManager.getDev(devId)

                if (mDeviceBean != null && context != null) {
                    val agentManager = PluginManager.service(IThingBlePlugin::class.java)?.thingBleManager
                    val moduleType = agentManager?.getExtModuleType(devId)
                    val extModuleIn = mDeviceBean.meta?.get("ext_module_in") as Int?
                    var supportExt = false
                    if (extModuleIn != null && moduleType != null && moduleType >= 1) {
                        supportExt = true
                    }

                    if (supportExt) {
                        // An extension module whose ext_module_in is anything but 0 is reported as
                        // an error, and nothing is started.
                        if (extModuleIn != 0) {
                            callback.onError("", "current device is actived ")
                            return
                        }
                        if (!mDeviceBean.getIsLocalOnline()) {
                            // An offline device gets both the error toast and an onError call,
                            // then the method returns before any activation starts.
                            ThingCommonToastManager.newBuilder(context)
                                .style(ThingCommonToastStyleEnum.ERROR)
                                .content(context.getString(R.string.blex_device_offline)).show()
                            callback.onError("", "current device is actived ")
                            return
                        }
                        if (moduleType == 2) {
                            //wifi扩展模组，兼容wifi切换
                            extWifiDeviceConnectActivation(mDeviceBean, updateViewCallback, callback)
                        } else {
                            //蓝牙模组
                            extDeviceConnectActivation(mDeviceBean, updateViewCallback, callback)
                        }
                    } else {
                        //设备本身支持wifi，兼容wifi切换
                        if (mDeviceBean.wifiEnableState != 1) {
                            // Reached only for devices without extension module support whose
                            // wifiEnableState is not 1.
                            callback.onError("", "current device not support active ")
                            return
                        }
                        // The result callback and the optional view callback both go into
                        // CloudActivationResultWifiCallback, so the Wi-Fi change result can reach
                        // the caller. The trailing 0 marks this built-in Wi-Fi path, against 1 in
                        // the extension path.
                        val activity: Activity = context as Activity
                        ThingDeviceActivatorManager.getWifiOperateManager()
                            .startWifiChangeOperate(
                                activity,
                                devId,
                                CloudActivationResultWifiCallback(this, mDeviceBean, updateViewCallback, callback, 0))
                    }
                }
            }
        }
    }

    /**
     * 是否支持连接云端激活
     * @param devId 设备devId
     */
    fun isSupportConnectCloudActivation(devId: String): Boolean {
        // Checks run in order and stop at the first failure: the device exists, is not shared, and
        // passes isOnline, and only then are the module rules applied.
        var devListManager = PluginManager.service(IThingDevicePlugin::class.java).thingSmartDeviceInstance
        var mDeviceBean: DeviceBean? = devListManager.getDev(devId)
        if (mDeviceBean == null) {
            return false
        }
        if (mDeviceBean.isShare) {
            return false
        }

        if (!isOnline(mDeviceBean)) {
            return false
        }

        val agentManager = PluginManager.service(IThingBlePlugin::class.java)?.thingBleManager
        val moduleType = agentManager?.getExtModuleType(mDeviceBean?.devId)

        // This value is read without the Int cast, so a non-Int value does not throw here. The
        // comparison below is plain equality, so an Int 0 qualifies and 1 or any other value does
        // not.
        val extModuleIn = mDeviceBean?.meta?.get("ext_module_in")

        var isSupported = true
        // Same extension test as connectCloudActivation. Extension-module devices qualify only
        // while not yet activated, and all others qualify only when wifiEnableState is 1, with a
        // null state defaulting to 0 and therefore failing.
        if (extModuleIn != null && moduleType != null && moduleType >= 1) {
            //扩展模组状态为未激活方可激活
            isSupported = extModuleIn == 0
        } else {
            //设备本身是wifi
            var wifiState = mDeviceBean?.wifiEnableState ?: 0
            isSupported = (wifiState == 1)
        }

        return isSupported
    }

    /**
     * Sends an extension Wi-Fi module through the same Wi-Fi change flow as built-in Wi-Fi, marked
     * by 1 in the callback. The context must be an Activity or the cast throws.
     */
    private fun extWifiDeviceConnectActivation(mDeviceBean: DeviceBean, callback: UpdateViewCallback){
        val activity: Activity = context as Activity
        ThingDeviceActivatorManager.getWifiOperateManager()
            .startWifiChangeOperate(
                activity,
                mDeviceBean.devId,
                CloudActivationWifiCallback(this, mDeviceBean, callback, 1))
    }

    /**
     * Result-reporting counterpart: both callbacks are forwarded to
     * CloudActivationResultWifiCallback together with the marker 1.
     */
    private fun extWifiDeviceConnectActivation(
        mDeviceBean: DeviceBean,
        updateViewCallback: UpdateViewCallback?,
        callback: ITinyBusinessResultCallback<Boolean>
    ) {
        val activity: Activity = context as Activity
        ThingDeviceActivatorManager.getWifiOperateManager()
            .startWifiChangeOperate(
                activity,
                mDeviceBean.devId,
                CloudActivationResultWifiCallback(this, mDeviceBean, updateViewCallback, callback, 1))
    }

    /**
     * Activates an extension module over BLE without sending Wi-Fi data, and keeps a loading toast
     * up until the SDK answers. Nothing happens if the BLE plugin is missing. This variant never
     * calls update(true); it only calls update(false) once the SDK answers.
     */
    private fun extDeviceConnectActivation(mDeviceBean: DeviceBean, callback: UpdateViewCallback) {
        val activeMoudle = PluginManager.service(IThingBlePlugin::class.java)
        if (context != null && activeMoudle != null) {
            val loadingToast = ThingLoadingToastController.newBuilder()
            loadingToast.show(context)
            activeMoudle.thingBleManager.activeExtenModuleByBLEActived(mDeviceBean.devId,
                object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        // The two recognised codes map to dedicated string resources, and any
                        // other failure shows the SDK's error text as is.
                        if (code == "205230") {
                            ThingCommonToastManager.newBuilder(context)
                                .style(ThingCommonToastStyleEnum.ERROR)
                                .content(context.getString(R.string.blex_device_active_fail_timeout)).show()
                        } else if (code == "BLE_FRONT_OPERATION_ILLEGAL") {
                            ThingCommonToastManager.newBuilder(context)
                                .style(ThingCommonToastStyleEnum.ERROR)
                                .content(context.getString(R.string.blex_device_active_fail_front_error)).show()
                        } else {
                            ThingCommonToastManager.newBuilder(context)
                                .style(ThingCommonToastStyleEnum.ERROR)
                                .content(error).show()
                        }
                        // Both outcomes reset the view state and dismiss the loading toast, so the
                        // toast closes whichever callback arrives.
                        callback.update(false)
                        loadingToast.dismiss()

                    }
                    override fun onSuccess() {
                        callback.update(false)
                        ThingCommonToastManager
                            .newBuilder(context)
                            .style(ThingCommonToastStyleEnum.SUCCESS)
                            .content(context.getString(R.string.thing_device_connect_cloud_activation_success))
                            .show()
                        loadingToast.dismiss()
                    }
                })
        }
    }

    /**
     * Unlike the toast variant, no message is shown: success becomes onSuccess(true) and failures
     * pass the SDK code and message through untouched. The view is marked busy before the call and
     * idle after either outcome.
     */
    private fun extDeviceConnectActivation(
        mDeviceBean: DeviceBean,
        updateViewCallback: UpdateViewCallback?,
        callback: ITinyBusinessResultCallback<Boolean>
    ) {
        val activeMoudle = PluginManager.service(IThingBlePlugin::class.java)
        if (context != null && activeMoudle != null) {
            updateViewCallback?.update(true)
            val loadingToast = ThingLoadingToastController.newBuilder()
            loadingToast.show(context)
            activeMoudle.thingBleManager.activeExtenModuleByBLEActived(mDeviceBean.devId,
                object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        // The loading toast closes before the result callback runs, so any UI the
                        // caller shows in response is not covered by it.
                        loadingToast.dismiss()
                        callback.onError(code, error)
                        updateViewCallback?.update(false)
                    }

                    override fun onSuccess() {
                        loadingToast.dismiss()
                        callback.onSuccess(true)
                        updateViewCallback?.update(false)
                    }
                })
        }
    }

    /**
     * Sends an SSID and password to the extension module through the BLE activation overload that
     * takes extra properties. If the BLE plugin is missing it returns before any toast or view
     * update.
     */
    fun startBleWifiEnable(
        mDeviceBean: DeviceBean,
        ssid: String?,
        password: String?,
        callback: UpdateViewCallback
    ) {
        val activeMoudle = PluginManager.service(IThingBlePlugin::class.java) ?: return
        val loadingToast = ThingLoadingToastController.newBuilder()
        loadingToast.show(context)
        callback.update(true)
        val exProperty = hashMapOf<String, Any>()
        // Null SSID or password is sent to the device as an empty string.
        val ssidValue = if (ssid == null) {
            ""
        } else {
            ssid
        }
        val pwd = if (password == null){
            ""
        } else {
            password
        }
        exProperty.put("ssid", ssidValue)
        exProperty.put("pwd",pwd)
        activeMoudle?.thingBleManager?.activeExtenModuleByBLEActived(
            mDeviceBean.devId,exProperty,
            object : IResultCallback {
                // Every failure shows the same generic failure toast, whatever the code.
                override fun onError(code: String?, error: String?) {
                    ThingToast.show(context, context?.getString(R.string.thing_device_connect_cloud_activation_failed))
                    loadingToast.dismiss()
                    callback.update(false)
                }

                override fun onSuccess() {
                    // The key and the stored value use the original ssid and password, not the
                    // empty-string substitutes sent to the device.
                    ThingSecurityPreferenceGlobalUtil.set(
                        PANEL_CONNECT_CLOUD_PASSWD + ssid,
                        password
                    )
                    loadingToast.dismiss()
                    callback.update(false)
                    FamilyToastUtil.showFamilyToast(context,context?.getString(R.string.thing_device_connect_cloud_activation_success))
                }
            })
    }

    /**
     * Result-reporting variant: failures go straight to callback.onError, and success stores the
     * password, clears the view state, then calls onSuccess(true).
     */
    fun startBleWifiEnable(
        mDeviceBean: DeviceBean,
        ssid: String?,
        password: String?,
        updateViewCallback: UpdateViewCallback?,
        callback: ITinyBusinessResultCallback<Boolean>
    ) {
        val activeMoudle = PluginManager.service(IThingBlePlugin::class.java) ?: return
        val loadingToast = ThingLoadingToastController.newBuilder()
        loadingToast.show(context)
        updateViewCallback?.update(true)
        val exProperty = hashMapOf<String, Any>()
        // A null SSID or password becomes an empty string in the map sent to the device.
        exProperty.put("ssid", if (ssid == null) "" else ssid)
        exProperty.put("pwd", if (password == null) "" else password)
        updateViewCallback?.update(true)
        activeMoudle.thingBleManager.activeExtenModuleByBLEActived(
            mDeviceBean.devId, exProperty,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callback.onError(code, error)
                    loadingToast.dismiss()
                    updateViewCallback?.update(false)
                }

                override fun onSuccess() {
                    ThingSecurityPreferenceGlobalUtil.set(
                        PANEL_CONNECT_CLOUD_PASSWD + ssid,
                        password
                    )
                    loadingToast.dismiss()
                    updateViewCallback?.update(false)
                    callback.onSuccess(true)
                }
            })
    }

    /**
     * Enables Wi-Fi on a multi-mode device through the activator plugin. An empty devId returns
     * before any UI change. A missing activator plugin returns after update(true) has already been
     * sent.
     */
    fun startWifiEnable(
        mDeviceBean: DeviceBean,
        ssid: String?,
        pwd: String?,
        callback: UpdateViewCallback
    ) {
        var devId = mDeviceBean.devId
        if (TextUtils.isEmpty(devId)) {
            return
        }

        val upgradeActive = MultiModeActivatorBean()

        upgradeActive.devId = mDeviceBean.devId

        if (ssid == null) {
            upgradeActive.ssid = ""
        } else {
            upgradeActive.ssid = ssid
        }
        if (pwd == null) {
            upgradeActive.pwd = ""
        } else {
            upgradeActive.pwd = pwd
        }

        // 2 × 60 × 1000 evaluates to 120000, which is passed to the activator as its timeout.
        val TIMEOUT = 2 * 60 * 1000L
        upgradeActive.timeout = TIMEOUT

        callback.update(true)
        var naturalActivator =
            PluginManager.service(IThingDeviceActivatorPlugin::class.java)
                ?: return

        naturalActivator.activatorInstance.newMultiModeActivator().startWifiEnable(
            upgradeActive,
            object : IMultiModeActivatorListener {

                override fun onSuccess(deviceBean: DeviceBean) {
                    // The password is saved only after the device reports success, under the
                    // SSID-based key described at PANEL_CONNECT_CLOUD_PASSWD.
                    ThingSecurityPreferenceGlobalUtil.set(
                        PANEL_CONNECT_CLOUD_PASSWD + ssid,
                        pwd
                    )
                    callback.update(false)
                    FamilyToastUtil.showFamilyToast(context, context?.getString(R.string.thing_device_connect_cloud_activation_success))
                }

                override fun onFailure(code: Int, msg: String, handle: Any?) {
                    // Code 3 shows a confirm-or-cancel dialog. Confirming reruns the whole
                    // connectCloudActivation routing for the same devId with the same view
                    // callback, and cancelling does nothing.
                    if (code == DEVICE_NETWORK_ERROR) {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                            context?.getString(R.string.thing_activator_wifi_pwd_error_dialog_tip),
                            null,
                            object : FamilyDialogUtils.ConfirmAndCancelListener {
                                override fun onConfirmClick() {
                                    //点击重试wifi密码
                                    if (devId != null) {
                                        connectCloudActivation(devId, callback)
                                    }
                                }
                                override fun onCancelClick() {
                                }

                            })
                    } else {
                        // Any other code only shows the generic failure toast.
                        ThingToast.show(context,context?.getString(R.string.thing_device_connect_cloud_activation_failed))
                    }
                    // The view is reset in both branches, even while the retry dialog is still
                    // open.
                    callback.update(false)
                }
            })
    }

    /**
     * Unlike the toast-only variant, the activator plugin is checked before update(true), so a
     * missing plugin leaves the view untouched. Neither early return calls the result callback.
     */
    fun startWifiEnable(
        mDeviceBean: DeviceBean,
        ssid: String?,
        pwd: String?,
        updateViewCallback: UpdateViewCallback?,
        callback: ITinyBusinessResultCallback<Boolean>
    ) {
        var devId = mDeviceBean.devId
        if (TextUtils.isEmpty(devId)) {
            return
        }

        val upgradeActive = MultiModeActivatorBean()

        upgradeActive.devId = devId

        if (ssid == null) {
            upgradeActive.ssid = ""
        } else {
            upgradeActive.ssid = ssid
        }
        if (pwd == null) {
            upgradeActive.pwd = ""
        } else {
            upgradeActive.pwd = pwd
        }

        val TIMEOUT = 2 * 60 * 1000L
        upgradeActive.timeout = TIMEOUT

        var naturalActivator =
            PluginManager.service(IThingDeviceActivatorPlugin::class.java)
                ?: return

        updateViewCallback?.update(true)
        naturalActivator.activatorInstance.newMultiModeActivator().startWifiEnable(
            upgradeActive,
            object : IMultiModeActivatorListener {

                override fun onSuccess(deviceBean: DeviceBean) {
                    ThingSecurityPreferenceGlobalUtil.set(
                        PANEL_CONNECT_CLOUD_PASSWD + ssid,
                        pwd
                    )
                    // The result callback fires before the view state is cleared.
                    callback.onSuccess(true)
                    updateViewCallback?.update(false)
                }

                override fun onFailure(code: Int, msg: String, handle: Any?) {
                    if (code == DEVICE_NETWORK_ERROR) {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                            context?.getString(R.string.thing_activator_wifi_pwd_error_dialog_tip),
                            null,
                            object : FamilyDialogUtils.ConfirmAndCancelListener {
                                override fun onConfirmClick() {
                                    //点击重试wifi密码
                                    if (devId != null) {
                                        connectCloudActivation(devId, updateViewCallback, callback)
                                    }
                                }
                                override fun onCancelClick() {
                                }

                            })
                    }
                    // onError is sent for every failure, including code 3, where the retry dialog
                    // is also shown. A confirmed retry therefore passes the same callback back
                    // into connectCloudActivation, which can report again.
                    callback.onError(code.toString(), msg)
                    updateViewCallback?.update(false)
                }
            })
    }


    /**
     * Devices with Bluetooth, BLE mesh or beacon radios that also have Wi-Fi use isCloudOnline for
     * mesh plus Wi-Fi and isOnline otherwise. Such devices without Wi-Fi count as online
     * regardless of state; for example, a BLE-only bean returns true even when isOnline is false.
     */
    fun isOnline(data: DeviceBean): Boolean {
        return if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
            if (data.productBean.hasWifi()) {
                if (data.isBlueMeshWifi) {
                    // ble mesh + wifi
                    data.isCloudOnline
                } else {
                    // ble + wifi
                    data.isOnline
                }
            } else {
                // ble + sig mesh
                true
            }
        } else {
            // Devices with none of the three radio flags rely on isOnline alone.
            data.isOnline
        }
    }
}
