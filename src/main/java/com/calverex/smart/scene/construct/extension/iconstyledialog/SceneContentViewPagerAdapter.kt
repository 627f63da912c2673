/*
 * Serves each page of a ViewPager from the bean list held by the shared viewpager manager. The
 * page count is that list's size, and each tab's icon font, icon URI and title are read from the
 * bean at the same position. For a page, instantiateItem first builds a content manager for the
 * bean's content type and passes it to the viewpager manager. It then caches getManager() under
 * the position if nothing is stored there yet, and shows the cached manager's content view. That
 * view also serves as the page's key object.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneAbsContentTypeViewBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypePaletteBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneDialogContentTypeEnum
import com.calverex.smart.widget.adapter.ImageTabPagerAdapter

class SceneContentViewPagerAdapter(var sceneContentViewpagerManager: SceneSceneContentViewpagerManager) : ImageTabPagerAdapter() {

    // Builds the content manager matching the page's content type and hands it to the viewpager manager.
    private fun contentManagerInit(bean: SceneAbsContentTypeViewBean?, position: Int) {
        // The branch follows the content type of the bean at this position, while the cast applies
        // to that bean's contentTypeViewBean. A null view bean passes null on, and any other
        // content type passes nothing at all.
        when(sceneContentViewpagerManager.beans[position].contentType) {
            SceneDialogContentTypeEnum.TYPE_PALETTE -> {
                sceneContentViewpagerManager.contentManagerInit(
                    (bean as SceneContentTypePaletteBean?)?.let {
                        SceneSceneContentPaletteManager(
                            sceneContentViewpagerManager.activityWeakReference?.get(),
                            it
                        )
                    })
            }
            SceneDialogContentTypeEnum.TYPE_CHOOSE_ICON -> {
                sceneContentViewpagerManager.contentManagerInit(
                    (bean as SceneContentTypeChooseImageBeanScene?)?.let {
                        SceneSceneContentChooseIconManager(
                            sceneContentViewpagerManager.activityWeakReference!!.get(),
                            it
                        )
                    })
            }
            else -> {}
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bean = sceneContentViewpagerManager.beans[position].contentTypeViewBean
        // Runs on each call, even when the position already has a cached manager, so a new manager
        // is built and passed on every time.
        contentManagerInit(bean, position)
        // The first manager created for a position is kept and reused.
        if (!sceneContentViewpagerManager.managerHashMap.containsKey(position)) {
            sceneContentViewpagerManager.managerHashMap[position] = sceneContentViewpagerManager.getManager()
        }
        val contentManager: ISceneContentManager? = sceneContentViewpagerManager.managerHashMap[position]
        val inflate: View? = contentManager?.getContentView(null)
        container.addView(inflate)
        // The view is returned as the page object, so isViewFromObject can match it by identity. A
        // null view makes the !! throw here.
        return inflate!!
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return sceneContentViewpagerManager.beans.size
    }

    override fun getPageImage(position: Int): Spanned? {
        return sceneContentViewpagerManager.beans[position].iconFont
    }

    override fun getPageImageUri(position: Int): Uri? {
        return sceneContentViewpagerManager.beans[position].iconUri
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return sceneContentViewpagerManager.beans[position].title
    }
}
