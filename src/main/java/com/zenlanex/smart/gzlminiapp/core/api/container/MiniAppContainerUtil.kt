/*
 * Finds the current mini-app container of type T, given the host activity. The activity itself is
 * returned if it is a T. Otherwise, for a FragmentActivity, it takes the first fragment that is an
 * IUniScrollManagerSpec and reports isCurrentMiniAppFragment for the envId, and returns that
 * fragment if it is a T. In every other case the result is null.
 */
package com.zenlanex.smart.gzlminiapp.core.api.container

import android.app.Activity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenlanex.smart.gzlminiapp.core.api.pullrefresh.IUniScrollManagerSpec
import com.calverex.android.universal.base.TUNIContext

object MiniAppContainerUtil {
    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    @MainThread
    inline fun <reified T> getCurrentContainerImp(pluginUniContext: TUNIContext): T? {
        val activity = pluginUniContext.activity
        val envId = pluginUniContext.extraEnv.envId

        if (activity == null) {
            return null
        }
        if (activity is T) {
            return activity
        }
        if (activity is FragmentActivity) {
            // Only the first matching fragment is tested against T, so null results when that
            // fragment is not a T, even if a later fragment would be.
            val fmp =
                activity.supportFragmentManager.fragments.firstOrNull { it is IUniScrollManagerSpec && it.isCurrentMiniAppFragment(envId) }
            if (fmp is T) {
                return fmp
            }
        }
        return null
    }

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    @MainThread
    inline fun <reified T> getCurrentContainerImp(
        act: Activity?, envId: String?
    ): T? {
        // This is the same lookup as the TUNIContext overload, except that the activity and envId
        // are passed in directly, so a null act returns null at once.
        if (act == null) {
            return null
        }
        if (act is T) {
            return act
        }
        if (act is FragmentActivity) {
            val fmp =
                act.supportFragmentManager.fragments.firstOrNull { it is IUniScrollManagerSpec && it.isCurrentMiniAppFragment(envId) }
            if (fmp is T) {
                return fmp
            }
        }
        return null
    }
}
