package com.calverex.smart.family.utils

import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.calverex.smart.android.common.utils.L

/**
 * Takes the action only when the page shown has it: a second tap while the page is already leaving
 * (the destination changed) does nothing instead of failing.
 */
fun NavController.safelyNavigate(@IdRes actionId: Int) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId)
    }
}

/** The home's rooms as the room pages see them, in the log. */
fun logHomeRoom(message: String) {
    L.i("HomeRoom", message)
}
