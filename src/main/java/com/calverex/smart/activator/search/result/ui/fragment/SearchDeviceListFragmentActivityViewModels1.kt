package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the [ViewModelStore] of the parent activity.
 */
internal fun Fragment.activityViewModelStore(): ViewModelStore =
    requireActivity().viewModelStore
