/*
 * Implements NearUnlockService for geofence-based unlocking of BLE locks. Adding, deleting and
 * status changes are passed to the NearGeoFenceOperateManager instance. When that instance is
 * null, those calls do nothing and their callbacks are never invoked. The prerequisite checks
 * report the first failing condition as a numeric code plus a name. The map picker is a two-step
 * flow: openMapView stores a GeoFenceInfoCallBack and launches a routed screen. The host must then
 * forward the screen's result to onActivityResult, which answers that stored callback once.
 */
package com.calverex.smart.nearunlock

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.map.utils.ThingMapUtils
import com.calverex.smart.nearunlock.manager.NearGeoFenceOperateManager
import com.calverex.smart.nearunlock.util.BLEUtil
import com.calverex.smart.nearunlock.util.GpsUtil
import com.calverex.smart.nearunlock.util.PermissionUtil
import com.calverex.smart.nearunlockapi.NearUnlockService
import com.calverex.smart.nearunlockapi.bean.GeoFenceBean
import com.calverex.smart.nearunlockapi.bean.MapLocationBean
import com.calverex.smart.nearunlockapi.callback.GeoFenceEventCallBack
import com.calverex.smart.nearunlockapi.callback.GeoFenceInfoCallBack
import com.calverex.smart.nearunlockapi.callback.NearUnlockStatusCallBack
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService
import com.calverex.smart.privatecloud.plug.api.IPlugPrivateCloud
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.stencil.utils.CheckPermissionUtils

@ThingService("com.calverex.smart.nearunlockapi.NearUnlockService")
class NearUnlockServiceImpl : NearUnlockService(), ActivityCompat.OnRequestPermissionsResultCallback {
    private val TAG = "NearUnlockServiceImpl"
    /**
     * Request code for the map screen, matched in onActivityResult to find the stored callback.
     */
    val GEO_MAP_REQUEST_CORE = 1003
    /**
     * Request code for the background-location permission screen. Its result is only logged.
     */
    val PERMISSION_REQUEST_CORE = 10001
    /**
     * Holds the callback for one map pick. A later openMapView replaces it, and onActivityResult
     * clears it before answering.
     */
    private var geoFenceInfoCallBack : GeoFenceInfoCallBack?= null
    override fun addGeoFenceEventCallBack(callBack: GeoFenceEventCallBack?) {
    }

    override fun deleteGeofenceForBLELock(activity: Activity?, entityId: String?, callBack: NearUnlockStatusCallBack?) {
        L.e(TAG,"deleteGeofenceForBLELock" )
        // With a null manager instance the call is skipped, so callBack gets no reply.
        NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.deleteGeoFenceByEntityId(entityId,callBack)
    }

    override fun changeGeofenceStatus(activity: Activity?, entityId: String?, status: Boolean, callBack: NearUnlockStatusCallBack?) {
        // This overload passes an empty devId to the manager.
        NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.changeGeofenceStatus("",entityId,status,callBack)
    }

    override fun changeGeofenceStatus(activity: Activity?, devId: String?, entityId: String?, status: Boolean, callBack: NearUnlockStatusCallBack?) {
        NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.changeGeofenceStatus(devId,entityId,status,callBack)
    }

    override fun getGeofenceRegistrationsSize(): Int {
       // Reports 0 when no manager instance exists.
       return NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.geofenceRegistrationsSize?: 0
    }

