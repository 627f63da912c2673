package com.calverex.smart.personal.center.plug.api.listener

import androidx.fragment.app.Fragment

/**
 * Told when the personal-centre tab is entered or left.
 */
interface ITabChangeListener {
    fun onTabEnter()

    fun onTabEnter(fragment: Fragment) {}

    fun onTabLeave()
}
