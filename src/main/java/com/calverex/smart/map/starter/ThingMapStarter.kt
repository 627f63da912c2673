/*
 * Collects options for a map location picker through chained setters, packs them into a Bundle in
 * start(), and hands it with the route name thing_map_tool_cmp to UrlRouter. Results do not travel
 * back in the Bundle. setCallback registers a callback in the companion's process-wide map under a
 * random UUID, only that id is sent as an extra, and a receiver holding the id passes a result to
 * callbackMapResult. The companion's getExtra helpers read the same keys back from an Intent, with
 * fallbacks equal to the starter's field defaults. setCallback has to run before start(), since
 * start() reads callbackId at that moment.
 */
package com.calverex.smart.map.starter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.map.bean.ThingMapResult
import com.calverex.smart.map.marker.IThingMapMarkerIcon
import com.calverex.smart.map.marker.ThingMapMarkerBitmapIcon
import com.calverex.smart.map.marker.ThingMapMarkerResIdIcon
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 组件 `地图选取位置组件` 的启动器.
 *
 * 组件路由名：`thing_map_tool_cmp`.
 *
 * 地图选取位置组件使用注意：
 * 1. 要获取选择结果必须设置回调 [Callback], 否则将无法接收到结果.
 * 2. 如果 [Context] 是 [LifecycleOwner], 则内部会将回调和其生命周期绑定, 退出 Activity 生命周期结束时回调自动失效, 不用手动管理, 否则请手动调用
 * [DestroyableCallback.onDestroy] 方法使回调自动失效.
 *
 */
class ThingMapStarter(private val context: Context) {

    /**
     * Null until setCallback runs. Once set, it is kept for the life of this starter, so every
     * later setCallback reuses the same map key.
     */
    private var callbackId: String? = null
    private var autoLocate: Boolean = true
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    private var locationName: String = ""
    private var markerIcon: IThingMapMarkerIcon? = null
    private var showConfirmButton: Boolean = true
    private var confirmButtonText: String = ""
    private var title: String = ""
    private var geofenceMinRadiusMeters: Int = 0
    private var geofenceRadiusMeters: Int = 0
    private var setGeofence: Boolean = false
    private var useSimpleAddress: Boolean = false
    private var showSearchForGoogleMap: Boolean = false

    /**
     * 设置地图选择结果回调.
     *
     * @param callback 地图选取位置组件选择结果回调.
     */
    fun setCallback(callback: Callback): ThingMapStarter {
        // The id is reused from an earlier setCallback on this starter, so a second call replaces
        // the map entry instead of adding one. Otherwise a fresh UUID string is generated.
        var callbackId = this.callbackId ?: generateCallbackId()
        // The previous callback under this id is destroyed first: its delegate is dropped and its
        // entry removed. The next statement then stores the replacement under the same key.
        if (mapCallbacks.containsKey(callbackId)) {
            mapCallbacks[callbackId]?.onDestroy()
        }
        // A LifecycleOwner context gets a callback that holds the delegate strongly until
        // ON_DESTROY. Any other context gets a weakly held delegate, so the map alone does not
        // keep it alive.
        mapCallbacks[callbackId] = if (context is LifecycleOwner) {
            LifecycleAwareCallback(callbackId, callback).also {
                context.lifecycle.addObserver(it)
            }
        } else {
            WeakRefCallback(callbackId, callback)
        }
        // The id is saved only after the entry is stored, so start() sends an id that has a map
        // entry.
        this.callbackId = callbackId
        return this
    }

    /**
     * 是否需要自动定位.
     *
     * 默认为 `true`.
     *
     * @param autoLocate 是否需要自动定位.
     */
    fun setAutoLocate(autoLocate: Boolean): ThingMapStarter {
        this.autoLocate = autoLocate
        return this
    }

    /**
     * 设置确认按钮上的文案.
     *
     * @param confirmButtonText 确认按钮上的文案.
     */
    fun setConfirmButtonText(confirmButtonText: String?): ThingMapStarter {
        // A null text becomes "", the same as the field default and the fallback in
        // getExtraConfirmButtonText.
        this.confirmButtonText = confirmButtonText ?: ""
        return this
    }

