/*
 * Supplies the CreationExtras used when building a view model: an explicit producer wins when one
 * is given, otherwise the owner's default extras are used, falling back to empty extras.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.let { return it.invoke() }

        // Reading the lazy value here resolves the owner only when no explicit producer was
        // passed.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
