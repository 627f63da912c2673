/*
 * Resizes the value field's font on every text change so the whole string fits within the field's
 * maximum width minus its padding. Each pass starts again from 40dp, so the text grows back when
 * it gets shorter and shrinks one pixel at a time while it is too wide. After each edit, a lone
 * "." or "+" is cleared.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.util.TypedValue
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.device.databinding.DeviceValueTypeFragmentBinding

internal class DeviceValueTextWatcher(
    private val runBinding: DeviceValueTypeFragmentBinding,
    private val fragment: DeviceValueTypeFragment
) : TextWatcher {
    /**
     * Nothing is needed before a change, but TextWatcher requires the method.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        L.d(
            "DeviceValueTypeFragment",
            "onTextChanged, s: ${s}, start: $start, before: $before, count: $count"
        )
        var finalTextSize = 0f
        val maxWidth = runBinding.tvDeviceValue.maxWidth -
            (runBinding.tvDeviceValue.totalPaddingStart + runBinding.tvDeviceValue.totalPaddingEnd)
        val initTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            fragment.resources.displayMetrics
        )
        // Measuring happens on a copy of the field's paint, so the field itself changes size only
        // through the setTextSize call below.
        TextPaint(runBinding.tvDeviceValue.paint).also {
            it.textSize = initTextSize
        }.also {
            finalTextSize = initTextSize
            var curWidth = it.measureText(s.toString())
            while (curWidth > maxWidth) {
                // The size is in pixels here: on a density of 3, 40dp starts at 120px and drops by
                // 1px on each pass.
                it.textSize = --finalTextSize
                curWidth = it.measureText(s.toString())
            }
        }
        L.d(
            "DeviceValueTypeFragment",
            "onTextChanged, finalTextSize: $finalTextSize"
        )
        // COMPLEX_UNIT_PX is used because finalTextSize is already in pixels, having come from
        // applyDimension.
        runBinding.tvDeviceValue.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            finalTextSize
        )
    }

    override fun afterTextChanged(s: Editable) {
        // A lone "-" is kept because dealInputValue reads it as empty. Clearing the text calls
        // this watcher again with empty text, which does not match this check, so no further
        // clearing follows.
        if (s.length == 1 && (s[0] == '.' || s[0] == '+')) {
            runBinding.tvDeviceValue.setText("")
        }
        L.d(
            "DeviceValueTypeFragment",
            "afterTextChanged, finalText: $s"
        )
    }
}