    /**
     * 设置确认按钮上的文案.
     *
     * @param textResId 确认按钮上的文案资源.
     */
    fun setConfirmButtonText(@StringRes textResId: Int): ThingMapStarter {
        // Resolved immediately through the starter's context. An unknown id makes Resources throw
        // rather than fall back to "".
        val text = context.resources.getString(textResId)
        return setConfirmButtonText(text)
    }

    /**
     * 是否使用自定义标志图标.
     *
     * @param customIcon 指定的标志图标.
     */
    fun setCustomMarkerIcon(customIcon: Bitmap): ThingMapStarter {
        markerIcon = ThingMapMarkerBitmapIcon(customIcon)
        return this
    }

    /**
     * 是否使用自定义标志图标.
     *
     * @param customIconResId 指定的标志图标的资源ID.
     */
    fun setCustomMarkerIcon(@DrawableRes customIconResId: Int): ThingMapStarter {
        markerIcon = ThingMapMarkerResIdIcon(customIconResId)
        return this
    }

    /**
     * 设置坐标.
     *
     * 默认为 `0.0, 0.0`.
     *
     * @param latitude 纬度.
     * @param longitude 经度.
     */
    fun setLocation(latitude: Double, longitude: Double): ThingMapStarter {
        this.latitude = latitude
        this.longitude = longitude
        return this
    }

    /**
     * 设置坐标和地址.
     *
     * 如果不指定 `latitude` 和 `longitude` 为 `0.0, 0.0`.
     *
     * 如果不指定 `locationName` 为 `""`.
     *
     * @param latitude 纬度.
     * @param longitude 经度.
     * @param locationName 地址名称.
     */
    @JvmOverloads
    fun setLocation(latitude: Double?, longitude: Double?, locationName: String? = ""): ThingMapStarter {
        // Null coordinates become 0.0 and a null name becomes "", e.g. setLocation(null, 120.5)
        // sends latitude 0.0 and longitude 120.5. Unlike the non-null overload, this one always
        // overwrites locationName, with "" when it is omitted.
        this.latitude = latitude ?: 0.0
        this.longitude = longitude ?: 0.0
        this.locationName = locationName ?: ""
        return this
    }

    /**
     * 设置页面标题.
     *
     * @param title 页面标题.
     */
    fun setTitle(title: String): ThingMapStarter {
        this.title = title
        return this
    }

    /**
     * 设置页面标题.
     *
     * @param titleResId 页面标题.
     */
    fun setTitle(@StringRes titleResId: Int): ThingMapStarter {
        val title = context.getString(titleResId)
        return setTitle(title)
    }

    /**
     * 设置最小地理围栏的半径.
     *
     * @param min 地理围栏最小半径.
     */
    fun setGeofenceMinRadiusMeters(min: Int): ThingMapStarter {
        this.geofenceMinRadiusMeters = min
        return this
    }

    /**
     * 设置默认的地理围栏半径.
     *
     * @param default 默认地理围栏半径.
     */
    fun setGeofenceRadiusMeters(default: Int): ThingMapStarter {
        geofenceRadiusMeters = default
        return this
    }

    /**
     * 设置是否设置地理围栏.
     *
     * 默认不设置.
     *
     * @param isSet 是否设置地理围栏.
     */
    fun setGeofence(isSet: Boolean): ThingMapStarter {
        setGeofence = isSet
        return this
    }

    /**
     * 设置地址是否简化.
     *
     * 默认不简化.
     *
     * @param isSet 地址是否简化.
     */
    fun setUseSimpleAddress(isSet: Boolean): ThingMapStarter {
        useSimpleAddress = isSet
        return this
    }

    /**
     * 是否显示确认按钮.
     *
     * @param show 是否显示.
     */
    fun showConfirmButton(show: Boolean): ThingMapStarter {
        showConfirmButton = show
        return this
    }

    /**
     * 是否一并显示Google地图的搜索按钮.
     *
     * @param show 是否显示.
     */
    fun showSearchForGoogleMap(show: Boolean): ThingMapStarter {
        showSearchForGoogleMap = show
        return this
    }

