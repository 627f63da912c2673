/*
 * Supplies ViewModel creation extras: the given producer's result if one was passed, otherwise the
 * default extras of the fragment's host activity.
 */
package com.calverex.smart.scene.device.datapoint.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NAME_SHADOWING")
internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The local copy shadows the property, which is why NAME_SHADOWING is suppressed.
        val extrasProducer = extrasProducer
        return when {
            extrasProducer != null -> extrasProducer()
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

}
