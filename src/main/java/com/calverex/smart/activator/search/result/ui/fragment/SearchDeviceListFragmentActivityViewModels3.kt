package com.calverex.smart.activator.search.result.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default [ViewModelProvider.Factory] of the parent activity.
 */
internal fun Fragment.activityViewModelProviderFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
