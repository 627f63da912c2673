/*
 * Binds one automation scene to a scene auto-card component and wires its clicks. binding applies
 * the theme, title, switch state and enabled opacity. It then builds up to four icons from
 * conditions, a divider and actions. setExceptionLogic picks the subtitle text and colour from the
 * scene status, and setGeoFencing may dim the card and change its clickable flags. Arrow and card
 * clicks go to NormalAutomationClickListener with codes 1 and 0. The switch goes to onSwitchClick,
 * which sends a tracking event before asking the shared OnAutomationClickListener to toggle. All
 * card calls are null-safe, so a card without a delegate shows nothing.
 */
package com.calverex.smart.scene.home.automation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.getCanExecuteActionNum
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.HomeThemeUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.core.generateBuryingPointData
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.NormalAutomationItemBinding
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon
import java.util.Locale

class NormalAutomationViewHolder(
    private val binding: NormalAutomationItemBinding,
    private val onAutomationClickListener: OnAutomationClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * componentView is the same delegate object when it is a View, and null otherwise. Opacity,
     * clickability, theming and the card click all go through it.
     */
    private val componentApi: ISceneAutoCardView? = binding.cardAutomation.delegate
    private val componentView: View? = componentApi as? View

    init {
        // Runs once per holder, not on every bind.
        if (binding.cardAutomation.delegate is View) {
            binding.cardAutomation.setDelegateView(binding.cardAutomation.delegate as View)
        }
    }


    /**
     * The subtitle is first coloured orange, and only the else branch switches it to the theme
     * colour, so offline and removed scenes keep the warning colour.
     */
    private fun setExceptionLogic(smartScene: NormalScene) {
        componentApi?.obtainTvSubTitle()?.setTextColor(
            ContextCompat.getColor(
                MicroContext.getApplication(),
                R.color.color_FFA000
            )
        )
        // Example: an offline status gives the device-offline tip in orange; any other status
        // formats the executable action count with the default locale, for example 3, into the
        // action-count string.
        val sceneType = smartScene.sceneStatusType()
        when (sceneType) {
            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                componentApi?.setSubTitle(MicroContext.getApplication().getString(R.string.thing_scene_exception_tip_dev_offline))
            }

            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                componentApi?.setSubTitle(MicroContext.getApplication().getString(R.string.thing_scene_exception_tip_dev_remove))
            }

            else -> {
                componentApi?.setSubTitle(
                    String.format(
                        Locale.getDefault(),
                        MicroContext.getApplication().getString(R.string.thing_scene_action_count),
                        getCanExecuteActionNum(smartScene.actions)
                    )
                )
                componentApi?.obtainTvSubTitle()?.setTextColor(
                    ContextCompat.getColor(
                        MicroContext.getApplication(),
                        R.color.thing_theme_color_b2_n3
                    )
                )
            }
        }
    }

    /**
     * Geofence scenes are dimmed to 0.6 and made unclickable, unless the account is foreign, which
     * keeps them at the enabled-state opacity and clickable.
     */
    private fun setGeoFencing(smartScene: NormalScene) {
        val containGeofencing = MapUtil.isContainGeoFencing(smartScene.conditions)
        val foreignAccount = ConfigUtil.isForeignAccount()
        componentView?.alpha = if (containGeofencing && !foreignAccount) 0.6f else if (smartScene.isEnabled) 1f else 0.9f
        // The same flag is set on the card, the arrow and the switch icon. For example, a disabled
        // geofence scene on a foreign account stays clickable at alpha 0.9.
        componentView?.isClickable = containGeofencing.not() || foreignAccount
        componentApi?.obtainTvArrowIcon()?.isClickable = containGeofencing.not() || foreignAccount
        componentApi?.obtainTvSwitchIcon()?.isClickable = containGeofencing.not() || foreignAccount
    }

    fun binding(smartScene: NormalScene) {
        componentView?.let { view ->
            val mThemeWdigetStyleService = HomeThemeUtil.getStyleService()
            mThemeWdigetStyleService?.applyTheme(view, "scene_automation")
        }
        //Title Name
        smartScene.name?.let { componentApi?.setTitle(it) }
        //OprationSwitch
        componentApi?.setSwitchState(smartScene.isEnabled)
        //Gradient
        componentApi?.obtainVgDevContainer()?.alpha = if (smartScene.isEnabled) 1F else 0.4F
        // This value is recomputed by setGeoFencing further down.
        componentView?.alpha = if (smartScene.isEnabled) 1F else 0.9F
        // Icons run in this order: conditions, one divider, then actions. take(4) keeps the first
        // four, so 3 conditions and 2 actions show the 3 conditions and the divider but no action.
        val devList = mutableListOf<AutoCardSceneIcon>()
        smartScene.conditions?.map {
            AutoCardSceneIcon(
                it.getCloudIcon(),
                it.getLocalIcon(),
                null,
                R.drawable.scene_ic_device_remove,
                false
            )
        }?.let {
            devList.addAll(it)
        }
        // The divider is added even when conditions are null or empty, so such a scene starts with
        // it.
        devList.add(AutoCardSceneIcon(true))// divider
        smartScene.actions?.map {
            AutoCardSceneIcon(
                it.getCloudIcon(),
                it.getLocalIcon(),
                null,
                R.drawable.scene_ic_device_remove,
                false
            )
        }?.let {
            devList.addAll(it)
        }
        // Set on every bind, so these states do not depend on what a recycled holder showed
        // before.
        componentApi?.obtainTvArrowIcon()?.visibility = View.VISIBLE
        componentApi?.showInvalidIcon(false)
        componentApi?.setDeviceIcons(devList.take(4))

        setExceptionLogic(smartScene)
        // Runs after the enabled-state alpha; the card alpha set here keeps the 1/0.9 value above
        // unless the geofence dimming applies.
        setGeoFencing(smartScene)

        // Each bind creates new listeners that hold this scene, replacing those from the holder's
        // previous scene.
        componentApi?.setRightTopArrowClickListener(NormalAutomationClickListener(this, smartScene, 1))
        componentApi?.setSwitchIconClickListener {
            onSwitchClick(
                smartScene,
                componentApi,
                this,
                it
            )
        }
        componentView?.setOnClickListener(NormalAutomationClickListener(this, smartScene, 0))
    }

    companion object {
        @JvmStatic
        private fun onSwitchClick(smartScene: NormalScene, componentApi: ISceneAutoCardView, viewHolder: NormalAutomationViewHolder,v : View) {
            //Track
            val trackData = smartScene.generateBuryingPointData()
            // "0" when the switch is being turned off, "1" when it is being turned on
            trackData["status"] = if (componentApi.getSwitchState()) "0" else "1"
            // The event is sent before the listener is asked to toggle, using the switch state
            // read before any change.
            AnalysisUtil.eventMap("thing_jctb7xnve358ma3me5lpu6afiqbff3a2", trackData)
            // Only the scene id is passed; the target state is not.
            viewHolder.onAutomationClickListener.switchEnable(smartScene.id)
        }
        /**
         * Arrow and card clicks lead to the same detail launch for the scene id.
         */
        @JvmStatic
        fun onArrowClick(viewHolder: NormalAutomationViewHolder, smartScene: NormalScene,v : View) {
            viewHolder.onAutomationClickListener.launchAutomationDetail(smartScene.id)
        }

        @JvmStatic
        fun onCardClick(viewHolder: NormalAutomationViewHolder, smartScene: NormalScene, v : View) {
            viewHolder.onAutomationClickListener.launchAutomationDetail(smartScene.id)
        }
    }
}
