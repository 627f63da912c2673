/*
 * Pop-up that shows a one-time guide overlay on a target view and persists the guide's uniqueId
 * flag so it is not shown again. If the target has no size yet, a layout-change listener retries
 * showView once it has one, and also keeps the overlay's arrow aligned.
 */
package com.calverex.smart.home

import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.getBoolKv
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.setKv
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService

class GuidePopView(private val param: GuideParam) :
    BasePopView(65536, param.priority) {

    private val activity by lazy {
        // Throws if the target's context does not resolve to an activity.
        return@lazy param.target.context.resolveActivity()!!
    }

    private val layoutChangeListener by lazy {
        return@lazy View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                                                  oldBottom ->
            if (right - left > 0 && bottom - top > 0 && !param.uniqueId.getBoolKv()) {
                showView()
            }
            (param.target.tag as GuideContainerLayout?)?.checkLocation()
        }
    }

    override fun showView() {
        val canshow = param.canshow()
        val isShowed = param.uniqueId.getBoolKv()
        L.i("GuidePopView", "---> isShowed  :$isShowed,canshow:$canshow")
        if (isShowed || !canshow) {
            hideView()
            return
        }
        param.target.run {
            // Removing first keeps a single registration across repeated showView calls.
            removeOnLayoutChangeListener(layoutChangeListener)
            addOnLayoutChangeListener(layoutChangeListener)
        }
        if (param.target.width > 0 && param.target.height > 0) {
            // Set before the overlay is built, so layout changes it triggers see the flag and do
            // not build a second one.
            param.uniqueId.setKv(true)
            GuideContainerLayout(activity).setLayout(param, activity) {
                param.target.removeOnLayoutChangeListener(layoutChangeListener)
                hideView()
            }
        }
    }

    override fun tag() = param.uniqueId

    override fun isCanMuliShow() = false

    override fun isCanShow(): Boolean {
        val service =
            serviceOf(AbsWholeHouseService::class)
        // A missing service counts as unsupported, so the guide may show.
        return !(service?.isSupportWholeHouse() ?: false)
    }
}
