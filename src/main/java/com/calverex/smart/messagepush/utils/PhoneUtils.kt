package com.calverex.smart.messagepush.utils

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.calverex.smart.api.MicroContext

/**
 * The phone's contacts, read to name the caller or sender of a pushed call or SMS.
 */
object PhoneUtils {

    /** Whether the app may read the contacts. */
    @JvmStatic
    fun isPermissionCheckContract(): Boolean =
        ContextCompat.checkSelfPermission(MicroContext.getApplication(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED

    /** The contact name saved for the number, or null when there is none or contacts can't be read. */
    @JvmStatic
    fun getPhoneName(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty() || !isPermissionCheckContract()) return null
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        MicroContext.getApplication().contentResolver
            .query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) return cursor.getString(0)
            }
        return null
    }
}
