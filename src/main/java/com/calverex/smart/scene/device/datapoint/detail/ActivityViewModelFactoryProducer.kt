/*
 * Supplies the host activity's default ViewModel factory for a fragment, so ViewModels are created
 * as the activity would create them.
 */
package com.calverex.smart.scene.device.datapoint.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
