package com.calverex.smart.camera.wifiswitch.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.text.Charsets

class WifiSwitchUtils {
    companion object {
        /**
         * Function that parses the  WiFi connect data into formatted maps and returns the formatted map
         */
        fun parseUpConnectWifi(
            devId: String,
            ssid: String,
            pwd: String,
            tId: String,
            iv: String
        ): HashMap<String, Any> {
            // The result has the shape {reqType: "wifiConnect", data: {devId, ssid, pwd, iv},
            // tId}.
            val connectObject = hashMapOf<String, Any>()
            connectObject["reqType"] = "wifiConnect"
            val data = hashMapOf<String, Any>()
            data["devId"] = devId
            data["ssid"] = ssid
            data["pwd"] = pwd
            data["iv"] = iv
            connectObject["data"] = data
            connectObject["tId"] = tId
            return connectObject
        }

        /**
         * Function that builds the request map for the WiFi list of the device
         */
        fun parseUpGetListJson(devId: String, tId: String): HashMap<String, Any> {
            val listObject = hashMapOf<String, Any>()
            listObject["reqType"] = "wifiList"
            val data = hashMapOf<String, Any>()
            data["devId"] = devId
            listObject["data"] = data
            listObject["tId"] = tId
            return listObject
        }

        /**
         * Function that builds the request map for the device WiFi information
         */
        fun parseUpWifiInfo(devId: String, tId: String): HashMap<String, Any> {
            val msgObject = hashMapOf<String, Any>()
            msgObject["reqType"] = "wifiInfo"
            val data = hashMapOf<String, Any>()
            data["devId"] = devId
            msgObject["data"] = data
            msgObject["tId"] = tId
            return msgObject
        }

        /**
         * Function that parses the response string of connection to WiFi
         */
        fun parseLoadConnectWifi(jsonObject: JSONObject, devId: String): Int {
            var result = -1
            // The reply must carry a "data" object holding respType and an inner "data" object. If
            // "data" is missing, the cast throws.
            val connectObject = jsonObject["data"] as JSONObject
            L.d("WifiLinkingPresenter", connectObject.toString())
            if ("wifiConnect" == connectObject["respType"]) {
                // Replies of another type or for another device return -1.
                if (devId == connectObject.getJSONObject("data")["devId"]) {
                    // resCode must be an Int. A missing or non-integer code makes the cast throw.
                    result = connectObject.getJSONObject("data")["resCode"] as Int
                }
            }
            return result
        }

        /**
         * Function that parses the response string of received live WiFi info
         */
        fun parseLoadWifiInfo(jsonObject: JSONObject): WifiValueBean? {
            var result: WifiValueBean? = null
            val msgObject = jsonObject["data"] as JSONObject
            if ("wifiInfo" == msgObject["respType"]) {
                // Returns null unless respType is "wifiInfo". The inner data is serialized again
                // and bound to WifiValueBean.
                result = JSON.parseObject(msgObject["data"].toString(), WifiValueBean::class.java)
            }
            return result
        }

        /**
         * Function that parses the response string of scanned WiFi information stored in a map
         */
        fun parseLoadGetListJson(jsonObject: JSONObject): List<WifiValueBean>? {
            var beanList: List<WifiValueBean>? = null
            val msgObject = jsonObject["data"] as JSONObject
            if ("wifiList" == msgObject["respType"]) {
                // Returns null for other response types. The list is turned back into a string,
                // then bound element by element.
                beanList = JSON.parseArray(
                    msgObject.getJSONObject("data").getJSONArray("list").toJSONString(),
                    WifiValueBean::class.java
                )
            }
            return beanList
        }

        /**
         * Function that returns the signal level of the Wifi network
         */
        fun getSignalLevel(signal: Int): Int {
            var result = 1 // 信号最差的， 1 个格子
            // Values outside 0..100 fall back to 1. For example, 39 gives 1, 40 gives 2, 80 gives
            // 2, 81 gives 3, and 101 or -5 give 1.
            if (signal in 0..39) {
                // 信号差的， 1 个格子
                result = 1
            } else if (signal in 40..80) {
                // 信号一般的， 2 个格子
                result = 2
            } else if (signal in 81..100) {
                // 信号好的， 3 个格子
                result = 3
            }
            return result
        }

        /**
         * Function which generates the transaction ID (mandatory for mqtt communication) by converting
         * the devId and current system time(milliseconds)
         */
        fun generateTId(devId: String, time: Long): String {
            // For example, devId "abc" with time 1700 gives "abc1700", which is then hashed.
            val tISrc = devId + time
            if (tISrc.isNotEmpty()) {
                val md5: MessageDigest = MessageDigest.getInstance("MD5")
                md5.update(tISrc.toByteArray(Charsets.UTF_8))
                // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so the hex
                // string can be shorter than 32 characters.
                val bigInt = BigInteger(1, md5.digest())
                return bigInt.toString(16)
            }
            return ""
        }
    }
}
