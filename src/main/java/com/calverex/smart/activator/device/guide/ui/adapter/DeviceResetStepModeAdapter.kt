/*
 * Builds the ViewPager2 pages of the device reset steps. totalSize sets the page count, and each
 * page is a DeviceResetStepFragment given its index, the link mode and, when present, the guide
 * info.
 */
package com.calverex.smart.activator.device.guide.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetStepFragment
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetStepModeFragment

class DeviceResetStepModeAdapter(
    fragment: Fragment,
    private val linkModel: Int,
    private val totalSize: Int,
    private val model: ThingPidGuideInfoBean? = null
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return totalSize
    }

    override fun createFragment(position: Int): Fragment {
        // Each call makes a fresh Bundle, so pages share no argument state. The GUIDE_INFO_BEAN
        // key is left out entirely when model is null.
        return DeviceResetStepFragment.getFragment(bundleOf("index" to position).apply {
            putInt("config_mode", linkModel)
            model?.let {
                putSerializable(DeviceResetStepModeFragment.GUIDE_INFO_BEAN, model)
            }
        })
    }
}
