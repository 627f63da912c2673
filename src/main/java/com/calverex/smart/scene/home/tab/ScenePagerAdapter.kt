/*
 * Supplies the scene home pager with one fragment per configured home tab, ordered by the keys of
 * the tab config map. During construction it reads that map from the plug API's tab container,
 * replaces the default automation-then-manual order in indexMap with the map's keys, and pairs
 * each key with a creator from fragmentMap. getItem turns a position into a SceneType through
 * indexMap and then into a fragment; getPageTitle reads the "tabTitle" entry for the key at the
 * same index. Both list fragments are built when the adapter is created and are reused.
 */
package com.calverex.smart.scene.home.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment
import com.calverex.smart.scene.model.constant.SceneType

class ScenePagerAdapter(private val fragment: Fragment) :
    FragmentPagerAdapter(
        fragment.childFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    private val sceneTabContainer =
        SceneHomePlugUtil.mPlugSceneHomeApi.sceneTabContainer.result

    /**
     * This is only the default order; construction overwrites it with the configured keys.
     */
    private var indexMap = listOf(
        SceneType.SCENE_TYPE_AUTOMATION,
        SceneType.SCENE_TYPE_MANUAL
    )

    private val automationListFragment: OptimizeHomeAutomationListFragment =
        OptimizeHomeAutomationListFragment.newInstance()
    private val manualListFragment: OptimizeHomeManualListFragment =
        OptimizeHomeManualListFragment.newInstance()

    /**
     * This must stay above tabFragmentsCreators, because property initializers run in declaration
     * order and that block reads this map.
     */
    private val fragmentMap: Map<SceneType, () -> Fragment> = mapOf(
        SceneType.SCENE_TYPE_AUTOMATION to { automationListFragment },
        SceneType.SCENE_TYPE_MANUAL to { manualListFragment }
    )

    private fun getTabTitle(position: Int): String? {
        val homeTab =
            sceneTabContainer.homeTabs(SceneViewPagerFragment.Companion.homeTabConfig)
        var tabTitle: String? = null
        // The loop keeps the title of the key whose index equals position; a null config or an
        // out-of-range position leaves the title null.
        homeTab?.keys?.forEachIndexed { index, sceneType ->
            if (index == position) {
                tabTitle = homeTab[sceneType]?.get("tabTitle") as String?
                return@forEachIndexed
            }
        }
        return tabTitle
    }

    // Tabs and their order come from the configured home tabs
    private val tabFragmentsCreators =
        sceneTabContainer.run {
            val homeTab =
                sceneTabContainer.homeTabs(SceneViewPagerFragment.Companion.homeTabConfig)
            // The double-bang throws NullPointerException if homeTabs returns null.
            indexMap = homeTab?.keys?.toList()!!
            // A key missing from fragmentMap maps to null, so it still counts in getCount but
            // makes getItem throw.
            homeTab.keys.associateWith {
                fragmentMap[it]
            }
        }

    override fun getCount() = tabFragmentsCreators.size

    /**
     * For example, keys [MANUAL, AUTOMATION] with position 0 return the shared manual list
     * fragment, and every call returns that same instance.
     */
    override fun getItem(position: Int): Fragment =
        tabFragmentsCreators[indexMap[position]]?.invoke() ?: throw IndexOutOfBoundsException()


    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }
}
