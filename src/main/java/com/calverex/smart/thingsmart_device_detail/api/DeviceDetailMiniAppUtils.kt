/*
 * Decides whether device details open in a mini app, and launches that mini app. isOpenMiniApp
 * checks, in order, a packaging flag, a remote demotion switch, a device blacklist, a user
 * whitelist and a hash-based user bucket. The remote switch and the grayscale JSON both come from
 * the "deviceBiz:deviceDetail" path of TangramApiService, with the embedded default config as
 * fallback. gotoDeviceDetailMiniApp is a separate launch step that routes to "miniApp" with the
 * bundled arguments.
 */
package com.calverex.smart.thingsmart_device_detail.api

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.thingsmart_device_detail.api.bean.DeviceDetailMiniGrayscaleTest
import com.calverex.smart.thingtangramapi.TangramApiService
import com.calverex.smart.utils.ApplicationUtil
import com.calverex.stencil.utils.PadUtil
import java.security.MessageDigest
import kotlin.jvm.JvmStatic

object DeviceDetailMiniAppUtils {
    private const val DEVICE_DETAIL = "MiniGrayscaleUtils"
    /**
     * Fallback grayscale config for when the remote value is unavailable; with min 0 and max 10 it
     * admits users whose bucket is 0 through 9, and it has no whitelist or blacklist.
     */
    private const val DEVICE_DETAIL_CONFIG =
            "{\"min\": 0,\"max\": 10,\"uniqueCode\": \"entryyvaqnocapvsl1\"}"

