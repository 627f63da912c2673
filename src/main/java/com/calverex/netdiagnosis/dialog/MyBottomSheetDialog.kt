/*
 * Bottom sheet dialog that opens its sheet fully each time it starts, but only if the behavior is
 * hidden or collapsed. Any other state is left as it is.
 */
package com.calverex.netdiagnosis.dialog

import android.content.Context
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MyBottomSheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context)

    /**
     * Forwards to the superclass unchanged. onStart reads and sets the sheet state through this
     * property.
     */
    override fun getBehavior(): BottomSheetBehavior<FrameLayout> {
        return super.getBehavior()
    }

    override fun onStart() {
        super.onStart()
        // Expand the sheet when it starts hidden or collapsed
        if (behavior != null && (behavior.state == BottomSheetBehavior.STATE_HIDDEN || behavior.state == BottomSheetBehavior.STATE_COLLAPSED)) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED;
        }
    }
}
