package com.calverex.smart.scene.home.exposure

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.home.tab.ScenePagerAdapter
import java.lang.ref.WeakReference

/**
 * 场景列表 ViewPager 曝光观察者。
 *
 * 负责管理 ViewPager 整体生命周期与各个 Fragment 的子曝光任务：
 *  - 每个子 Fragment（对应一个 tab）拥有独立的 [SceneListViewExposureApi] 实例
 *  - 切换 tab 时触发当前 tab 的曝光
 *
 * @param fm        FragmentManager，用于查找当前 tab 的 Fragment
 * @param viewpager 场景列表的 ViewPager
 */
class SceneListExposureLifecycleObserver(
    private val fm: FragmentManager,
    private val viewpager: ViewPager,
) : DefaultLifecycleObserver {

    /**
     * 记录每个 tab 对应 Fragment 的生命周期观察者。
     * key = tab index，value = 弱引用 WeakReference(LinkageFragmentLifecycleObserver)
     */
    private val tabFragmentObserverMap = mutableMapOf<Int, WeakReference<LinkageFragmentLifecycleObserver>>()

    init {
        // 监听 ViewPager 页面切换，驱动当前 tab 的曝光开始
        viewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // position is not passed on; exposureTaskOnStart reads viewpager.currentItem instead.
            override fun onPageSelected(position: Int) {
                L.v(SCENE_EXPOSURE_TAG, "expose on page selected: $position")
                // true keeps an already registered tab from being started again from here.
                exposureTaskOnStart(fromPageSelect = true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * 构造 FragmentManager 内部使用的 Fragment 名称格式，
     * 用于通过 index 和 itemId 找到当前 tab 对应的 Fragment 实例。
     */
    private fun makeFragmentName(index: Int, id: Long): String {
        // The call site passes the ViewPager's view id as the first part, giving the tag format
        // FragmentPagerAdapter uses for the fragments it adds.
        return "android:switcher:$index:$id"
    }

    /**
     * 开始曝光任务。
     *
     * 流程：
     * 1. 从 ViewPager Adapter 获取当前 tab 的 itemId
     * 2. 通过 FragmentManager 找到该 Fragment 实例（或从 Adapter 获取）
     * 3. 若该 tab 尚未注册 observer：
     *       创建新的 [LinkageFragmentLifecycleObserver] 并注册到该 Fragment 的 lifecycle
     * 4. 若已注册过 observer 且 [fromPageSelect]=false（外部生命周期触发，如 onCreate）：
     *       直接对 rv 调用 [SceneListViewExposureApi.start]
     */
    fun exposureTaskOnStart(fromPageSelect: Boolean = false) {
        val adapter = this.viewpager.adapter
        val index = this.viewpager.currentItem
        if (adapter is ScenePagerAdapter) {
            val count = adapter.count
            // An empty adapter has no current tab, so nothing is looked up or registered.
            if (count <= 0) return
            val tabFragmentId = adapter.getItemId(index)
            val fragmentTag = makeFragmentName(this.viewpager.id, tabFragmentId)
            // If no fragment with that tag is in fm yet, the adapter's item for this index is used
            // instead.
            val tabFragment = fm.findFragmentByTag(fragmentTag) ?: adapter.getItem(index)

            // The map holds only weak references; once the observer is collected, get() returns
            // null and the tab is registered again as if entered for the first time.
            val tabFragmentObserver = tabFragmentObserverMap[index]?.get()
            if (tabFragmentObserver == null) {
                // 首次进入该 tab，创建 SDK 曝光 API 并注册 Fragment 生命周期观察者
                val exposureService =
                    MicroContext.findServiceByInterface<SceneRecommendExposureService>(
                        SceneRecommendExposureService::class.java.name)
                // Without the service the api is null, but the observer is still registered and
                // cached, so this tab is not retried.
                val sceneListExposureApi = exposureService?.obtainSceneRecommendExposureApi(tabFragment)

                // 创建该 Fragment 专属的生命周期观察者，绑定 viewpager、tab index 与 api
                val linkageFragmentObserver = LinkageFragmentLifecycleObserver(this.viewpager, index, sceneListExposureApi)
                tabFragment.lifecycle.addObserver(linkageFragmentObserver)
                L.d(SCENE_EXPOSURE_TAG, "LinkageFragment: ${tabFragment.javaClass.name} add observer.")
                // 缓存到 map 供后续直接复用
                tabFragmentObserverMap[index] = WeakReference(linkageFragmentObserver)
            } else if (!fromPageSelect) {
                // 已注册过 observer，直接手动触发曝光开始
                val rvTabPage = tabFragmentObserver.getRv()
                // Reached only for lifecycle-driven calls; on page selection an already registered
                // tab does nothing here.
                val into = rvTabPage != null
                L.w(SCENE_EXPOSURE_TAG, "LinkageFragment observer already added, rv found? $into. ${if (into) "start now." else ""}")
                // Without a RecyclerView from the observer, exposure is only logged, not started.
                if (rvTabPage != null) {
                    val sceneListViewExposureApi = tabFragmentObserver.sceneListViewExposureApi
                    sceneListViewExposureApi?.start(index, rvTabPage, "smart")
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        L.i(SCENE_EXPOSURE_TAG, "expose on page create")
        // Default fromPageSelect=false, so a tab registered earlier is started directly.
        exposureTaskOnStart()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        L.d(SCENE_EXPOSURE_TAG, "SceneViewPagerFragment onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        L.d(SCENE_EXPOSURE_TAG, "SceneViewPagerFragment onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        L.d(SCENE_EXPOSURE_TAG, "SceneViewPagerFragment onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        L.d(SCENE_EXPOSURE_TAG, "SceneViewPagerFragment onStop")
    }

    fun exposureTaskOnStop() {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        L.i(SCENE_EXPOSURE_TAG, "stop expose on page destroy")
        exposureTaskOnStop()
        // Detaches from the owner so this observer receives no further events from it.
        owner.lifecycle.removeObserver(this)
    }

    companion object {

        const val SCENE_EXPOSURE_TAG = "SceneListExposure"
    }
}
