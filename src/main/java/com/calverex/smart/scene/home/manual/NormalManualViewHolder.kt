/*
 * Shows an ordinary manual scene in a one-click card delegate taken from the item binding. Init
 * caches the delegate as an API and, when it is a View, as the card's view. Each bind applies
 * colors, icon and title, then sets the top-right icon and action line from the scene's status,
 * and installs two click listeners. executeManual and openManualDetail pass only the scene id to
 * the listener and then report the click to analytics.
 */
package com.calverex.smart.scene.home.manual

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.getCanExecuteActionNum
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.NormalManualItemBinding
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView

import java.security.SecureRandom
import java.util.Locale

class NormalManualViewHolder(
    private val binding: NormalManualItemBinding,
    private val onManualClickListener: OnManualClickListener
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = itemView.context
    /**
     * Resolved once in init; when it is null, every styling call on it does nothing.
     */
    private var componentApi: IOneClickGoItemView? = null
    private var iconfontStyle: String = "default_iconfont"
    /**
     * Non-null only when the delegate is also a View; theme, background and card-tap setup depend
     * on it.
     */
    private var componentView: View? = null

    init {
        componentApi = binding.cardManual.getDelegate()
        componentView = componentApi as? View
        componentApi?.feature?.iconfontStyle?.let {
            if (it.isNotEmpty()) iconfontStyle = it
        }

        // Registers the delegate as the card's view only when it is a View.
        if (binding.cardManual.getDelegate() is View) {
            binding.cardManual.setDelegateView(binding.cardManual.getDelegate() as View)
        }

        // Diagnostic only: logs whether the delegate is the view with id delegate_cmp_id; nothing
        // depends on the result.
        val x = binding.root.findViewById<View>(R.id.delegate_cmp_id)
        L.i(TAG, "componentApi == d? ${componentApi == x}")
    }

    fun binding(manualScene: NormalScene) {
        val componentApi = componentApi
        setNormalLogic(manualScene)
        setExceptionLogic(manualScene)

        // the top-right icon opens the detail page
        componentApi?.obtainRightTopIconTv()?.setOnClickListener(NormalManualClickListener(this, manualScene, 0))

        // tapping the card runs the scene
        componentView?.setOnClickListener(NormalManualClickListener(this, manualScene, 1))
    }

    private fun setNormalLogic(scene: NormalScene) {
        // A local copy lets Kotlin smart-cast the property to non-null inside the also block.
        val componentApi = componentApi
        // The fallback runs only when feature is null.
        componentApi?.feature?.also {
            // Style 1 applies the manual-card theme to the whole view and tints only the icon with
            // the scene color. Other styles paint the background and tint the icon white.
            if (it.iconColorStyle == 1) {
                componentView?.let { view ->
                    HomeThemeUtil.getStyleService()?.applyTheme(view, "scene_manualcard")
                }

                // Always prefixes '#', so displayColor must carry no '#' of its own: "FF8800"
                // becomes "#FF8800". An empty displayColor leaves the icon untinted.
                componentApi.setSdvIcon(scene.coverIcon)
                if (!TextUtils.isEmpty(scene.displayColor)) {
                    val sceneBackgroundColor = Color.parseColor("#" + scene.displayColor)
                    componentApi.obtainSdvIcon()?.setColorFilter(sceneBackgroundColor, PorterDuff.Mode.SRC_IN)
                }
            } else {
                if (TextUtils.isEmpty(scene.displayColor)) {
                    // An empty displayColor picks index 0 to 11 of scene_bg at random, so the
                    // array needs at least 12 entries, and the color can change on each rebind.
                    val colors = context.resources.getStringArray(R.array.scene_bg)
                    val random = SecureRandom()
                    componentView?.setBackgroundColor(Color.parseColor(colors[random.nextInt(12)]))
                } else {
                    // Color.parseColor throws IllegalArgumentException if "#" plus displayColor is
                    // not a valid color string.
                    componentView?.setBackgroundColor(Color.parseColor("#" + scene.displayColor))
                }
                componentApi.setSdvIcon(scene.coverIcon)
                if (!TextUtils.isEmpty(scene.coverIcon)) {
                    componentApi.obtainSdvIcon()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
            }
        } ?: run {
            // With no feature, the same background and white-icon rules as the non-1 style apply,
            // but no theme is applied.
            if (TextUtils.isEmpty(scene.displayColor)) {
                val colors = context.resources.getStringArray(R.array.scene_bg)
                val random = SecureRandom()
                componentView?.setBackgroundColor(Color.parseColor(colors[random.nextInt(12)]))
            } else {
                componentView?.setBackgroundColor(Color.parseColor( "#" + scene.displayColor))
            }
            componentApi?.setSdvIcon(scene.coverIcon)
            if (!TextUtils.isEmpty(scene.coverIcon)) {
                componentApi?.obtainSdvIcon()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }
        componentApi?.setTitle(scene.name)
    }

    private fun setExceptionLogic(scene: NormalScene) {
        val componentApi = componentApi
        // Offline and removed scenes get the attention icon and a fixed tip. Every other status
        // shows the edit icon and the count of executable actions.
        when (scene.sceneStatusType()) {
            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                componentApi?.setActionNum(R.string.thing_scene_exception_tip_dev_offline)
                componentApi?.setRightTopIcon("smart_card_attention_IC4_N3")
            }
            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                componentApi?.setActionNum(R.string.thing_scene_exception_tip_dev_remove)
                componentApi?.setRightTopIcon("smart_card_attention_IC4_N3")
            }
            else -> {
                componentApi?.setRightTopIcon("card_edit_IC3_N3")
                // Formats with the device's default locale, so the count follows that locale's
                // digit conventions.
                val actionNum = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.thing_scene_action_count),
                    getCanExecuteActionNum(scene.actions)
                )
                componentApi?.setActionNum(actionNum)
            }
        }
    }

    @SensorsDataInstrumented
    private fun executeManual(scene: NormalScene, view: View) {
        // Only the id goes to the listener; the analytics click report follows.
        onManualClickListener.executeManual(scene.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun openManualDetail(scene: NormalScene, view: View) {
        onManualClickListener.launchManualDetail(scene.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val TAG = "NormalManualViewHolder"

        /**
         * Static entry points that forward to the private handlers, so code holding a holder can
         * trigger them.
         */
        @JvmStatic
        fun onDetailClick(holder: NormalManualViewHolder, scene: NormalScene, view: View) = holder.openManualDetail(scene, view)

        @JvmStatic
        fun onExecuteClick(holder: NormalManualViewHolder, scene: NormalScene, view: View) = holder.executeManual(scene, view)
    }
}
