package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * provider for activity ViewModels' ViewModelProvider Factory
 * Internal use only
 */
private class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Uses the activity's default factory. requireActivity throws when the fragment is not
     * attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
