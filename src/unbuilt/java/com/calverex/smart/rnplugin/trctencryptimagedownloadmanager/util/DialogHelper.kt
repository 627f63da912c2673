/*
 * Shows a storage permission message in a dialog on the current React activity. The message comes
 * from a string resource, formatted with the launcher application's name. The dialog's button
 * callback goes to openAppSetting, which opens the system app-details settings screen for the
 * activity's package. Both steps do nothing when no activity is attached.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.util

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.api.MicroContext
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.R
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.DialogUtil

class DialogHelper(private val reactContext: ReactApplicationContext) {

    private fun openAppSetting(which: Int) {
        // Settings open only when which equals 1; any other value does nothing.
        if (which == 1) {
            val currentActivity = reactContext.currentActivity
            if (currentActivity != null) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the settings screen at this app's own details page.
                intent.data = Uri.fromParts("package", currentActivity.packageName, null)
                currentActivity.startActivity(intent)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun showPermissionDialog() {
        val app = MicroContext.getApplication()
        var fileAccessStr = app.resources.getString(R.string.pps_open_storage)
        fileAccessStr = CommonUtil.formatString(
            fileAccessStr,
            MicroContext.getLauncherApplicationAgent().appName
        )

        val currentActivity = reactContext.currentActivity
        currentActivity?.let {
            // The dialog handle passed to the callback is unused.
            DialogUtil.simpleSmartDialog(
                it, fileAccessStr
            ) { di, which -> openAppSetting(which) }
        }
    }
}