    @JvmStatic
    fun gotoDeviceDetailMiniApp(context: Context?, devId: String?, groupId: Long = 0,extra: Bundle? = null) {
        val extras = Bundle()
        extras.putString("uniqueCode", "entryyvaqnocapvsl1")
        extras.putString("deviceId", devId)
        extras.putLong("groupId", groupId)
        // specificId carries the group id when groupId is positive and the device id otherwise;
        // with groupId 0 and devId "abc", specificId is "abc".
        if (groupId > 0) {
            extras.putString("specificId", groupId.toString())
        } else {
            extras.putString("specificId", devId)
        }
        extras.putBundle("extra", extra)
        extras.putString("miniAppTransition", "right")
        UrlRouter.execute(UrlRouter.makeBuilder(context, "miniApp", extras))
    }
    @JvmStatic
    fun isOpenMiniApp(context: Context?): Boolean {
        try {
            // Defaults to false when context is null.
            var defaultMiniEnable =
                context?.resources?.getBoolean(R.bool.device_detail_mini_program)
                    ?: false
            // The packaging flag overrides every remote check below.
            if (PackConfig.getBoolean("device_detail_mini_program", defaultMiniEnable)) {
                return true
            }

            // A missing service or path counts as demoted, so the mini app stays off unless the
            // packaging flag enabled it.
            if (getDemotionDeviceDetailMini()) {
                return false
            }
            //灰度
            L.i(DEVICE_DETAIL, "is demotion: ${getDemotionDeviceDetailMini()}")
            val deviceDetailMiniGrayscaleTest = getDeviceDetailMiniGrayscaleTest()
            if (blackList(context, deviceDetailMiniGrayscaleTest)) return false
            val userCoreManager =
                PluginManager.service(IThingUserAggregationPlugin::class.java)?.userCoreManager?.user
            if (userCoreManager != null && deviceDetailMiniGrayscaleTest != null) {
                // md5ToInt yields 0..255, so the bucket is 0..99; a last digest byte of 0xC8 gives
                // 200 % 100 = 0.
                val uid = md5ToInt(userCoreManager.uid) % 100
                L.i(DEVICE_DETAIL, "uid:${userCoreManager.uid}, uid rang: $uid")
                val whiteList = deviceDetailMiniGrayscaleTest.whiteList
                // Whitelisted uids skip the bucket range but not the blacklist checked above.
                if (whiteList != null && whiteList.contains(userCoreManager.uid)) return true
                // The range is min inclusive and max exclusive.
                if (uid >= deviceDetailMiniGrayscaleTest.min) {
                    if (uid < deviceDetailMiniGrayscaleTest.max) return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every path not returning earlier, including any exception, ends here with false.
        return false
    }

    /**
     * Returns true only when at least one Android list is non-empty and every non-empty list
     * contains this device's value. For example, a brand list of ["x"] with all other lists empty
     * matches exactly the devices whose Build.BRAND is "x". Any list that does not contain the
     * device's value clears the device.
     */
    private fun blackList(
        context: Context?,
        deviceInfo: DeviceDetailMiniGrayscaleTest?
    ): Boolean {
        val blackList = deviceInfo?.blackList?.android ?: return false
        // A null app version becomes an empty string, which matches only if the list contains "".
        val appVersion = ApplicationUtil.getAppVersionName() ?: ""
        val systemVersion = Build.VERSION.RELEASE
        val model = Build.MODEL
        val brand = Build.BRAND
        val deviceType = if (PadUtil.isPadDevice()) {
            "pad"
        } else {
            "phone"
        }
        if (!blackList.brand.isNullOrEmpty()) {
            if (blackList.brand?.contains(brand) == false) return false
        }
        if (!blackList.type.isNullOrEmpty()) {
            if (blackList.type?.contains(deviceType) == false) return false
        }
        if (!blackList.model.isNullOrEmpty()) {
            if (blackList.model?.contains(model) == false) return false
        }
        if (!blackList.systemVersion.isNullOrEmpty()) {
            if (blackList.systemVersion?.contains(systemVersion) == false) return false
        }
        if (!blackList.appVersion.isNullOrEmpty()) {
            if (blackList.appVersion?.contains(appVersion) == false) return false
        }
        // An Android blacklist without any condition matches nothing
        if (blackList.brand.isNullOrEmpty() && blackList.type.isNullOrEmpty() && blackList.model.isNullOrEmpty()
            && blackList.systemVersion.isNullOrEmpty() && blackList.appVersion.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    private fun getDemotionDeviceDetailMini(): Boolean {
        val tangramApiService =
            MicroServiceManager.getInstance()
                .findServiceByInterface<TangramApiService?>(TangramApiService::class.java.name)
        // Starts true so the demoted state holds when the service is absent.
        var demotionDeviceDetailMini = true
        if (tangramApiService != null) {
            demotionDeviceDetailMini =
                tangramApiService.path("deviceBiz:deviceDetail")
                    ?.valueBoolean("demotionDeviceDetailMini", true) ?: true
        }
        return demotionDeviceDetailMini
    }

    private fun getDeviceDetailMiniGrayscaleTest(): DeviceDetailMiniGrayscaleTest? {
        val tangramApiService =
            MicroServiceManager.getInstance()
                .findServiceByInterface<TangramApiService?>(TangramApiService::class.java.name)
        var deviceDetailMiniGrayscaleTest: String? = DEVICE_DETAIL_CONFIG
        if (tangramApiService != null) {
            val valueGetter = tangramApiService.path("deviceBiz:deviceDetail")
            // A null path yields null here, which the elvis operator below replaces with the
            // default config.
            deviceDetailMiniGrayscaleTest =
                if (valueGetter == null) null else {
                    valueGetter.valueString(
                        "deviceDetailMiniGrayscaleTest",
                        DEVICE_DETAIL_CONFIG
                    )
                }
        }
        L.e(DEVICE_DETAIL, deviceDetailMiniGrayscaleTest ?: DEVICE_DETAIL_CONFIG)
        // Parse errors propagate to the catch in isOpenMiniApp, which returns false.
        return JSON.parseObject(
            deviceDetailMiniGrayscaleTest ?: DEVICE_DETAIL_CONFIG,
            DeviceDetailMiniGrayscaleTest::class.java
        )
    }

    private fun md5ToInt(inputString: String): Int {
        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = inputString.toByteArray()
            // Only the final digest byte is kept; masking with 0x0ff turns the signed byte into
            // 0..255, so -56 becomes 200.
            val last = md.digest(bytes).last()
            return last.toInt() and 0x0ff
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns 0 when hashing fails, which places the user in bucket 0.
        return 0
    }
}
