/*
 * Abstract permission-result callback bound to a FragmentActivity, marked deprecated.
 */
package com.calverex.smart.homepage.trigger.api.listener

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

@Deprecated(message = "此文件已废弃，修改业务逻辑或者SAAS、KA定制请使用最新的业务逻辑代码")
abstract class PermissionResultCallback(val target: FragmentActivity) : ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Subclasses implement this overload, which also receives the target activity with the request
     * code, permissions and grant results.
     */
    abstract fun onRequestPermissionsResult(
        target: FragmentActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