    /**
     * 启动地图选取位置组件.
     */
    fun start() {
        // Every option is written even if its setter never ran, so the receiver finds the defaults
        // (true, 0.0, 0, "") rather than missing keys.
        val params = Bundle().apply {
            putCharSequence(EXTRA_TITLE, title)
            putBoolean(EXTRA_AUTO_LOCATE, autoLocate)
            putDouble(EXTRA_LOCATION_LATITUDE, latitude)
            putDouble(EXTRA_LOCATION_LONGITUDE, longitude)
            putString(EXTRA_LOCATION_NAME, locationName)
            putBoolean(EXTRA_SHOW_CONFIRM_BUTTON, showConfirmButton)
            putBoolean(EXTRA_SHOW_SEARCH_FOR_GOOGLE_MAP, showSearchForGoogleMap)
            putBoolean(EXTRA_SET_GEOFENCE, setGeofence)
            putInt(EXTRA_GEOFENCE_RADIUS_METERS, geofenceRadiusMeters)
            putInt(EXTRA_GEOFENCE_MIN_RADIUS_METERS, geofenceMinRadiusMeters)
            // Null when setCallback was never called. The receiver then reads a null id, and
            // callbackMapResult ignores any result for this launch.
            putString(EXTRA_CALLBACK_ID, callbackId)
            putBoolean(EXTRA_USE_SIMPLE_ADDRESS, useSimpleAddress)
            putString(EXTRA_CONFIRM_BUTTON_TEXT, confirmButtonText)
            // Null unless a custom icon was set; getExtraCustomMarkerIcon then returns null.
            putParcelable(EXTRA_CUSTOM_MARKER_ICON, markerIcon)
        }
        UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTER_TARGET_THING_MAP_ACTIVITY, params))
    }

    /**
     * 地图选择结果回调.
     */
    interface Callback {
        /**
         * 地图选取位置确认结果回调.
         *
         * @param result 地图选取结果.
         */
        fun onLocationConfirm(result: ThingMapResult)
    }

    /**
     * 可销毁的回调.
     */
    interface DestroyableCallback : Callback {
        /**
         * 销毁回调.
         */
        fun onDestroy()
    }

    /**
     * The delegate is held only weakly, so the caller must keep its own strong reference to it.
     * Otherwise a result can be dropped once the delegate is collected.
     */
    class WeakRefCallback(
        private val callbackId: String,
        delegate: Callback
    ) : DestroyableCallback {
        private val weakReference = WeakReference(delegate)

        /**
         * Meant for non-lifecycle contexts, where nothing else removes the entry unless a result
         * arrives after collection.
         */
        override fun onDestroy() {
            weakReference.clear()
            mapCallbacks.remove(callbackId)
        }

        /**
         * onLocationConfirm returns Unit, never null, so the elvis branch runs only when the
         * delegate has been collected; it then removes the stale map entry.
         */
        override fun onLocationConfirm(result: ThingMapResult) {
            weakReference.get()?.onLocationConfirm(result)
                ?: mapCallbacks.remove(callbackId)
        }
    }

    /**
     * As an inner class, each instance also references the enclosing starter and its context. It
     * holds the delegate strongly until destroyed.
     */
    inner class LifecycleAwareCallback(
        private val callbackId: String,
        var delegate: Callback?
    ) : LifecycleObserver, DestroyableCallback {

        /**
         * The annotation makes the observed lifecycle call this on ON_DESTROY. It can also be
         * called directly through DestroyableCallback.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy() {
            delegate = null
            mapCallbacks.remove(callbackId)
        }

        /**
         * Once onDestroy has cleared the delegate, results are silently dropped.
         */
        override fun onLocationConfirm(result: ThingMapResult) {
            delegate?.onLocationConfirm(result)
        }
    }

    /**
     * Holds the Bundle keys, the callback registry and the readers the picking side uses to decode
     * the Intent.
     */
    companion object {
        private const val TAG = "ThingMapStarter"

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_AUTO_LOCATE = "autoLocate"
        private const val EXTRA_CALLBACK_ID = "callbackId"
        private const val EXTRA_LOCATION_LATITUDE = "locationLatitude"
        private const val EXTRA_LOCATION_LONGITUDE = "locationLongitude"
        private const val EXTRA_LOCATION_NAME = "locationName"
        private const val EXTRA_GEOFENCE_RADIUS_METERS = "geofenceRadiusMeters"
        private const val EXTRA_GEOFENCE_MIN_RADIUS_METERS = "geofenceMinRadiusMeters"
        private const val EXTRA_SHOW_CONFIRM_BUTTON = "showConfirmButton"
        private const val EXTRA_SHOW_SEARCH_FOR_GOOGLE_MAP = "showSearchForGoogleMap"
        private const val EXTRA_SET_GEOFENCE = "isSetGeofence"
        private const val EXTRA_USE_SIMPLE_ADDRESS = "simplifiedAddress"
        private const val EXTRA_CONFIRM_BUTTON_TEXT = "confirmButtonText"
        private const val EXTRA_CUSTOM_MARKER_ICON = "markerIcon"

        /**
         * Public so the picking side can register under the same route name that start() targets.
         */
        const val ROUTER_TARGET_THING_MAP_ACTIVITY = "thing_map_tool_cmp"

        /**
         * A single map for the whole process, shared by all starters and keyed by callback id.
         * Entries leave only through onDestroy or the weak-reference cleanup in WeakRefCallback.
         */
        private val mapCallbacks = HashMap<String, DestroyableCallback>()

        private fun generateCallbackId() = UUID.randomUUID().toString()

        /**
         * Both a null intent and a missing key give true, matching the starter's default for
         * showConfirmButton.
         */
        fun getExtraShowConfirmButton(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_SHOW_CONFIRM_BUTTON, true) ?: true

        fun getExtraTitle(intent: Intent?) =
            intent?.getStringExtra(EXTRA_TITLE) ?: ""

        /**
         * There is no fallback here: the result is null when the intent or the id is absent, which
         * callbackMapResult treats as having no callback.
         */
        fun getExtraCallbackId(intent: Intent?) =
            intent?.getStringExtra(EXTRA_CALLBACK_ID)

        fun getExtraAutoLocate(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_AUTO_LOCATE, true) ?: true

        fun getExtraLocationName(intent: Intent?) =
            intent?.getStringExtra(EXTRA_LOCATION_NAME) ?: ""

        fun getExtraIsSetGeofence(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_SET_GEOFENCE, false) ?: false

        fun getExtraUseSimpleAddress(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_USE_SIMPLE_ADDRESS, false) ?: false

        fun getExtraShowSearchForGoogleMap(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_SHOW_SEARCH_FOR_GOOGLE_MAP, false) ?: false

        fun getExtraConfirmButtonText(intent: Intent?) =
            intent?.getStringExtra(EXTRA_CONFIRM_BUTTON_TEXT) ?: ""

        /**
         * Gives null when no icon was put, or when the stored Parcelable is not an
         * IThingMapMarkerIcon.
         */
        fun getExtraCustomMarkerIcon(intent: Intent?) =
            intent?.getParcelableExtra<IThingMapMarkerIcon>(EXTRA_CUSTOM_MARKER_ICON)

        /**
         * first is latitude and second is longitude. A null intent gives 0.0 to 0.0, the same as
         * an unset location.
         */
        fun getExtraLocationCoordinate(intent: Intent?): Pair<Double, Double> {
            return (intent?.getDoubleExtra(EXTRA_LOCATION_LATITUDE, 0.0)
                ?: 0.0) to (intent?.getDoubleExtra(EXTRA_LOCATION_LONGITUDE, 0.0) ?: 0.0)
        }

        fun getExtraGeofenceRadiusMeters(intent: Intent?) =
            intent?.getIntExtra(EXTRA_GEOFENCE_RADIUS_METERS, 0) ?: 0

        fun getExtraGeofenceMinRadiusMeters(intent: Intent?) =
            intent?.getIntExtra(EXTRA_GEOFENCE_MIN_RADIUS_METERS, 0) ?: 0

        /**
         * Only looks the callback up. The entry stays in the map after delivery, so one id can
         * receive several results until it is destroyed.
         */
        fun callbackMapResult(callbackId: String?, result: ThingMapResult) {
            // A null id, or one with no entry, delivers nothing and raises no error.
            callbackId ?: return
            mapCallbacks[callbackId]?.onLocationConfirm(result)
        }

    }
}
