/*
 * Reads values from the app's own manifest and package info, falling back to defaults instead of
 * throwing.
 */
package com.calverex.smart.crashcaught.report.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun getRegion(context: Context): String {
    return try {
        val applicationInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo.metaData
        // A missing meta-data bundle and a missing region entry both give an empty string.
        bundle?.getString("region").orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}

fun getVersionCode(context: Context): Int {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

fun getVersionName(context: Context): String {
    return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            "1.0.0"
        }.takeUnless { TextUtils.isEmpty(it) } ?: "1.0.0"
    
}
