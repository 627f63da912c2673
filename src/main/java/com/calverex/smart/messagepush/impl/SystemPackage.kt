/*
 * Tells whether a package name is in a fixed set by hashing it with Constant.md5 and comparing the
 * result to the digest strings stored in the enum entries, so the entries hold digests rather than
 * names.
 */
package com.calverex.smart.messagepush.impl

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.utils.Constant

enum class SystemPackage(var packageName:String) {
    OrderSetting("fc704e6b13c4fb26bf5e411f75da84f2"),
    OrderPhone("83205596e5bc50f461d1fb1edf82f8b4"),
    OrderBrowser("49155841c6884bc96d738b5d1b102654"),
    OrderVending("b5a5c5cb02ca09c784c5d88160e2ec24"),
    OrderClash("1ed813789000d97ac1c6fc69779c1198"),
    OrderDownLoads("55c7b68000043d751cf3e478e0c054b7"),
    OrderSystemHomemeng("9d4d0508e90796f92d8e9f90a2030a78"),
    OrderAndroid("c31b32364ce19ca8fcd150a417ecce58");
    companion object {
        /**
         * Scans all eight entries and returns true on the first match; a match needs exact,
         * case-sensitive equality with the string Constant.md5 returns, so its output format must
         * match the stored digests.
         */
        fun containsKey(packageName:String):Boolean{
            val md5:String = Constant.md5(packageName)
            L.i("MessagePush_TAG","SystemPackage packageName:$packageName, md5:$md5")
            for(`package` in values()){
                if(`package`.packageName == md5){
                    return true
                }
            }
            return false
        }
    }
}
