package com.calverex.smart.paneltab.api

import androidx.fragment.app.Fragment

/** A panel (RN, H5 or mini app) shown inside the panel tab, and told when the tab is entered or left. */
interface IContainerFragment {
    val containerFrag: Fragment

    fun onEnter()

    fun onLeave()
}
