/*
 * Builds the listener for the attestation failure dialog's continuing option. On click it records
 * the choice, passes the triple's first two values with true to
 * continueCommissioningAfterAttestationFailure, and only then dismisses the dialog.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

/**
 * listener for the attestation failure dialog option that continues commissioning
 * Internal use only
 */
private class AttestationContinueClickListener(
    private val triple: Triple<Long, Long, Int>
) : IThingCommonDialog.OnClickListener {
    override fun onClick(dialog: IThingCommonDialog, which: Int) {
        ThingActivatorEventPointsUploadKit.getInstance().matterActiveStepTrack(-1, "verify", -1, -1, 1, null)
        // Passing true lets commissioning go on despite the failed attestation.
        ThingActivatorCoreKit.getMatterOperateManager()
            .continueCommissioningAfterAttestationFailure(
                triple.first,
                triple.second, true
            )
        // Dismissal follows the commissioning call here, whereas the stopping listener dismisses
        // first.
        dialog.dismiss()
    }
}

/** The attestation failure dialog's option that continues commissioning. */
internal fun positiveButtonListener(triple: Triple<Long, Long, Int>): IThingCommonDialog.OnClickListener =
    AttestationContinueClickListener(triple)
