/*
 * Shows NormalSceneChooseItem rows as fixed-height automation cards, with ListAdapter diffing them
 * through AutomationManageDiff. onCreateViewHolder inflates the card binding, forces its height
 * and attaches an AnimationScheduler that shares the adapter's shake animation. onBindViewHolder
 * hands each item to NormalAutomationManageViewHolder.binding, which also carries the click
 * listener.
 */
package com.calverex.smart.scene.home.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.ThingSceneAutoCardManageBinding
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

class NormalAutomationManageAdapter(
    private val listener: OnAutomationManageClickListener
) : ListAdapter<NormalSceneChooseItem, ViewHolder>(AutomationManageDiff) {

    companion object {
        const val TAG = "NormalAutomationManageAdapter"

        /**
         * Computed once for all adapter instances from a theme dimension expression and truncated
         * to whole pixels.
         */
        private val itemHeight = UIBizComponentUtils.calculateDimenExpressionPixel("P4+T7.h+T7.h+T3.h+P4+P4+I5+P4").toInt()
    }

    /**
     * One Animation is loaded per adapter and handed to the scheduler of every card this adapter
     * creates.
     */
    private val shakeAnimation = AnimationUtils.loadAnimation(MicroContext.getApplication(), R.anim.scene_manage_card_shake)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bindData = getItem(position)

        L.i(TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, position: $position, bindData name: ${bindData.name}")

        (holder as NormalAutomationManageViewHolder).binding(bindData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val parentId = parent.id
        val itemHeight1 = itemHeight
        L.d(TAG, "onCreateViewHolder, parentId: $parentId, viewType: $viewType, itemHeight: $itemHeight1")

        val viewBinding = ThingSceneAutoCardManageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        viewBinding.root.addOnAttachStateChangeListener(AnimationScheduler(shakeAnimation))
        // Layout params exist here because inflating with a parent and attachToRoot false builds
        // them from the parent; the height is then replaced with the shared item height.
        viewBinding.root.layoutParams.height = itemHeight1

        return NormalAutomationManageViewHolder(viewBinding, listener)
    }
}
