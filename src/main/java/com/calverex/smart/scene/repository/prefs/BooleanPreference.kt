/*
 * Backs a Boolean delegated property with one named preference key. Each read and write goes
 * either to the global secure preference store or to the ordinary preference utility, depending on
 * isGlobal.
 */
package com.calverex.smart.scene.repository.prefs

import androidx.annotation.WorkerThread
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BooleanPreference(
    private val name: String,
    private val defaultValue: Boolean,
    private val isGlobal: Boolean = false
) : ReadWriteProperty<Any, Boolean> {
    @WorkerThread
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Boolean {
        // setValue checks the same isGlobal flag, so a key is always read from the same store it
        // is written to.
        return if (isGlobal)
            ThingSecurityPreferenceGlobalUtil.getBoolean(name)
        else
            PreferencesUtil.getBoolean(name, defaultValue)
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Boolean
    ) {
        if (isGlobal)
            ThingSecurityPreferenceGlobalUtil.set(name, value)
        else
            PreferencesUtil.set(name, value)
    }
}
