/*
 * Builds the listener for the attestation failure dialog's stopping option. On click it records
 * the choice, closes the dialog, then calls continueCommissioningAfterAttestationFailure with the
 * triple's first two values and false.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

/**
 * listener for the attestation failure dialog option that stops commissioning
 * Internal use only
 */
private class AttestationCancelClickListener(
    private val triple: Triple<Long, Long, Int>
) : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        // The fifth argument, 0, is the only value that differs from the continuing listener's 1.
        ThingActivatorEventPointsUploadKit.getInstance().matterActiveStepTrack(-1, "verify", -1, -1, 0, null)
        // Here the dialog closes before commissioning is told to stop.
        dialog.dismiss()
        ThingActivatorCoreKit.getMatterOperateManager()
            .continueCommissioningAfterAttestationFailure(
                triple.first,
                triple.second,
                false
            )
    }
}

/** The attestation failure dialog's option that stops commissioning. */
internal fun negativeButtonListener(triple: Triple<Long, Long, Int>): IThingCommonDialog.OnClickListener =
    AttestationCancelClickListener(triple)
