/*
 * Fills one dashboard item from a NormalScene with its background colour, name, cover icon and
 * theme, and sets a click listener. The init block takes the item's delegate as the API used for
 * content and, when the delegate is also a View, as the view that is coloured and themed. Each
 * call to binding replaces the listener, so it always holds the scene bound last. A click passes
 * that scene and the holder's current adapter position to the callback, then records the click
 * with the analytics helper.
 */
package com.calverex.smart.scene.home.dashboard

import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.theme.api.holder.BackgroundDrawableHolder
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.DashboardManualItemBinding
import com.calverex.smart.scene.home.widget.theme.SceneDashboardBgTransformer
import com.calverex.smart.scene.home.widget.theme.SceneDashboardIconColorHolder
import com.calverex.smart.scene.home.widget.theme.SceneDashboardIconTransformer
import com.calverex.smart.scene.home.widget.theme.SceneDashboardTxColorHolder
import com.calverex.smart.scene.home.widget.theme.SceneDashboardTxColorTransformer
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.uibizcomponents.scenesTab.IScenesTabItemView

class DashboardManualViewHolder(
    private val binding: DashboardManualItemBinding,
    private val onExecuteManual: (NormalScene, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the delegate of manualItem; componentView is the same object, and it is non-null
     * only when the delegate is a View.
     */
    private var componentApi: IScenesTabItemView? = null
    private var componentView: View? = null

    companion object {
        const val TAG = "DashboardManualViewHolder"
    }

    init {
        componentApi = binding.manualItem.delegate
        componentView = componentApi as? View
        (componentApi as? View)?.let {
            binding.manualItem.setDelegateView(it)
        }
        L.i("DashboardManualViewHolder", "componentApi == d? ${componentApi == binding.root.findViewById<View?>(R.id.delegate_cmp_id)}")
    }

    private fun setHomeStyle(iv: IScenesTabItemView) {
        // Without a feature bean no theme is applied
        val feature = iv.feature ?: return
        // When skinSwitch is 1, only the container view is themed, with default handling. Any
        // other value themes the container, the text and the icon, each with its own holder and
        // transformer pair.
        when (feature.skinSwitch) {
            1 -> {
                componentView?.let {
                    HomeThemeUtil.getStyleService()
                        ?.applyTheme(it, "home_scene_tab")
                }
            }
            else -> {
                componentView?.let {
                    HomeThemeUtil.getStyleService()
                        ?.applyTheme(
                            it,
                            "home_scene_tab",
                            BackgroundDrawableHolder(),
                            SceneDashboardBgTransformer()
                        )
                }

                iv.sceneTextView?.let {
                    HomeThemeUtil.getStyleService()
                        ?.applyTheme(
                            it,
                            "home_scene_tab_textview",
                            SceneDashboardTxColorHolder(),
                            SceneDashboardTxColorTransformer()
                        )
                }

                iv.sceneIcon?.let {
                    HomeThemeUtil.getStyleService()
                        ?.applyTheme(
                            it,
                            "home_scene_tab_icon",
                            SceneDashboardIconColorHolder(),
                            SceneDashboardIconTransformer()
                        )
                }
            }
        }
    }

    fun binding(dashboardManual: NormalScene) {
        // displayColor holds hex digits without the hash, so "FF0000" becomes "#FF0000". An empty
        // or null colour leaves the background as it is, and a null name or icon skips its setter,
        // so the view keeps what it showed before.
        dashboardManual.displayColor?.takeIf { it.isNotEmpty() }?.let { componentView?.setBackgroundColor(Color.parseColor("#$it")) }
        dashboardManual.name?.let { componentApi?.setContent(it) }
        dashboardManual.coverIcon?.let {
            componentApi?.setIconImageURI(Uri.parse(it))
        }
        componentApi?.let { setHomeStyle(it) }

        binding.root.setOnClickListener { v -> handleSceneClick(dashboardManual, v) }
    }

    fun handleSceneClick(scene: NormalScene, v: View) {
        // bindingAdapterPosition is read when the click happens, so it reflects any moves since
        // the holder was bound. It is RecyclerView.NO_POSITION (-1) once the holder is no longer
        // bound.
        onExecuteManual(scene, bindingAdapterPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
