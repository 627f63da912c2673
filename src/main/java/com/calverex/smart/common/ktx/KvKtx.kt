package com.calverex.smart.common.ktx

import com.calverex.smart.android.base.utils.PreferencesUtil

/** The flag kept under this key in the app's preferences (false when none is kept). */
fun String.getBoolKv(): Boolean = PreferencesUtil.getBoolean(this)

/** Keeps the flag under this key in the app's preferences. */
fun String.setKv(value: Boolean) = PreferencesUtil.set(this, value)
