/*
 * Resolves a phone number to a contact display name through the Android PhoneLookup content
 * provider, falling back to the number itself. getPhoneName checks READ_CONTACTS against the
 * application context from MicroContext before the private lookup queries the phonebook.
 */
package com.calverex.smart.outdoor.map.ui.outdoor.util

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.calverex.smart.api.MicroContext
import com.calverex.smart.messagepush.utils.PermissionsUtils

internal object PhoneUtils {
        // 通过电话号码查询联系人人名
        fun getPhoneName(phoneNumber: String?): String? {
        // Uses the lookup result only when permission is granted and it is non-empty; otherwise
        // returns phoneNumber unchanged, including null or empty input.
        return  if (isPermissionCheckContract() == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(
                getContactNameFromPhoneBook(phoneNumber)
            )) getContactNameFromPhoneBook(phoneNumber) else phoneNumber
        }

        fun isPermissionCheckContract() = ContextCompat.checkSelfPermission(MicroContext.getApplication().applicationContext, Manifest.permission.READ_CONTACTS)

        private fun getContactNameFromPhoneBook(phoneNum: String?): String? {
            // Starts as the input, so a number with no matching contact comes back as itself
            // rather than null.
            var contactName: String? = phoneNum
            if (TextUtils.isEmpty(phoneNum)) {
                return null
            }
            val projection = arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER
            )

            //将电话号码转化为Uri标准形式
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNum)
            )
            val cursor: Cursor? = MicroContext.getApplication().applicationContext?.contentResolver?.query(
                uri, projection, null, null, null
            )

            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row's display name is taken.
                contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME))
            }
            // Closed whether or not a row matched.
            cursor?.close()
            return contactName
        }

        fun isTelephonySupport(): Boolean? {
            return if (PermissionsUtils.isPermissionExist(Manifest.permission.READ_PHONE_STATE)) true else true
        }
}
