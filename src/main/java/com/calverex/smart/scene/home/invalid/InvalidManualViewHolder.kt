/*
 * Shows a manual scene that is no longer valid in a one-click card delegate taken from the item
 * binding. Init caches the delegate as an API and, when it is a View, as the card's view. Each
 * bind paints the colors, icon and title, adds the invalid-state icon and tip, and routes a card
 * tap through onCardClick to the listener's launchManualDetail.
 */
package com.calverex.smart.scene.home.invalid

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.InvalidManualItemBinding
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView

import java.security.SecureRandom

class InvalidManualViewHolder(private val binding: InvalidManualItemBinding,
                              private val onManualClickListener: OnInvalidManualClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    private val context: Context = itemView.context
    /**
     * Resolved once in init; when it is null, every null-safe styling call on it does nothing.
     */
    private var componentApi: IOneClickGoItemView? = null
    private var iconfontStyle: String = "default_iconfont"
    /**
     * Non-null only when the delegate is also a View; background and click setup depend on it.
     */
    private var componentView: View? = null

    init {
        componentApi = binding.cardManual.getDelegate()
        componentView = componentApi as? View

        componentApi?.let { comp ->
            comp.feature?.let {
                val style = it.iconfontStyle
                if (style != null && style.isNotEmpty()) {
                    iconfontStyle = style
                }
            }
        }
        // Registers the delegate as the card's delegate view only when it is a View.
        if (binding.cardManual.getDelegate() is View){
            binding.cardManual.setDelegateView(binding.cardManual.getDelegate() as View)
        }


        // Diagnostic only: logs whether the delegate is the view with id delegate_cmp_id; nothing
        // depends on the result.
        val d = binding.root.findViewById<View>(R.id.delegate_cmp_id)
        L.i(TAG, "componentApi == d? ${componentApi == d}")
    }

    fun binding(manualScene: NormalScene) {
        setNormalLogic(manualScene)
        setInvalidLogic()

        // A new listener on every bind, so a recycled holder opens the scene it now shows, not one
        // bound earlier.
        componentView?.setOnClickListener { view ->
            onCardClick(this, manualScene, view)
        }
    }

    private fun setNormalLogic(scene: NormalScene) {
        // A local copy lets Kotlin smart-cast the mutable property to non-null inside the also
        // block.
        val componentApi = componentApi
        // displayColor may already carry the leading '#'
        val c = if (scene.displayColor.startsWith("#")) "" else "#"

        // The fallback runs only when feature is null.
        componentApi?.feature?.also {
            // Style 1 tints only the icon with the scene color and leaves the background; any
            // other style paints the background and tints the icon white.
            if (it.iconColorStyle == 1) {
                componentApi.setSdvIcon(scene.coverIcon)
                if (!TextUtils.isEmpty(scene.displayColor)) {
                    val sceneBackgroundColor = Color.parseColor(c + scene.displayColor)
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
                    componentView?.setBackgroundColor(Color.parseColor(c + scene.displayColor))
                }
                componentApi.setSdvIcon(scene.coverIcon)
                if (!TextUtils.isEmpty(scene.coverIcon)) {
                    componentApi.obtainSdvIcon()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
            }
        } ?: run {
            if (TextUtils.isEmpty(scene.displayColor)) {
                val colors = context.resources.getStringArray(R.array.scene_bg)
                val random = SecureRandom()
                componentView?.setBackgroundColor(Color.parseColor(colors[random.nextInt(12)]))
            } else {
                componentView?.setBackgroundColor(Color.parseColor(c + scene.displayColor))
            }
            componentApi?.setSdvIcon(scene.coverIcon)
            if (!TextUtils.isEmpty(scene.coverIcon)) {
                componentApi?.obtainSdvIcon()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }
        componentApi?.setTitle(scene.name)
    }

    private fun setInvalidLogic() {
        // Runs after setNormalLogic, adding the attention icon and replacing the action line with
        // the invalid-scene tip.
        componentApi?.setRightTopIcon("smart_card_attention_IC4_N3")

        componentApi?.setActionNum(context.getString(R.string.thing_scene_invalid_tip))
    }

    @SensorsDataInstrumented
    private fun openManualDetail(scene: NormalScene, view: View) {
        // Passes the whole scene object, then reports the click to the analytics SDK.
        onManualClickListener.launchManualDetail(scene)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val TAG = "InvalidManualViewHolder"

        /** The card tapped: the invalid manual scene's detail opens. */
        @JvmStatic
        fun onCardClick(holder: InvalidManualViewHolder, manualScene: NormalScene, view: View) {
            holder.openManualDetail(manualScene, view)
        }
    }
}
