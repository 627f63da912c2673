/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels kept there are shared
 * with the activity.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * provider for activity ViewModelStore
 * Internal use only
 */
private class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
