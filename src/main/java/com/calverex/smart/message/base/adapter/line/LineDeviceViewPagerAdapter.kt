/*
 * Feeds a tabbed pager one LineDeviceListFragment per HomeBean, built from its homeId and name
 * with a fixed 0, and titles each tab with the home's name; both tab image hooks return null.
 * setData only swaps the list, so the caller must call notifyDataSetChanged afterward for the
 * pager to pick up the new count.
 */
package com.calverex.smart.message.base.adapter.line

import android.net.Uri
import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.message.base.activity.line.LineDeviceListFragment
import com.calverex.smart.uispecs.component.tab.ITabPagerAdapter

/**
 * Only the visible page's fragment moves to RESUMED; the other pages stay at STARTED.
 */
class LineDeviceViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
), ITabPagerAdapter {
    private var fragmentTags: List<HomeBean> = ArrayList()

    override fun getItem(position: Int): Fragment {
        val item = fragmentTags[position]
        // The pager calls this only for pages it holds no fragment for, and builds that page from
        // the home at the same position.
        return LineDeviceListFragment.newInstance(item.homeId, item.name, 0)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTags[position].name
    }

    override fun getCount(): Int = fragmentTags.size

    fun getData() : List<HomeBean>?{
        return fragmentTags
    }

    override fun getPageImage(position: Int): Spanned? {
        return null
    }

    override fun getPageImageUri(position: Int): Uri? {
        return null
    }

    fun setData(list: List<HomeBean>) {
        fragmentTags = list
    }
}
