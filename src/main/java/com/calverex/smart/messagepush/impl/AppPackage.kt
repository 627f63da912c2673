/*
 * Maps an app to a numeric type and a one-byte value. The package name is hashed with
 * Constant.md5, and the hash is compared with each entry's packageName in declaration order.
 * containsKey reports whether any entry matches, and getAppPackage returns the first match or
 * NONE.
 */
package com.calverex.smart.messagepush.impl

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.messagepush.utils.Constant

/**
 * 包名转换枚举
 */
enum class AppPackage(var type: Int, var value: Byte, var packageName: String) {
    NONE(0, 0, ""),
    PHONE(1, 1, ""),
    MMS(2, 2, ""),
    /**
     * QQ and QQ_TIM share type 3 and value 3, so neither number picks out a single entry.
     */
    QQ(3, 3, "9d26c6446fd7bb8e41d99b6262b17def"),
    QQ_TIM(3, 3, "cb819d8fa60af39fdbc84f6c72b4cf1c"),
    WeChat(4, 4, "e39d2c7de19156b0683cd93e8735f348"),
    FaceBook(5, 5, "a23b203fd3aafc6dcb84e438dda678b6"),
    Messenger(6, 6, "be80aec1db9a2b53c9d399db0c602181"),
    Twitter(7, 7, "b2fce7a16bf2b728d6ffa28c8d60efb"),
    WhatsApp(8, 8, "6012fa4d4ddec268fc5c7112cbb265e7"),
    Instagram(9, 9, "1c337646f29875672b5a61192b9010f9"),
    LinkedIn(10, 10, "254de13a4bc8758c9908fff1f73e3725"),
    Viber(11, 11, "7ce04c763914e01b61700c480fb34db2"),
    Line(12, 12, "94c3c0214f41e8559bec03caf75c21c7"),
    Skype(13, 13, "b1f7bbf91b565db9420d418963bac8aa"),
    OutLook(14, 14, "45e686c594768066ad9911d54d96f72b"),
    Order(15, 15, "thing.message.order"),
    /**
     * Music and MusicNew hold the same packageName string, so getAppPackage returns Music for it
     * and never reaches MusicNew. The two differ only in type (10000 vs 10010) and value (16 vs
     * 18).
     */
    Music(10000, 16, "thing.message.music"),
    MusicNew(10010, 18, "thing.message.music"),
    Volume(10001, 17, "thing.volume");

    companion object {
        /**
         * 是否存在于包名列表中
         * @param packageName
         * @return true contains it
         */
        fun containsKey(packageName: String): Boolean {
            // Logs both the raw name and its hash at info level on each call.
            val md5 = Constant.md5(packageName)
            L.i("MessagePush_TAG", "getAppPackage() packageName:$packageName, md5:$md5")
            for (appPackage in values()) {
                if (appPackage.packageName == md5) {
                    return true
                }
            }
            return false
        }

        /**
         * 用包名hash获取App类型
         *
         * @param packageName
         */
        fun getAppPackage(packageName: String): AppPackage {
            val md5 = Constant.md5(packageName)
            L.i("MessagePush_TAG", "getAppPackage() packageName:$packageName, md5:$md5")
            // Entries are scanned in declaration order, so the first entry with an equal string
            // wins.
            for (appPackage in values()) {
                if (appPackage.packageName == md5) {
                    return appPackage
                }
            }
            return NONE
        }
    }

}
