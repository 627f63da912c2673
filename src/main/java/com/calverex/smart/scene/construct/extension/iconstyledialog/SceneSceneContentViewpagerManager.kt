package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentViewPagerBean

/**
 * The body of the icon style sheet: one page per bean (a palette, an icon grid) in a pager. Each
 * page's choice keeps its page position, so the sheet can report the choices by page when it
 * closes; listener is who hears that report.
 */
class SceneSceneContentViewpagerManager(
    context: Context?,
    val beans: List<SceneContentViewPagerBean>,
    val listener: ISceneDialogListener?
) : ISceneContentManager(context, R.layout.scene_layout_dialog_content_viewpager, null) {

    /** The page managers, by page position, once their pages were built. */
    val managerHashMap: HashMap<Int, ISceneContentManager?> = HashMap()

    private var lastManager: ISceneContentManager? = null

    private val viewPager: ViewPager? = mContentView?.findViewById(R.id.vp_dialog_content)

    init {
        beans.forEachIndexed { index, bean -> bean.contentTypeViewBean.position = index }
        viewPager?.adapter = SceneContentViewPagerAdapter(this)
    }

    /** Takes the manager just built for a page. */
    fun contentManagerInit(manager: ISceneContentManager?) {
        lastManager = manager
    }

    /** The manager last built for a page. */
    fun getManager(): ISceneContentManager? = lastManager

    fun getViewpager(): ViewPager? = viewPager

    /** The choice of every page, in page order. */
    override fun getData(): Any? = beans.map { it.contentTypeViewBean.currentObject }
}
