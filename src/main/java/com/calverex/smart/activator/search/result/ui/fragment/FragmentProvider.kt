package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment

/**
 * provides the fragment itself as the ViewModel owner
 * Internal use only
 */
private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always the same instance, so the ViewModels it owns live as long as this fragment.
     */
    override fun invoke() = fragment
}
