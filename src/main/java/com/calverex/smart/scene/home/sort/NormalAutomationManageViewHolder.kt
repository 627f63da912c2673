/*
 * Binds one automation card: its title, an alpha for the enabled and geofence state, a row of at
 * most four icons, a status subtitle, a non-clickable checkbox and a root click that reports the
 * scene id. binding builds the icon list as condition icons, then one arrow, then action icons,
 * and setDeviceIcons lays out the first four. Views taken out of the container go into
 * deviceIconViews and are pulled back by type, so rebinding a recycled holder reuses its arrow and
 * image views instead of creating new ones. setGeoFencing runs after the enabled alpha is set, so
 * its dimming takes precedence.
 */
package com.calverex.smart.scene.home.sort

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.getCanExecuteActionNum
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.ThingSceneAutoCardManageBinding
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.uibizcomponents.iconfonts.ThingIconfontTextViewUtils
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingStatusImageView
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon
import com.calverex.smart.widget.ThingTextView
import java.util.Locale

class NormalAutomationManageViewHolder(
    private val binding: ThingSceneAutoCardManageBinding,
    private val listener: OnAutomationManageClickListener
) : RecyclerView.ViewHolder(binding.root) {
    private val mContext = itemView.context
    /**
     * Cache of detached icon views, filled by setDeviceIcons before it clears the container and
     * drained by getDeviceArrowView and getDeviceImageView; it lives as long as the holder.
     */
    private val deviceIconViews: MutableList<View> = ArrayList(4)

    /**
     * Text size and square bounds both come from theme dimension IC5, used as dp for the text and
     * converted to px for the bounds.
     */
    private fun createDeviceArrowView(): ThingTextView {
        val thingTextView = ThingTextView(mContext)
        val theme = ThingTheme
        thingTextView.setTextColor(theme.B3().n6)
        thingTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            theme.getDimen(DimenType.IC5)
        )
        thingTextView.gravity = Gravity.CENTER
        ThingIconfontTextViewUtils.setIconfont(
            thingTextView,
            "default_iconfont",
            "smart_card_arrow_IC5_N6"
        )
        val px2 =
            ThingThemeUtil.dp2px(mContext, theme.getDimen(DimenType.IC5))
        val layoutParams = ViewGroup.LayoutParams(px2, px2)
        thingTextView.layoutParams = layoutParams
        return thingTextView
    }

    private fun getDeviceArrowView(): ThingTextView {
        // Removes the first cached arrow from the cache so one view is never added twice; a new
        // arrow is created only when none is cached.
        val index = deviceIconViews.indexOfFirst { it is ThingTextView }
        return if (index >= 0) {
            val removed = deviceIconViews.removeAt(index)
            removed as ThingTextView
        } else {
            createDeviceArrowView()
        }
    }

    private fun getDeviceImageView(): ThingStatusImageView {
        // Same reuse rule as for arrows, applied to image views.
        val index = deviceIconViews.indexOfFirst { it is ThingStatusImageView }
        return if (index >= 0) {
            val removed = deviceIconViews.removeAt(index)
            removed as ThingStatusImageView
        } else {
            ThingStatusImageView(mContext)
        }
    }

    private fun setDeviceIcons(icons: List<AutoCardSceneIcon>?) {
        val viewGroup = binding.horizontalContainer
        // Every current child is cached before removal; the contains check keeps an already cached
        // view from being listed twice.
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            //add view cache
            if (!deviceIconViews.contains(child)) {
                deviceIconViews.add(child)
            }
        }

        // Clearing detaches the cached views, so they can be added again below without addView
        // rejecting a view that still has a parent.
        viewGroup.removeAllViews()

        // A null or empty list leaves the container empty.
        if (icons != null && icons.isNotEmpty()) {
            for (i in icons.indices) {
                val maxIconNumber = 4
                // Stops once index 4 is reached, so six icons yield only indices 0 to 3.
                if (i > maxIconNumber - 1) {
                    break
                }
                val icon = icons[i]
                if (icon.isArrow) {
                    val arrowView = getDeviceArrowView()
                    viewGroup.addView(arrowView)
                } else {
                    // Image views are added at the theme I5 size converted to px, while arrows
                    // keep the layout params set when they were created.
                    val deviceImageView = getDeviceImageView()
                    setDeviceImage(deviceImageView, icon)
                    val px2 = ThingThemeUtil.dp2px(
                        mContext,
                        ThingTheme.getDimen(DimenType.I5)
                    )
                    viewGroup.addView(deviceImageView, px2, px2)
                }
            }
        }
    }

    //set main image and status image to the view
    private fun setDeviceImage(view: ThingStatusImageView?, icon: AutoCardSceneIcon?) {
        if (view == null) {
            return
        }
        if (icon == null) {
            return
        }
        if (icon.isArrow) {
            return
        }

        val mainImageUrl = icon.mainImageUrl
        // A non-empty URL takes precedence over the drawable resource, and the status icon below
        // follows the same rule.
        if (!TextUtils.isEmpty(mainImageUrl)) {
            view.setMainImage(mainImageUrl)
        } else {
            view.setMainImage(icon.mainImageDrawableRes)
        }

        if (icon.isShowStatusIcon) {
            view.setStatusVisible(true)
            val statusImageUrl = icon.statusImageUrl

            if (!TextUtils.isEmpty(statusImageUrl)) {
                view.setStatusIcon(statusImageUrl)
            } else {
                view.setStatusIcon(icon.statusImageDrawableRes)
            }
        } else {
            view.setStatusVisible(false)
        }
    }

    private fun setGeoFencing(sceneChooseItem: NormalSceneChooseItem) {
        val isGeoFencing = MapUtil.isContainGeoFencing(sceneChooseItem.conditions)
        val isForeignAccount = ConfigUtil.isForeignAccount()

        // Dim the card when it has a geofence condition on a non-foreign account
        binding.root.alpha = if (isGeoFencing && !isForeignAccount) {
            0.6f
        } else if (sceneChooseItem.isEnabled) {
            1.0f
        } else {
            0.9f
        }
    }

    private fun setSubTitle(chooseItem: NormalSceneChooseItem) {
        val tvActionNum = binding.tvActionNum
        // This color stays in place for the offline and removed states; only the else branch
        // replaces it with the theme color.
        tvActionNum.setTextColor(ContextCompat.getColor(MicroContext.getApplication(), R.color.color_FFA000))
        when (chooseItem.sceneStatusType()) {
            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                tvActionNum.text = MicroContext.getApplication()
                    .getString(R.string.thing_scene_exception_tip_dev_offline)
            }

            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                tvActionNum.text = MicroContext.getApplication()
                    .getString(R.string.thing_scene_exception_tip_dev_remove)
            }

            else -> {
                // The count from getCanExecuteActionNum fills the placeholder of
                // thing_scene_action_count, formatted with the default locale.
                tvActionNum.text = String.format(
                    Locale.getDefault(),
                    MicroContext.getApplication().getString(R.string.thing_scene_action_count),
                    getCanExecuteActionNum(chooseItem.actions)
                )

                tvActionNum.setTextColor(
                    ContextCompat.getColor(
                        MicroContext.getApplication(),
                        R.color.thing_theme_color_b2_n3
                    )
                )
            }
        }
    }

    fun binding(chooseItem: NormalSceneChooseItem) {
        // setGeoFencing later keeps this value unless it dims the root to 0.6; the container
        // alpha below keeps the enabled state.
        binding.root.alpha = if (chooseItem.isEnabled) 1.0f else 0.9f
        //set the scene name from scene data
        chooseItem.name?.also {
            binding.tvTitle.text = it
        }
        // The icon row fades more than the card when disabled, to 0.4 against 0.9.
        binding.horizontalContainer.alpha = if (chooseItem.isEnabled) 1.0f else 0.4f

        val deviceIcons = arrayListOf<AutoCardSceneIcon>()

        /**
         * add rule icons
         */
        chooseItem.conditions?.map {
            AutoCardSceneIcon(
                it.getCloudIcon(),
                it.getLocalIcon(),
                null,
                R.drawable.scene_ic_device_remove,
                false
            )
        }?.also { deviceIcons.addAll(it) }
        /**
         * add arrow icon
         */
        deviceIcons.add(AutoCardSceneIcon(true))
        /**
         * add task icons
         */
        chooseItem.actions?.map {
            AutoCardSceneIcon(
                it.getCloudIcon(),
                it.getLocalIcon(),
                null,
                R.drawable.scene_ic_device_remove,
                false
            )
        }?.also { deviceIcons.addAll(it) }
        /**
         * add icons to container
         */
        setDeviceIcons(deviceIcons.take(4))

        setSubTitle(chooseItem)

        // Must run after the alpha set at the top of binding so that its 0.6 dimming is not
        // overwritten.
        setGeoFencing(chooseItem)

        // The checkbox only mirrors checked; it is made non-clickable so taps are left to the root
        // listener.
        binding.cbLinkage.apply {
            setHasStroke(false)
            setStrokeColor(
                ContextCompat.getColor(binding.root.context, R.color.thing_theme_color_b3_n7)
            )
            setChecked(chooseItem.checked)
            setClickable(false)
        }

        // The listener is set again on each bind so it captures the current item's id.
        binding.root.setOnClickListener {
            listener.clickAutomation(chooseItem.id)
        }
    }
}
