/*
 * Instantiates an IArcherGroup implementation from its fully qualified class name through the app
 * class loader's no-argument constructor. It logs the failure and returns null when any step
 * throws.
 */
package com.calverex.smart.archer

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.group.IArcherGroup
import com.calverex.smart.framework.util.AppUtils

object ArcherGroupInstanceManager {
    val TAG = "Archer_Group_instance_Manager"

    fun <T: IArcherGroup> getInstance(clazzName: String): T? {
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
