package com.calverex.smart.activator.activation.ui.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.activator.activation.ui.data.respository.ActivatorRepository

/** Makes the cloud-activation screen's view model over a new repository. */
class ActivatorModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActivatorViewModel::class.java)) {
            return ActivatorViewModel(ActivatorRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
