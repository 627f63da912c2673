/*
 * Supplies activity ViewModel CreationExtras: the producer's result, or the host activity's
 * defaults when the producer is absent or returns null.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * provider for activity ViewModels' CreationExtras
 * Internal use only
 */
private class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke() =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
