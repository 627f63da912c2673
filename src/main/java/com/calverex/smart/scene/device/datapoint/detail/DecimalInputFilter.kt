package com.calverex.smart.scene.device.datapoint.detail

import android.text.InputFilter
import android.text.Spanned
import com.calverex.smart.android.common.utils.L

/**
 * 限制小数位数的输入
 */
class DecimalInputFilter(private val decimalDigits: Int) : InputFilter {

    override fun filter(
        charSequence: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 改变前的字符串
        val classicWord = spanned.toString()
        // 改变后的字符串
        val newString = classicWord.replaceRange(dstart, dend, charSequence?.subSequence(start, end) ?: "")
        // Nothing to check, so the change is accepted.
        if (newString.isEmpty()) {
            return null
        }
        // Only the text after the first dot is counted, so "1.234" with decimalDigits 2 is
        // refused. The incoming text replaces the range from dstart to dend.
        val parts = newString.split(".")
        return if (parts.size > 1 && parts[1].length > decimalDigits) {
            // 限制小数位数
            L.w("DeviceValueTypeFragment", "Input prohibited")
            ""
        } else {
            // 允许输入
            null
        }
    }
}
