package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip
import com.calverex.smart.scene.construct.R

/**
 * The title row of the icon style sheet: one tab per page of the sheet's pager (colour, icon).
 */
class SceneTitleTabManager(context: Context?, viewPager: ViewPager) :
    ISceneTitleManager(context, R.layout.scene_layout_dialog_title_tab) {

    init {
        mContentView.findViewById<PagerSlidingTabStrip>(R.id.tab_dialog_title).setViewPager(viewPager)
    }
}
