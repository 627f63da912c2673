/*
 * Shows or dismisses a Zigbee validating dialog on the activity as each Boolean-Int-String triple
 * arrives. A true first value shows the dialog, and false dismisses it.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.construct.zigbee.SceneValidatingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ZigbeeValidatingFlowCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Triple<Boolean, Int, String>> {

    override suspend fun emit(value: Triple<Boolean, Int, String>) {
        if (value.first) {
            // The dialog is created only once, so the Int and String of later true emissions are
            // not used. Dismissing keeps the instance in the field, and the next true emission
            // shows that same instance again.
            if (activity.zigbeeValidatingDialog == null) {
                activity.zigbeeValidatingDialog = SceneValidatingDialogFragment.newInstance(
                    value.second, value.third
                )
            }
            activity.zigbeeValidatingDialog
                ?.show(activity.supportFragmentManager, SceneValidatingDialogFragment::class.java.name)
        } else {
            activity.zigbeeValidatingDialog?.dismiss()
        }
    }
}
