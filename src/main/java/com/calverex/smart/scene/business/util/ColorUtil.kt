/*
 * Converts colours between Android ints, HSV arrays and packed hex strings in several fixed
 * layouts. The beacon layout is 4+2+2 hex digits, the generic one 4+4+4, the combined one 6 RGB
 * digits plus 4+2+2, and the matter one 2+2. The parsers read fixed positions, so a shorter string
 * throws, except in rgbHSVToHSV. The encoders zero-pad to a minimum width, and a larger value
 * widens its field and shifts the ones after it.
 */
package com.calverex.smart.scene.business.util

import android.graphics.Color
import com.calverex.smart.android.common.utils.L

object ColorUtil {

    /**
     * 转换成16进制rgb
     *
     * @param argb argb颜色值
     * @return rrggbb
     */
    private fun colorToHexRGB(argb: Int): String {
        // Each channel is 0..255, so it always takes two digits, and alpha is dropped. For
        // example, 0xFF336699 gives "336699".
        val redHex = Color.red(argb).numToHex2()
        val greenHex = Color.green(argb).numToHex2()
        val blueHex = Color.blue(argb).numToHex2()
        return redHex + greenHex + blueHex
    }

    /**
     * 5 gives "05" and 255 gives "ff", but 256 gives "100", which is three digits.
     */
    private fun Int.numToHex2() = String.format("%02x", this)

    private fun Int.numToHex4() = String.format("%04x", this)

    /**
     * 信标
     * 编码:h(2) + s(1) + v(1),h(2)表示2个byte的值，依此类推
     */
    fun beaconHsvToString(hsv: IntArray) = (hsv[0].numToHex4() + hsv[1].numToHex2() + hsv[2].numToHex2())

    /**
     * Inverse of beaconHsvToString. For example, "00b46432" gives 180, 100, 50.
     */
    fun beaconStringToHSV(beaconHsv: String): FloatArray {
        val h = beaconHsv.substring(0, 4).toInt(16).toFloat()
        val s = beaconHsv.substring(4, 6).toInt(16).toFloat()
        val v = beaconHsv.substring(6, 8).toInt(16).toFloat()
        return floatArrayOf(h, s, v)
    }

    /**
     * Inverse of hsvToString, and it needs at least 12 hex digits.
     */
    fun stringToHSV(hsv: String): FloatArray {
        val h = hsv.substring(0, 4).toInt(16)
        val s = hsv.substring(4, 8).toInt(16)
        val v = hsv.substring(8, 12).toInt(16)
        return floatArrayOf(h.toFloat(), s.toFloat(), v.toFloat())
    }

    fun rgbHSVToHSV(rgbhsv: String): FloatArray {
        return try {
            // The first six digits are the RGB prefix written by hsvToRGB. Any length or hex error
            // returns 0, 0, 0 instead of throwing.
            val h = rgbhsv.substring(6, 10).toInt(16).toFloat()
            val s = rgbhsv.substring(10, 12).toInt(16).toFloat()
            val v = rgbhsv.substring(12, 14).toInt(16).toFloat()
            floatArrayOf(h, s, v)
        } catch (e: Exception) {
            e.printStackTrace()
            floatArrayOf(0F, 0F, 0F)
        }
    }

    fun hsvToRGB(hsvPoint: FloatArray, hsvValue: IntArray): String {
        // Maps value 0..1 onto 0.1..1 in the caller's array, for example 0 to 0.1 and 0.5 to 0.55.
        // Calling it again on the same array raises the value again.
        hsvPoint[2] = hsvPoint[2] * 0.9f + 0.1f
        L.d("ColorUtil", "right algorithm val: ${hsvPoint[2]}")
        val rgb = Color.HSVToColor(hsvPoint)
        val s = hsvValue[0].numToHex4()
        val b = hsvValue[1].numToHex2()
        val l = hsvValue[2].numToHex2()
        // Gives 14 digits, laid out as rgbHSVToHSV expects.
        return colorToHexRGB(rgb) + s + b + l
    }

    fun hexStringToColor(colorHex: String): Int {
        return try {
            // An empty or unparseable string becomes white. A "#" is added because parseColor
            // needs it.
            if (colorHex.isEmpty()) {
                Color.WHITE
            } else Color.parseColor(
                if (colorHex.startsWith("#")) {
                    colorHex
                } else "#$colorHex"
            )
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    fun hsvToString(hsv: IntArray) = (hsv[0].numToHex4() + hsv[1].numToHex4() + hsv[2].numToHex4())

    fun hsvToHexArgb(hsv: FloatArray) = colorToHexRGB(Color.HSVToColor(hsv))

    fun matterHsvToString(hsv: IntArray, remap: ((Int) -> Int)? = null): String {
        // remap applies to the hue only, and no value is encoded.
        val h = remap?.invoke(hsv[0]) ?: hsv[0]
        return h.numToHex2() + hsv[1].numToHex2()
    }

    fun matterStringToHSV(matterHsv: String, remap: ((Int) -> Int)? = null): FloatArray {
        val h = matterHsv.substring(0, 2).toInt(16)
        val h1 = remap?.invoke(h) ?: h
        val s1 = matterHsv.substring(2, 4).toInt(16)
        // The value is not stored, so it always comes back as 0.
        return floatArrayOf(h1.toFloat(), s1.toFloat(), 0f)
    }
}
