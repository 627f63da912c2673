/*
 * Headless fragment that forwards each activity result's request and result codes to the callback
 * currently set.
 */
package com.calverex.smart.album.utils

import android.content.Intent
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    var callBack: ((Int, Int) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callBack?.invoke(requestCode, resultCode)
    }
}
