/*
 * Instantiates an IArcherCell implementation from its class name, using the app class loader and
 * the no-argument constructor. It logs and returns null when loading, construction or the cast
 * throws.
 */
package com.calverex.smart.archer

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.framework.util.AppUtils

object ArcherCellInstanceManager {
    val TAG = "ARCHERCELLINSTANCEMANAGER"

    fun <T: IArcherCell> getInstance(clazzName: String): T? {
        var instance:T? = null
        try {
            instance  = AppUtils.getClassLoader().loadClass(clazzName).newInstance() as T
        } catch (e: Exception) {
            L.e(TAG,"new service failed: $clazzName",e )
            e.printStackTrace()
        }
        return instance
    }
}
