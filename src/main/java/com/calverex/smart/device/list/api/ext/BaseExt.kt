/*
 * Small extension helpers for the device list. They cover JSON parsing into an ordered map,
 * stripping home id prefixes and bounds-checked list access, plus thin wrappers over shared
 * resource, service, threading and logging utilities.
 */
package com.calverex.smart.device.list.api.ext

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.common.ktx.getResColor
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.resolveActivity
import kotlin.reflect.KClass

/**
 * The LinkedHashMap type reference keeps the keys in their JSON order.
 */
fun String.parseDpsMap(): Map<String, Any>? =JSON.parseObject(this,object:TypeReference<LinkedHashMap<String,Any>>(){})

/**
 * Only the first matching prefix is removed: "dev-123" gives "123" and "group-9" gives "9". Any
 * other string is returned unchanged.
 */
fun String.removeHomePrefix():String{
    return if(startsWith("dev-")){
        substring(4)
    }else if(startsWith("group-")){
        substring(6)
    }else{
        this
    }
}


/**
 * Returns null for a negative or too-large index instead of throwing. A stored null element looks
 * the same as an out-of-range index.
 */
fun <T> List<T>.safeGetFromList(index: Int): T? {
    return if (index in indices) get(index) else null
}

fun runOnUiThread(runner: Runnable) {
    com.calverex.smart.common.ktx.runOnUiThread { runner.run() }
}


val Context.activity: Activity? get()=resolveActivity()

fun Int.getColorGlobal() = getResColor(this)

/**
 * toInt truncates toward zero, so 12.7 becomes 12.
 */
fun Int.getDimGlobal() = getResDimen(this).toInt()


@Deprecated(message = "migrate to commonbiz-ktx", replaceWith = ReplaceWith("serviceOf"))
fun <T : Any> getService(clz: KClass<T>): T? = MicroContext.findServiceByInterface(clz.qualifiedName)

fun Int.getStringGlobal() = getResString(this)

fun logDevList(msg:String)=L.i("new_device_list",msg)
