package com.calverex.smart.activator.search.result.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of the "no Bluetooth device found" sheet: the tips page, then optionally the help page. */
class BlueScanNotFindTipPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: Array<out Fragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