    override fun openMapView(activity: Activity?, locationBean: MapLocationBean?, callBack: GeoFenceInfoCallBack?) {
        this.geoFenceInfoCallBack = callBack
        // A given locationBean fills the bundle. Otherwise the manager's current home location is
        // used, which may be null.
        var bundle: Bundle? = android.os.Bundle()
        if (locationBean != null){
            bundle!!.putDouble("lat", locationBean.center.latitude)
            bundle.putDouble("lng", locationBean.center.longitude)
            bundle.putString("address", locationBean.geotitle)
            // The radius is truncated to an Int, so 150.9 becomes 150.
            bundle.putInt("radius", locationBean.radius.toInt())
        }else{
            bundle = NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.curHomeLocation
        }
        // A null or empty bundle launches nothing, and the stored callback then waits with no
        // reply.
        if (bundle != null && bundle.size() != 0){
            // On Android 10 and later, without background location permission the permission
            // screen opens instead of the map. The user must call openMapView again to see the
            // map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !PermissionUtil.checkBackgroundLocationPermission(activity)) {
//              request background location permission
                UrlRouter.execute(
                    UrlRouter.makeBuilder(
                        activity,
                        "request_permission_activity",
                        Bundle(),
                        PERMISSION_REQUEST_CORE
                    )
                )
            } else {
                //显示地图
                UrlRouter.execute(UrlRouter.makeBuilder(activity,  "map_geofence", bundle, GEO_MAP_REQUEST_CORE))
            }
        }
    }

    override fun checkSystemServices(activity: Activity?, callBack: NearUnlockStatusCallBack?) {
        // A missing private-cloud service counts as supporting near unlock. Only a service that
        // answers false leads to APP_UNSUPPORT.
        val cloud: IPlugPrivateCloud? = MicroContext.findServiceByInterface<AbsPlugPrivateCloudService>(AbsPlugPrivateCloudService::class.java.name)
        if (cloud == null || cloud.supportNearUnlock()) {
            // The checks run in a fixed order: map availability (1006) or, outside the Hw package,
            // the NG switch (1001). Then come location permission (1003), GPS (1003) and Bluetooth
            // (1002). The first failure reports its code and returns. callBack must be non-null on
            // these paths, because they dereference it with !!.
            if (PermissionUtil.isHwPkg()){
                if (!ThingMapUtils.checkIfHasMap()){
                    callBack!!.onFail(1006,"HUAWEI_MAP_KEY_NOT_EXIST")
                    return
                }
            }else{
                if (!PermissionUtil.checkGeofenceSupportNgSwitch()){
                    callBack!!.onFail(1001,"APP_UNSUPPORT")
                    return
                }
                if (!PermissionUtil.isGoogleMapsInstalled()){
                    callBack!!.onFail(1006,"GOOGLE_MAP_KEY_NOT_EXIST")
                    return
                }
            }

            // Android 10 and later need background location. Earlier versions only check fine
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionUtil.checkBackgroundLocationPermission(activity)) {callBack!!.onFail(1003,"LOCATION_PERMISSION_ERROR")
                    return
                }
            } else {
                val checkPermissionUtils = CheckPermissionUtils(activity)
                if (!checkPermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {callBack!!.onFail(1003,"LOCATION_PERMISSION_ERROR")
                    return
                }
            }
            // A disabled location provider is reported with the same 1003 code as a missing
            // permission.
            if (!GpsUtil.isOPen(activity)) {callBack!!.onFail(1003,"LOCATION_PERMISSION_ERROR")
                return
            }
            if (!BLEUtil.checkBLEEnabled()) {callBack!!.onFail(1002,"BLE_CLOSE")
                return
            }

            // onSuc(true) is reached only after every check above has passed.
            callBack!!.onSuc(true)
        } else {callBack?.onFail(1001, "APP_UNSUPPORT")
        }
    }

    override fun checkBLELockSupported(callBack: NearUnlockStatusCallBack?) {
        val cloud: IPlugPrivateCloud? = MicroContext.findServiceByInterface<AbsPlugPrivateCloudService>(AbsPlugPrivateCloudService::class.java.name)
        if (cloud == null || cloud.supportNearUnlock()) {
            // Unlike checkSystemServices, this checks only the NG switch and skips the map,
            // permission, GPS and Bluetooth checks.
            if (PermissionUtil.checkGeofenceSupportNgSwitch()) {
                callBack!!.onSuc(true)
            } else {
                callBack!!.onFail(1001,"APP_UNSUPPORT")
            }
        } else {
            callBack?.onFail(1001,"APP_UNSUPPORT")
        }
    }

    override fun isReachedGeofenceRegistrationsLimit(callBack: NearUnlockStatusCallBack?) {
        // The comparison with true makes a null manager instance count as below the limit, giving
        // onSuc(false).
        if (NearGeoFenceOperateManager.getGeoFenceOperateInstance()
            ?.isReachedGeofenceRegistrationsLimit() == true
        ) {
            callBack!!.onFail(1004,"GEOFENCE_REACH_LIMIT")
        } else {
            callBack!!.onSuc(false)
        }
    }

    override fun openSystemSetting(activity: Activity?) {
        // Opens this app's system details page. The activity must be non-null because of the !!
        // dereference.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity!!.packageName, null)
        activity.startActivity(intent)
    }

    override fun addGeofenceForBLELock(
        activity: Activity?,
        geoFenceBean: GeoFenceBean?,
        callBack: NearUnlockStatusCallBack?
    ) {
        L.e(TAG,"addGeofenceForBLELock" )
        // The manager does the whole add operation and reports to callBack itself.
        NearGeoFenceOperateManager.getGeoFenceOperateInstance()?.addGeoFenceInfo(activity,geoFenceBean,callBack)
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback is cleared before it is answered, so a repeated result for the same request
        // finds nothing and is ignored.
        if (requestCode == GEO_MAP_REQUEST_CORE){
            geoFenceInfoCallBack?.let { callBack ->
                geoFenceInfoCallBack = null
                // 56789 is the map screen's success code. Missing extras fall back to 0.0 for the
                // coordinates and 0 for the radius, and addr may be null.
                if (resultCode == 56789 && data != null){
                    val addr = data.getStringExtra("address")
                    val lat = data.getDoubleExtra("lat", 0.0)
                    val lng = data.getDoubleExtra("lng", 0.0)
                    val radius = data.getIntExtra("radius", 0)
                    val locationInfo = MapLocationBean()
                    locationInfo.geotitle = addr
                    val centerBean = MapLocationBean.CenterBean()
                    centerBean.latitude = lat
                    centerBean.longitude = lng
                    locationInfo.radius = radius.toDouble()
                    locationInfo.center = centerBean
                    callBack.onSuc(locationInfo)
                }else{
                    // Any other resultCode, or a null data Intent, is reported as 1005
                    // INVALID_PARAM.
                    callBack.onFail(1005,"INVALID_PARAM")
                }
            }
        }else if (requestCode == PERMISSION_REQUEST_CORE && resultCode == 4097){
            L.i(TAG,"Permission ACCESS_BACKGROUND_PERMISSION granted.")

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }
}
