/*
 * Binds one row of a RecyclerView recommendation list, showing either a scene action or a scene
 * condition in the same cell view. Each bind method sets the cell's colours, title, caption, icon
 * and info area, and may end with showShoppingDevice, which swaps the info area for a buy view.
 * Taps go to the OnRecommendClickListener. A row tap reports the adapter position, the buy view
 * reports a product id, and the cart button of voice or SMS actions reports the action executor.
 * Each click handler then passes the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.calverex.smart.scene.recommend.detail

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.business.extensions.subtitle
import com.calverex.smart.scene.business.extensions.title
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.scene.model.constant.deviceTypeConditionArray
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.scene.recommend.databinding.GoShoppingDeviceLayoutBinding
import com.calverex.smart.scene.recommend.databinding.RecommendDetailItemBinding
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.util.TintDrawableUtil

/**
 * The holder owns the inflated item binding and sends every click to the one listener passed in.
 */
class RecommendDetailViewHolder(
    private val binding: RecommendDetailItemBinding,
    private val onRecommendClickListener: OnRecommendClickListener
) : RecyclerView.ViewHolder(binding.root) {

    // Offers a buy entry when the device is not present but its product is known
    private fun showShoppingDevice(devId: String, productId: String?) {
        // Both checks must pass: the device id must not resolve through DeviceUtil, and the
        // product id must be non-blank. A productId of "  " counts as blank, so such a row keeps
        // its normal arrow.
        if (DeviceUtil.getDevice(devId) == null && !productId.isNullOrBlank()) {
            val cellItem = binding.cellRecommendItem

            // Replaces the info type 3 that both bind methods set earlier in the same bind.
            cellItem.setInfoType(4)
            // Inflated with no parent and not attached; the cell takes the root through
            // setInfoCustomView below.
            val view = GoShoppingDeviceLayoutBinding.inflate(
                LayoutInflater.from(cellItem.context),
                null,
                false
            ).apply {
                // The lambda captures the productId already checked above. It goes through the
                // companion's onShoppingDeviceClick, which calls handleShoppingDeviceClick on this
                // holder.
                root.setOnClickListener { clickedView ->
                    onShoppingDeviceClick(productId, this@RecommendDetailViewHolder, clickedView)
                }
            }

            cellItem.setInfoCustomView(view.root)

            // The span runs from 0 to length, so the whole tip string takes the
            // R.color.color_FFA000 colour.
            val noDeviceTip = SpannableString(
                cellItem.context.getString(
                    R.string.thing_no_device_tip
                )
            ).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            cellItem.context,
                            R.color.color_FFA000
                        )
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // This runs after the bind method's own setCaption, so it replaces that caption,
            // including an expiry caption set in bindingAction.
            cellItem.setCaption(noDeviceTip)
        }
    }

    /**
     * Every property is set again on each call because RecyclerView reuses holders. The cart check
     * comes before the device check, so a buy-view caption overrides an expiry caption.
     */
    fun bindingAction(sceneAction: SceneAction) {
        binding.cellRecommendItem.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3
                )
            )
            setShowIcon(true)
            // This stays type 3 unless showShoppingDevice switches it to 4 later in this call.
            setInfoType(3)
            titleView?.maxLines = 1
            titleView?.ellipsize = TextUtils.TruncateAt.END
            titleView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n1
                )
            )
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )

            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )

            // If getDrawable returns null, the let block is skipped and the button keeps whatever
            // image a previous bind left.
            ContextCompat.getDrawable(context, R.drawable.thing_common_cell_ic_arrow_24dp)
                ?.let {
                    setInfoFunctionButtonImage(
                        TintDrawableUtil.tintDrawable(
                            it,
                            ContextCompat.getColor(
                                context,
                                R.color.thing_theme_color_b3_n6
                            )
                        )
                    )
                }

            setTitle(sceneAction.title(context))
            setCaption(sceneAction.subtitle(context))

            // A cloud icon takes priority; the local icon is only the fallback.
            if (sceneAction.getCloudIcon() != null) {
                setIcon(sceneAction.getCloudIcon())
            } else {
                setIcon(sceneAction.getLocalIcon())
            }
            // Only these two executor values get the cart button. Any other executor clears the
            // listener at the else branch, so a reused holder doesn't keep a previous row's cart
            // click.
            if (sceneAction.actionExecutor == "mobileVoiceSend" ||
                sceneAction.actionExecutor == "smsSend"
            ) {
                setOnInfoFunctionButtonClickListener { clickedView ->
                    onShoppingServiceClick(this@RecommendDetailViewHolder, sceneAction, clickedView)
                }
                // This replaces the tinted arrow set above for these two executors only.
                setInfoFunctionButtonImage(R.drawable.scene_ic_shopping_cart)
                val actionDisplayNew = sceneAction.actionDisplayNew
                if (actionDisplayNew != null) {
                    // The key "package_has_expired" is tried first, and
                    // "voice_package_has_expired" is only the fallback.
                    val temp =
                        actionDisplayNew["package_has_expired"]
                            ?: actionDisplayNew["voice_package_has_expired"]
                    if (temp != null) {
                        val text =
                            context.getString(R.string.scene_push_message_open)
                        // The span starts at text.length, which is where the space is. If text has
                        // 4 characters and temp[0] is "abc", text1 has 8 characters and indexes 4
                        // to 8 colour " abc", leading space included.
                        val text1 = "$text ${temp[0]}"
                        setCaption(SpannableString(text1).apply {
                            setSpan(
                                ForegroundColorSpan(ThingTheme.m2),
                                text.length,
                                text1.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        })
                    }
                }
            } else {
                setOnInfoFunctionButtonClickListener(null)
            }
        }


        // Actions qualify for the buy view by executor string, and their entityId is used as the
        // device id.
        if (deviceTypeActionArray.contains(sceneAction.actionExecutor)) {
            val devId = sceneAction.entityId
            showShoppingDevice(devId, sceneAction.productId)
        }

        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves of the row within the adapter.
        binding.root.setOnClickListener { clickedView ->
            handleActionClick(this@RecommendDetailViewHolder, clickedView)
        }
    }

    /**
     * All four handlers share one pattern: forward to the listener, then pass the clicked view to
     * the tracking helper. Every caller passes this holder as the holder argument.
     */
    @SensorsDataInstrumented
    private fun handleShoppingDeviceClick(productId: String?, recommendDetailViewHolder: RecommendDetailViewHolder, view: View?) {
        // A null productId still gets the tracking call, but nothing is sent to the listener.
        if (productId != null) {
            recommendDetailViewHolder.onRecommendClickListener.onShoppingDevice(productId)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun handleShoppingServiceClick(recommendDetailViewHolder: RecommendDetailViewHolder, sceneAction: SceneAction, view: View?) {
        val actionExecutor = sceneAction.actionExecutor
        // Only the executor string is sent, so the listener tells voice from SMS by that value.
        recommendDetailViewHolder.onRecommendClickListener.onShoppingService(actionExecutor)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun handleActionClick(recommendDetailViewHolder: RecommendDetailViewHolder, view: View?) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION when the holder is not bound to an
        // adapter position, and it is passed on unchanged.
        recommendDetailViewHolder.onRecommendClickListener.onActionClick(recommendDetailViewHolder.bindingAdapterPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun handleConditionClick(recommendDetailViewHolder: RecommendDetailViewHolder, view: View?) {
        recommendDetailViewHolder.onRecommendClickListener.onConditionClick(recommendDetailViewHolder.bindingAdapterPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * This mirrors bindingAction, but there is no cart branch, and a placeholder icon is set. Info
     * type 3 is set after the colours instead of before.
     */
    fun bindingCondition(sceneCondition: SceneCondition) {
        binding.cellRecommendItem.apply {
            setBackgroundColor(
                ContextCompat.getColor(context, R.color.thing_theme_color_b3)
            )
            setShowIcon(true)
            titleView?.maxLines = 1
            titleView?.ellipsize = TextUtils.TruncateAt.END
            titleView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n1
                )
            )
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )

            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )
            // showShoppingDevice may later change this to type 4.
            setInfoType(3)

            ((iconView as? SimpleDraweeView)?.hierarchy as GenericDraweeHierarchy?)?.setPlaceholderImage(
                R.drawable.scene_ic_device
            )

            ContextCompat.getDrawable(context, R.drawable.thing_common_cell_ic_arrow_24dp)
                ?.let {
                    // A condition with entityType 99 gets a null button image. Every other entity
                    // type gets the tinted arrow.
                    setInfoFunctionButtonImage(
                        if (sceneCondition.entityType == 99) null else TintDrawableUtil.tintDrawable(
                            it,
                            ContextCompat.getColor(
                                context,
                                R.color.thing_theme_color_b3_n6
                            )
                        )
                    )
                }


            setTitle(sceneCondition.title(context))
            setCaption(sceneCondition.subtitle(context))

            if (sceneCondition.getCloudIcon() != null) {
                setIcon(sceneCondition.getCloudIcon())
            } else {
                setIcon(sceneCondition.getLocalIcon())
            }
        }

        // Conditions are matched by their integer entityType, whereas actions are matched by
        // executor string.
        if (deviceTypeConditionArray.contains(sceneCondition.entityType)) {
            val devId = sceneCondition.entityId
            showShoppingDevice(devId, sceneCondition.productId)
        }

        // The row click reports to onConditionClick, not onActionClick, so the listener can tell
        // which list the position belongs to.
        binding.root.setOnClickListener { clickedView ->
            handleConditionClick(this@RecommendDetailViewHolder, clickedView)
        }

    }

    companion object {
        /** The buy entry of a missing device tapped: its product goes to the listener. */
        @JvmStatic
        fun onShoppingDeviceClick(productId: String?, holder: RecommendDetailViewHolder, view: View?) {
            holder.handleShoppingDeviceClick(productId, holder, view)
        }

        /** The cart of a voice or SMS action tapped: its service goes to the listener. */
        @JvmStatic
        fun onShoppingServiceClick(holder: RecommendDetailViewHolder, sceneAction: SceneAction, view: View?) {
            holder.handleShoppingServiceClick(holder, sceneAction, view)
        }
    }
}
