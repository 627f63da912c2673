/*
 * Shows manual scenes as fixed-height cards in a RecyclerView, diffing submitted lists with
 * ManualManageDiff. Card layout and click handling live in NormalManualManageViewHolder, which
 * reports taps to the listener given here.
 */
package com.calverex.smart.scene.home.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.ThingSceneManualCardManageBinding
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

internal class NormalManualManageAdapter(
    private val listener: OnManualManageClickListener
) :
    ListAdapter<NormalSceneChooseItem, RecyclerView.ViewHolder>(ManualManageDiff) {

    /**
     * Loaded once per adapter, so the same Animation object goes to the attach listener of every
     * card this adapter creates.
     */
    private val shakeAnimation: Animation = AnimationUtils.loadAnimation(
        MicroContext.getApplication(), R.anim.scene_manage_card_shake
    )

    companion object {
        // Evaluated once, on first use of the companion, and shared by all adapters; the result is
        // truncated to whole pixels.
        private val itemHeight = UIBizComponentUtils.calculateDimenExpressionPixel(
            "P3+IC4+P4+P4+T6.h+P1+T3.h+P3"
        ).toInt()

        const val TAG = "NormalManualManageAdapter"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        L.i(
            TAG,
            "onBindViewHolder, holder.itemView: ${holder.itemView}, " +
                "position: $position, bindData name: ${item.name}"
        )
        // The cast holds because onCreateViewHolder returns only this holder type.
        val normalHolder = holder as NormalManualManageViewHolder
        normalHolder.binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentId = parent.id
        val itemHeight = Companion.itemHeight
        L.d(
            TAG,
            "onCreateViewHolder, parentId: $parentId, viewType: $viewType, itemHeight: $itemHeight"
        )

        val inflate = ThingSceneManualCardManageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        inflate.root.addOnAttachStateChangeListener(AnimationScheduler(shakeAnimation))
        // Inflating with the parent but attachToRoot false gives the root layout params from the
        // parent, so they exist here; the computed height replaces whatever the layout declared.
        inflate.root.layoutParams.height = itemHeight

        return NormalManualManageViewHolder(inflate, listener)
    }
}
