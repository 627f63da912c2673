/*
 * Holds tab enter and leave listeners in a copy-on-write list, so each dispatch iterates a
 * snapshot and listeners may register or unregister during a callback without disturbing the loop;
 * null listeners are ignored on both register and unregister.
 */
package com.calverex.smart.personal.center.plug

import androidx.fragment.app.Fragment
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import java.util.concurrent.CopyOnWriteArrayList

internal object PersonalCenterTabListenerManager {
    private val listeners = CopyOnWriteArrayList<ITabChangeListener>()

    fun onTabEnter(fragment: Fragment) {
        listeners.forEach {
            it.onTabEnter()
            it.onTabEnter(fragment)
        }
    }

    fun onTabLeave() {
        listeners.forEach {
            it.onTabLeave()
        }
    }

    fun registerTabChangeListener(listener: ITabChangeListener?) {
        listener ?: return
        listeners.add(listener)
    }

    fun unregisterTabChangeListener(listener: ITabChangeListener?) {
        listener ?: return
        listeners.remove(listener)
    }
}
