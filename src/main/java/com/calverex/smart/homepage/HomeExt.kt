/*
 * Gives app-wide access to resources through the application context, and to the resources of one
 * injected home activity held in a file-level field. injectMainActivity must run before any
 * getHome* call, or checkHomeActivity throws IllegalStateException; the field clears itself when
 * that activity is destroyed. The DeviceBean extensions decide online state from the transport
 * flags and the ext_module_in meta entry.
 */
package com.calverex.smart.homepage

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.calverex.smart.api.MicroContext
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.bean.DeviceBean

fun getAppDrawable(resId: Int) : Drawable? {
    return ContextCompat.getDrawable(MicroContext.getApplication(), resId)
}


fun getAppResource() : Resources {
    return MicroContext.getApplication().resources
}

fun getAppString(resId : Int, vararg args : Any) : String {
    return getResString(resId, *args)
}

fun getAppColor(resId : Int) : Int {
    return ContextCompat.getColor(MicroContext.getApplication(), resId)
}

fun getAppDimen(resId : Int) : Int {
    return getResDimen(resId).toInt()
}

fun getAppBoolean(resId : Int) : Boolean {
    return getResBool(resId)
}

fun getAppString(resId: Int): String {
    return getResString(resId)
}

fun getAppPackageName() : String {
    return MicroContext.getApplication().packageName
}

fun Context.getActivity(): Activity? {
    return this.resolveActivity()
}

private var homeActivity : FragmentActivity? = null

fun injectMainActivity(activity: FragmentActivity) {
    // The observer clears the field only if it still holds this activity, so destroying an older
    // activity after a newer one was injected leaves the newer one in place.
    activity.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
        override fun onDestroy(owner: LifecycleOwner) {
            if (homeActivity === activity) {
                homeActivity = null
            }
        }
    })
    homeActivity = activity
}

fun getHomeActivity() : FragmentActivity? {
    return homeActivity
}

private fun checkHomeActivity() {
    if (homeActivity == null) {
        throw IllegalStateException("activity is null")
    }
}


fun getHomeString(resId: Int): String {
    checkHomeActivity()
    return homeActivity!!.getString(resId)
}

fun getHomeColor(resId: Int) : Int {
    checkHomeActivity()
    return ContextCompat.getColor(homeActivity!!, resId)
}

fun getHomeBoolean(resId: Int) : Boolean {
    checkHomeActivity()
    return homeActivity!!.resources.getBoolean(resId)
}

fun DeviceBean.isBleXDevice(): Boolean {
    // Any non-null ext_module_in value counts, whatever its status.
    return meta?.get("ext_module_in") != null
}


fun DeviceBean.isBleXDeviceWithStatus(status: Int): Boolean {
    return meta?.get("ext_module_in") == status
}

fun DeviceBean.isDeviceOnline(): Boolean {
    // Bluetooth, mesh and beacon devices without wifi always count as online; with ext_module_in
    // equal to 1, isOnline decides before the wifi check, and mesh-wifi devices use cloud state.
    return if (isBluetooth || isBleMesh || isBeacon) {
        if (isBleXDeviceWithStatus(1)) {
            isOnline
        } else if (productBean.hasWifi()) {
            if (isBlueMeshWifi) {
                isCloudOnline
            } else {
                isOnline
            }
        } else {
            true
        }
    } else {
        isOnline
    }
}
