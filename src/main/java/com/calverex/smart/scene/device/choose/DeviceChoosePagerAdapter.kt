/*
 * Feeds ViewPager2 a page count fixed at construction. Page n is
 * DeviceChooseFragment.newInstance(n), for n from 0 to size - 1.
 */
package com.calverex.smart.scene.device.choose

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DeviceChoosePagerAdapter(
    activity: FragmentActivity,
    private val size: Int
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return size
    }

    override fun createFragment(position: Int): Fragment {
        return DeviceChooseFragment.newInstance(position)
    }
}
