/*
 * Singleton that checks whether the app holds the telephony permissions used for call handling and
 * whether a rationale should be shown for them, and opens the app's system settings page. The
 * permission set grows with the API level. CALL_PHONE, READ_CONTACTS and READ_CALL_LOG are always
 * checked. ANSWER_PHONE_CALLS is added from API 28, and READ_PHONE_STATE from API 31 when
 * PermissionsUtils.isPermissionExist reports it. Call rejection is forwarded to
 * PhoneHelperICallSchemeReject, and starting the service to PhoneService.startService.
 */
package com.calverex.smart.messagepush.phonelib

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.service.phone.PhoneService
import com.calverex.smart.messagepush.utils.PermissionsUtils

/**
 * The constructor is private, so get(), which returns the companion's single instance, is the only
 * way to obtain one.
 */
class PhoneHelper private constructor(): ICallSchemeReject, IPhone {


    /**
     * Lazy delegate, resolved on the first rejectCall.
     */
    private val iCallSchemeReject: ICallSchemeReject by lazy {
        PhoneHelperICallSchemeReject
    }

    companion object{

        private val util = PhoneHelper()

        fun get() = util

    }

    /**
     * Returns true only when every permission in the set for the running API level is granted;
     * each && chain stops at the first permission that is not granted.
     */
    override fun isGranted(context: Context): Boolean {
        L.i("MessagePush_TAG","isGranted")
        return when {
            // Branches are tried top-down, so this API 31 case must stay ahead of the API 28 case,
            // which would also match it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                L.i("MessagePush_TAG","SDK_INT >= 31")
                // READ_PHONE_STATE counts only when isPermissionExist is true for it; otherwise
                // the other four permissions alone decide. Example: on API 33 with those four
                // granted but READ_PHONE_STATE reported and denied, the result is false.
                if (PermissionsUtils.isPermissionExist(Manifest.permission.READ_PHONE_STATE) && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                    false
                }else ContextCompat.checkSelfPermission(context,Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                L.i("MessagePush_TAG","SDK_INT >= 28")
                ContextCompat.checkSelfPermission(context,Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                // Below API 28, ANSWER_PHONE_CALLS is left out of the check.
                L.i("MessagePush_TAG","SDK_INT >= order")
                ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    override fun openAppSettingPage(context: Activity) {
        try {
            // Returns without action when no PackageManager or package info is available;
            // exceptions such as NameNotFoundException or a missing settings activity are caught
            // below.
            val pm = context.packageManager ?: return
            val pi = pm.getPackageInfo(context.packageName, 0) ?: return
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The settings screen identifies the app by a URI with the package scheme built from
            // the app's own package name.
            intent.data = Uri.fromParts("package", pi.packageName, null)
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Failures are only printed; the caller gets no signal that the page did not open.
            ex.printStackTrace()
        }
    }

    /**
     * Returns the result from PhoneHelperICallSchemeReject unchanged.
     */
    override fun rejectCall(context: Context): Boolean {
        L.d("MessagePush_TAG","rejectCall")
        return iCallSchemeReject.rejectCall(context)
    }

    override fun startPhoneService(context: Context) {
        PhoneService.startService(context)
    }

    /**
     * True only when the system reports that a rationale should be shown for every permission in
     * the level's set, which matches the sets isGranted checks; one permission without a rationale
     * makes the result false.
     */
    override fun shouldReadCallShowRequestPermissionRationale(activity: Activity): Boolean {
        L.i("MessagePush_TAG","shouldReadCallShowRequestPermissionRationale")
        return when {
            // When isPermissionExist is false for READ_PHONE_STATE, its rationale is not consulted
            // and the other four permissions decide.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->{
                (!PermissionsUtils.isPermissionExist(Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_PHONE_STATE)) && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ANSWER_PHONE_CALLS)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CALL_LOG)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CONTACTS)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CALL_PHONE)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ANSWER_PHONE_CALLS)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CALL_PHONE)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CALL_LOG)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CONTACTS)
            }
            else -> {
                // Below API 28 the ANSWER_PHONE_CALLS rationale is not consulted.
                ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CALL_PHONE)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CALL_LOG)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_CONTACTS)
            }
        }
    }




}
