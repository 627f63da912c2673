/*
 * Supplies the host activity's ViewModelStore, letting a fragment's ViewModels be scoped to and
 * shared with its activity.
 */
package com.calverex.smart.scene.device.datapoint.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
