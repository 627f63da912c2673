/*
 * Helpers for data point handling: crashOnDebug runs a block and lets exceptions propagate only in
 * debuggable builds, printing and swallowing them otherwise. The is*Dp checks match a code by
 * prefix and return false for null.
 */
package com.calverex.smart.device.list.api.dp

import android.content.pm.ApplicationInfo
import com.calverex.smart.api.MicroContext

//是否开启debug模式，这个值会影响crashOnDebug的逻辑
val debugMode: Boolean by lazy {
    (MicroContext.getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}




fun crashOnDebug(block:()->Unit){
    if(debugMode){
        block.invoke()
    }else{
        // Only Exception subclasses are caught here, so Errors still escape in release builds.
        try {
            block.invoke()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}


fun isColorfulLightDp(dpCode:String?):Boolean{

    dpCode?:return false
    return dpCode.startsWith("colour_data")
}

fun isBrightDp(dpCode:String?):Boolean{

    dpCode?:return false
    return dpCode.startsWith("bright_value")
}

fun isColorTempDp(dpCode:String?):Boolean{

    dpCode?:return false
    return dpCode.startsWith("temp_value")
}
