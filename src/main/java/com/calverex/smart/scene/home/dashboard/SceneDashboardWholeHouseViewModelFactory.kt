package com.calverex.smart.scene.home.dashboard

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates an instance of 'SceneDashboardWholeHouseViewModel' from the given store, factory and extras.
 * @see SceneDashboardWholeHouseViewModel
 */
fun createViewModel(
    viewModelStore: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras,
): SceneDashboardWholeHouseViewModel {
    // Reuses the instance already in this store for the class, and builds one with the factory and
    // extras only when none exists.
    return ViewModelLazy(
        viewModelClass = SceneDashboardWholeHouseViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { factory },
        extrasProducer = { extras }
    ).value
}
