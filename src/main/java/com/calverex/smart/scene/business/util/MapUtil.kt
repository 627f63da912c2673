/*
 * Collects the location and geofence helpers used by scene code. It looks up the location, scene
 * and map services from MicroContext lazily, checks location permissions and GPS, and finds
 * geofence conditions in a scene. reportPermissionAndLatlon ties these together: it checks the
 * config and the scene, then either fetches a location and reports it or reports that permission
 * is missing.
 */
package com.calverex.smart.scene.business.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.calverex.listener.LocationImmediateListener
import com.calverex.smart.api.MicroContext
import com.calverex.smart.map.AbsAmapService
import com.calverex.smart.map.AbsGoogleMapService
import com.calverex.smart.map.AbsHWmapService
import com.calverex.smart.map.R
import com.calverex.smart.map.utils.ThingMapUtils
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.stencil.location.LocationService

object MapUtil {
    
    /**
     * Nullable: when no LocationService is registered, getLocation does nothing and its callback
     * never runs.
     */
    private val locationService: LocationService? by lazy {
        MicroContext.findServiceByInterface(LocationService::class.java.name) as? LocationService
    }
    
    /**
     * The cast is non-null, so the first use throws if no ISceneService is registered.
     */
    private val sceneService: ISceneService by lazy {
        MicroContext.getServiceManager().findServiceByInterface(ISceneService::class.java.name) as ISceneService
    }
    
    private val aMapService: AbsAmapService? by lazy {
        MicroContext.findServiceByInterface(AbsAmapService::class.java.name) as? AbsAmapService
    }
    
    /**
     * Evaluated once when the object is initialised, which forces the aMapService lookup at that
     * moment.
     */
    val hasAMap: Boolean = aMapService != null
    /**
     * Holds the most recent location listener; each getLocation call replaces it.
     */
    private lateinit var listener: LocationImmediateListener

    /**
     * Returns true only when the GPS provider is enabled and both fine and coarse location are
     * granted; from Android Q on, background location must also be granted. A missing
     * LocationManager counts as GPS off, so the result is false.
     */
    fun checkGeofencingPermission(context: Context): Boolean{
        val applicationContext = context.applicationContext
        val sdkVersion = Build.VERSION.SDK_INT
        val manager = applicationContext.getSystemService("location") as? LocationManager
        val hasGps = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val hasPermissionFine =
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
              PERMISSION_GRANTED
        val hasPermissionCoarse =
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
              PERMISSION_GRANTED

        if (sdkVersion < Build.VERSION_CODES.Q) {
            return hasGps && hasPermissionCoarse && hasPermissionFine
        } else {
            val hasPermissionBackground =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                  PERMISSION_GRANTED
            return hasGps && hasPermissionCoarse && hasPermissionFine && hasPermissionBackground
        }
    }

    /**
     * The is_huawei_pkg resource flag chooses which map service must be present, the Huawei one or
     * the Google one; the AMap service plays no part here.
     */
    fun checkIfHasMap(): Boolean{
        return if (ThingBaseSdk.getApplication().resources.getBoolean(R.bool.is_huawei_pkg)){
            (MicroContext.findServiceByInterface(AbsHWmapService::class.java.name) as AbsHWmapService?) != null
        } else {
            (MicroContext.findServiceByInterface(AbsGoogleMapService::class.java.name) as AbsGoogleMapService?) != null
        }
    }
    
    /**
     * The callback gets latitude and longitude as strings and runs only when the location service
     * answers.
     */
    fun getLocation(locationListener: ((lan: String, lon: String) -> Unit)) {
        listener = LocationImmediateListener { latitude, longitude ->
            locationListener.invoke(latitude.toString(), longitude.toString())
        }
        locationService?.getLocationImmediate(listener)
    }
    
    /**
     * A null or empty list gives false.
     */
    fun isContainGeoFencing(list: List<SceneCondition>?): Boolean {
        // entityType 10 为地理围栏条件
        return list?.any { it.getEntityType() == 10 } ?: false
    }
    
    fun removeAllGeofence(){
        sceneService.extService().removeAllGeofence()
    }

    fun resetGeofence(){
        sceneService.extService().resetGeofence()
    }

    /**
     * 上报定位权限状态，有权限时同时上报当前经纬度
     */
    fun reportPermissionAndLatlon(scene: NormalScene? = null, sceneModeEnabled: Boolean? = false) {
        // Nothing is reported unless the config supports geofence inside and outside.
        if (!ConfigUtil.isSupportGeoInSideAndOutSide()){
            return
        }
        // Goes on only if the scene has a geofence condition or sceneModeEnabled is exactly true.
        // A null flag also goes on, because null == false is false; the default call with no scene
        // and false returns here.
        if (!isContainGeoFencing(scene?.conditions) && sceneModeEnabled == false){
            return
        }
        // With permission, the report is sent later, inside the location callback. Without it, the
        // report goes out at once with null coordinates.
        if (checkGeofencingPermission(MicroContext.getApplication())){
            getLocation { lat, lon ->
                sceneService.conditionService()
                    .reportPermissionAndLatlon(true, lat, lon)
            }
        } else {
            sceneService.conditionService()
                .reportPermissionAndLatlon(false, null, null)
        }
    }

    /**
     * All three must hold: a foreign account, geofence support in the config, and geofence support
     * from ThingMapUtils. They are checked in that order and stop at the first false.
     */
    fun isSupportGeofence(context: Context): Boolean {
        return ConfigUtil.isForeignAccount() && ConfigUtil.isGeofenceSupport() && ThingMapUtils.checkIfHasGeoFence(
            context)
    }

    /** Hands a location result to the listener getLocation was given, as text. */
    @JvmStatic
    fun dispatchLocation(locationListener: (String, String) -> Unit, latitude: Double, longitude: Double) {
        locationListener.invoke(latitude.toString(), longitude.toString())
    }
}
