/*
 * Renders one invalid automation on a scene auto-card. binding first fills in the title, switch
 * state, alpha values and up to four icons, then calls setInvalidLogic, which overrides the
 * switch, arrow, device area and subtitle with the invalid look. A tap forwards the scene id to
 * the listener.
 */
package com.calverex.smart.scene.home.invalid

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.InvalidAutomationItemBinding
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon

/**
 * 失效自动化列表项 ViewHolder。
 *
 * 显示已失效的自动化场景卡片，视觉上做了强失效标识：
 *  - [setInvalidLogic]：隐藏开关和箭头，灰化设备图标区域，副标题改为"已失效"提示
 *  - 点击事件：跳转自动化详情
 *
 * @param binding               失效自动化 item 布局绑定
 * @param onAutomationClickListener 失效自动化点击回调
 */
class InvalidAutomationViewHolder(
    private val binding: InvalidAutomationItemBinding,
    private val onAutomationClickListener: OnInvalidAutomationClickListener
)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * When the card has no delegate, binding and setInvalidLogic both do nothing.
     */
    private val componentApi: ISceneAutoCardView? = binding.cardAutomation.delegate
    /**
     * This is null when the delegate is not a View, and then no click listener is set.
     */
    private val componentView: View? = componentApi as? View

    init {
        if(binding.cardAutomation.delegate is View){
            (binding.cardAutomation.delegate as View).also { view: View -> binding.cardAutomation.setDelegateView(view) }
        }
    }

    // 设置失效自动化的特殊展示样式：隐藏开关和箭头，灰化设备图标，显示"已失效"提示
    private fun setInvalidLogic(){
        componentApi?.run {
            // INVISIBLE, not GONE, keeps the switch and arrow space so the card layout does not
            // reflow.
            obtainTvSwitchIcon()?.visibility = View.INVISIBLE
            obtainTvArrowIcon()?.visibility = View.INVISIBLE
            showInvalidIcon(true)
            // 0.4 replaces the 1.0 or 0.8 that binding set just before.
            obtainVgDevContainer()?.alpha = 0.4f
            obtainTvSubTitle()?.setTextColor(Color.parseColor("#FFA000"))
            obtainTvSubTitle()?.text = MicroContext.getApplication().getString(R.string.thing_scene_invalid_tip)
        }
    }

    fun binding(smartScene: NormalScene) {
        componentApi?.run {
            // The title is only set when the name is non-null.
            smartScene.name?.let {
                setTitle(it)
            }

            setSwitchState(smartScene.isEnabled)
            obtainVgDevContainer()?.alpha = if(smartScene.isEnabled){ 1.0f }else{ 0.8f }
            // This alpha is on the whole card, 1.0 when enabled and 0.9 when not, and
            // setInvalidLogic leaves it alone.
            componentView?.alpha = if(smartScene.isEnabled) { 1.0f } else { 0.9f }

            // 收集所有条件和 THEN 动作的设备图标，最多展示 4 个
            val allIcons = mutableListOf<AutoCardSceneIcon>()
            // 条件图标：IF + 逻辑分隔符 + THEN
            val conditionIcons = smartScene.conditions?.map {
                AutoCardSceneIcon(
                    it.getCloudIcon(),
                    it.getLocalIcon(),
                    null,
                    R.drawable.scene_ic_device_remove,
                    false,
                )
            }
            if(!conditionIcons.isNullOrEmpty()){ allIcons.addAll(conditionIcons) }
            // The separator is added even when there are no conditions or actions.
            allIcons.add(AutoCardSceneIcon(true))
            val actionIcons = smartScene.actions?.map {
                AutoCardSceneIcon(
                    it.getCloudIcon(),
                    it.getLocalIcon(),
                    null,
                    R.drawable.scene_ic_device_remove,
                    false,
                )
            }
            if(!actionIcons.isNullOrEmpty()){ allIcons.addAll(actionIcons) }
            // Example: 3 conditions, the separator and 2 actions make 6 entries, so the first 4
            // shown are the 3 conditions, the separator and the first action. With 5 conditions
            // only 4 conditions show.
            setDeviceIcons(allIcons.take(4))
        }

        // This must run after the fields above so that its hidden switch, 0.4 device alpha and
        // subtitle win.
        setInvalidLogic()
        // 点击跳转自动化详情
        componentView?.setOnClickListener { launchDetailOnClick(this, smartScene, it) }
    }

    companion object {
        /** The card tapped: the invalid automation's detail opens. */
        @JvmStatic
        fun launchDetailOnClick(holder: InvalidAutomationViewHolder, smartScene: NormalScene, view: View) {
            // Only the scene id goes to the listener.
            holder.onAutomationClickListener.launchAutomationDetail(smartScene.id)
        }
    }
}
