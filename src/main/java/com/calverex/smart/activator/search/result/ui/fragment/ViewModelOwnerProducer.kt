/*
 * Wraps an owner-producing lambda as a function object; each invoke calls that lambda again,
 * without caching.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
