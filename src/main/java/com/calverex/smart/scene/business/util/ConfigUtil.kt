/*
 * Gathers the scene module's feature flags and settings from pack config, country, time and
 * account helpers, and platform services looked up lazily through MicroContext. The temperature
 * getters use the current user's tempUnit first and fall back to TemperatureUtils when there is no
 * user or no unit. Where a looked-up service is absent, each use falls back to false or "", or
 * does nothing. isNeedToBindMobile has a side effect: when binding is needed, it opens a confirm
 * dialog as well as returning true.
 */
package com.calverex.smart.scene.business.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingCountryUtils
import com.calverex.smart.base.utils.ThingTimeUtils
import com.calverex.smart.homepage.api.AbsHomeCustomToolbarService
import com.calverex.smart.homepage.mask.api.AbsGuideService
import com.calverex.smart.homepage.mask.api.IGuideService
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.thingmall.api.ThingMallService
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.TemperatureUtils

object ConfigUtil {

    val isChina: Boolean
        get() = ThingCountryUtils.isChina()

    /**
     * Kept as a string so it can be passed to PackConfig.getString as the default and parsed the
     * same way as a configured value.
     */
    private const val HOME_DEVICE_RECOM_COUNT_FALLBACK = "20"

    val isDeviceStatusConditionOpen: Boolean
        get() = PackConfig.getBoolean("open_device_status_condition_for_scene", false)

    val isBatchControlDeviceOpen: Boolean
        get() = PackConfig.getBoolean("open_batch_control_device_for_scene", false)

    val homeDeviceRecCount: Int
        get() {
            // A missing value gives 20, and so does a value that does not parse, such as "abc",
            // because the NumberFormatException is caught.
            return try {
                val homeCountStr =
                    PackConfig.getString("home_device_recom_count", HOME_DEVICE_RECOM_COUNT_FALLBACK)
                homeCountStr?.toInt() ?: HOME_DEVICE_RECOM_COUNT_FALLBACK.toInt()
            } catch (e: Exception) {
                HOME_DEVICE_RECOM_COUNT_FALLBACK.toInt()
            }
        }

    fun getCountryCode(context: Context): String {
        return ThingUtil.getCountryCode(context, "cn")
    }

    /**
     * The result is nullable, so callers must decide what a missing preference means.
     */
    fun isIotScanPreview(): Boolean? {
        return ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode")
    }

    fun isForeignAccount(): Boolean = ThingBaseSdk.isForeignAccount()

    fun isTime24Mode(context: Context): Boolean {
        // ThingTimeUtils is asked first; only if it throws does the check fall back to CommonUtil
        // with the given context.
        return try {
            !ThingTimeUtils.isTimeMode12Hour()
        } catch (e: Exception) {
            !CommonUtil.isTimeMode12Hour(context)
        }
    }

    fun isGeofenceSupport(): Boolean {
        return PackConfig.staticValueBoolean("is_geofence_support", false)
    }

    fun isSupportGeoInSideAndOutSide(): Boolean {
        return PackConfig.staticValueBoolean("is_in_out_scene_location_condition_enable", false)
    }

    fun isSceneSupportSaveAs(): Boolean {
        return PackConfig.staticValueBoolean("is_scene_support_save_as", false)
    }

    /**
     * The flag defaults to false, so a build without it counts as OEM.
     */
    val isOem: Boolean
        get() = !PackConfig.staticValueBoolean("is_use_smart_mall_site", false)

    /**
     * Kotlin lazy runs the lookup once on first access and keeps the result, including null, for
     * later reads.
     */
    private val loginUserService: AbsLoginPlugService? by lazy {
        MicroContext.findServiceByInterface<AbsLoginPlugService>(AbsLoginPlugService::class.java.name)
    }

    private val customToolBarService: AbsHomeCustomToolbarService? by lazy {
        MicroContext.findServiceByInterface<AbsHomeCustomToolbarService>(AbsHomeCustomToolbarService::class.java.name)
    }

    fun showFamilyManageOnly(): Boolean {
        return customToolBarService?.isShowFamilyOnly ?: false
    }

    val TEMPER_FAHRENHEIT: String = TemperatureUtils.TEMPER_FAHRENHEIT

