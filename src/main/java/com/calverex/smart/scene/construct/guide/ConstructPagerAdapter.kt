/*
 * Supplies the two pages of the construct guide pager. Position 0 builds a new
 * ConstructConditionFragment and position 1 a new ConstructActionFragment, each through its lambda
 * when FragmentStateAdapter asks for a page.
 */
package com.calverex.smart.scene.construct.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class ConstructPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { ConstructConditionFragment() },
        1 to { ConstructActionFragment() },
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no creator, such as 2, throws IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
