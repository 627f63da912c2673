package com.calverex.smart.activator.ui.kit.extension

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph this fragment is shown in. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)