    val TEMPER_CELSIUS: String = TemperatureUtils.TEMPER_CELSIUS

    val TEMPER_FAHRENHEIT_SIGN: String = TemperatureUtils.TEMPER_FAHRENHEIT_SIGN

    val TEMPER_CELSIUS_SIGN: String = TemperatureUtils.TEMPER_CELSIUS_SIGN

    /**
     * These literal signs are fixed and do not depend on the TemperatureUtils values above.
     */
    const val TEMPER_FAHRENHEIT_SIGN1 = "°F"

    const val TEMPER_CELSIUS_SIGN1 = "°C"

    private val mallService: ThingMallService? by lazy {
        MicroContext.findServiceByInterface<ThingMallService>(ThingMallService::class.java.name)
    }

    fun getMallUrl(url: String): String {
        return mallService?.mallUserCenterUrl?.let {
            // Keeps the text before the first "/" after any "://" of the user-center URL and appends url, e.g.
            // "host/center" with "/x" gives "host/x". No such "/", no service or no URL gives "".
            val schemeEnd = it.indexOf("://")
            val index = it.indexOf("/", if (schemeEnd >= 0) schemeEnd + 3 else 0)
            if (index >= 0) {
                val prefix = it.substring(0, index)
                prefix + url
            } else ""
        } ?: ""
    }

    val tempUnit: String get() {
        // A unit of 1 gives Celsius and any other non-null value, such as 2 or 0, gives
        // Fahrenheit.
        return RelationUtil.getUser()?.tempUnit?.let {
            if (it == 1) {
                TEMPER_CELSIUS
            } else {
                TEMPER_FAHRENHEIT
            }
        } ?: TemperatureUtils.getTempUnit()
    }

    val isFahrenheit: Boolean get() {
        // Only the value 2 gives true; any other non-null unit gives false without consulting
        // TemperatureUtils.
        return RelationUtil.getUser()?.tempUnit?.let {
            it == 2
        } ?: TemperatureUtils.isFahrenheit()
    }

    /**
     * The JvmName keeps this getter from compiling to getTempUnitSign(), which would clash on the
     * JVM with the function below.
     */
    val tempUnitSign: String @JvmName("tempUnitSign") get() = getTempUnitSign()

    fun getTempUnitSign(): String {
        return RelationUtil.getUser()?.tempUnit?.let {
            if (it == 1) {
                TEMPER_CELSIUS_SIGN
            } else {
                TEMPER_FAHRENHEIT_SIGN
            }
        } ?: TemperatureUtils.getTempUnitSign()
    }

    fun isNeedToBindMobile(
        context: Context,
        serviceType: String
    ): Boolean {
        // Binding is needed only when the stored mobile is null or blank and the user is not
        // temporary.
        val isNeedToBindMobile =
            RelationUtil.getUserMobile().isNullOrBlank() && !isTemporaryUser
        if (isNeedToBindMobile) {
            // "mobileVoiceSend" selects the phone tip and every other service type the note tip;
            // confirming routes to the bind-mobile screen.
            val string = context.getString(
                if (serviceType == "mobileVoiceSend")
                    R.string.scene_bind_phone_tips
                else R.string.scene_bind_note_tips
            )
            UIUtil.showConfirmDialog(
                context, string,
                context.getString(R.string.scene_usage_tip),
                R.string.thing_scene_home_location_set,
                confirmCallback = {
                    RouterManager.launchBindMobile(context)
                }
            )
        }
        // The value reflects the check only, not the user's answer in the dialog.
        return isNeedToBindMobile
    }

    private val isTemporaryUser: Boolean
        get() {
            // An absent login service counts as a non-temporary user, so such users can still be
            // asked to bind a mobile.
            return loginUserService?.isTemporaryUser ?: false
        }

    fun requestGuideMask(fragment: Fragment) {
        // Unlike the cached services above, this lookup runs on every call.
        val guideService: IGuideService? =
            MicroContext.findServiceByInterface<AbsGuideService>(AbsGuideService::class.java.name)
        // Nothing is shown if the service is absent or obtain returns null.
        guideService?.obtain(fragment)?.requestShowGuideMaskLayer()
    }
}
