/*
 * Feeds a ViewPager2 with one AssistGuideStepFragment per guide entry, so both the page count and
 * each page's content come from guideList.
 */
package com.calverex.smart.activator.device.guide.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calverex.smart.activator.core.kit.bean.GuideListItemBean
import com.calverex.smart.activator.device.guide.ui.fragment.AssistGuideStepFragment

class AssistGuideStepAdapter(
    fragmentActivity: FragmentActivity,
    private val guideList: List<GuideListItemBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // position stays within 0 until guideList.size because the pager asks only for indices
        // below getItemCount.
        return AssistGuideStepFragment.newInstance(guideList[position])
    }

    override fun getItemCount() = guideList.size

}
