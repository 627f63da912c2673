package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's package name, under which its own resources are looked up by name.
 */
fun getPackageName(context: Context): String = context.packageName

/**
 * This string resource's text, as [getString] gives it (the pairing pages write `R.string.x.getString()`).
 */
fun @receiver:StringRes Int.getString(): String = getString(this)
