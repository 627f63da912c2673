package com.calverex.smart.activator.activation.ui.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.activator.activation.ui.data.respository.ActivatorRepository

/**
 * Makes the cloud-connect page's view model around a new repository. The activity and its
 * fragments ask the activity's store, so they all get the one view model made first.
 */
class ActivatorModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActivatorViewModel::class.java)) {
            return ActivatorViewModel(ActivatorRepository()) as T
        }
        throw IllegalArgumentException("unknown view model " + modelClass.name)
    }
}
