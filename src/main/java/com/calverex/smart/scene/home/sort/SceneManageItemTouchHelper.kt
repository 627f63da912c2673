/*
 * Sets up drag-to-reorder for the scene management list, with long press starting a drag and
 * swiping disabled. During a drag, onItemMove builds a reordered copy of the view model's
 * normalList. When the drag settles, onItemMoved passes the last copy to vm.updateNormalList. When
 * the whole-house service is found and reports support, an item-state listener also lifts and
 * lowers the dragged card.
 */
package com.calverex.smart.scene.home.sort

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.DefaultItemTouchHelper
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveExtListener

internal class SceneManageItemTouchHelper(vm: SceneSortViewModel) : DefaultItemTouchHelper() {
    /**
     * Looked up once per helper; a null result means the lift and drop animations are never
     * registered.
     */
    private val wholeHouseService =
        MicroContext.findServiceByInterface<AbsWholeHouseService>(
            AbsWholeHouseService::class.java.name
        )

    init {
        setLongPressDragEnabled(true) // 长按拖动
        setItemViewSwipeEnabled(false) // 卡片侧滑
        if (wholeHouseService?.isSupportWholeHouse() == true) {
            // 拖动过程中动画加强
            setOnItemStateChangedListener { viewHolder, actionState ->
                onItemStateChanged(this, viewHolder, actionState)
            }
        }

        setOnItemMoveListener(object : OnItemMoveExtListener {
            // Holds the list from the latest onItemMove that got past the equal-position check;
            // onItemMoved reads it.
            private var updateNormalList: MutableList<NormalScene>? = null

            override fun onItemMove(src: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = src.bindingAdapterPosition
                L.d("SceneManage", "src: $from")
                val to = target.bindingAdapterPosition
                L.d("SceneManage", "target: $to")

                if (from == to) {
                    return true
                }

                // Each move starts again from the view model's current list, not from the previous
                // move's copy.
                updateNormalList = vm.normalList.value.toMutableList()

                // A position of -1 means the holder is no longer bound to the adapter; such
                // positions and out-of-range indices leave the fresh copy in its original order.
                if (from <= -1 || to <= -1 || from >= updateNormalList!!.size || to >= updateNormalList!!.size) {
                    return true
                }

                // Moving down inserts a copy after the target, then drops the original: [A,B,C,D]
                // from 0 to 2 becomes [A,B,C,A,D], then [B,C,A,D]. Moving up removes, then
                // reinserts: from 3 to 1 gives [A,B,C], then [A,D,B,C].
                if (from < to) {
                    updateNormalList!!.add(to + 1, updateNormalList!![from])
                    updateNormalList!!.removeAt(from)
                } else {
                    updateNormalList!!.add(to, updateNormalList!!.removeAt(from))
                }

                return true
            }

            override fun onItemMoved(
                recyclerView: RecyclerView?,
                holder: RecyclerView.ViewHolder?,
                fromPos: Int,
                target: RecyclerView.ViewHolder?,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                // If no move has built a list, an empty list goes to the view model.
                val updateList = updateNormalList ?: emptyList()
                L.d("SceneManage", "onItemMoved, updateNormalList ${Integer.toHexString(System.identityHashCode(updateList))}")
                vm.updateNormalList(updateList)
            }

            override fun onItemDismiss(holder: RecyclerView.ViewHolder?) {
                L.d("SceneManage", "onItemDismiss")
            }
        })

    }

    private fun pickUpAnimation(v: View) {
        // Raises the card's translationZ from 1 to 10 over 300 ms.
        ObjectAnimator.ofFloat(v, "translationZ", 1f, 10f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
            start()
        }
    }

    private fun putDownAnimation(v: View) {
        // Reverses the lift in half the time: 10 back to 1 over 150 ms.
        ObjectAnimator.ofFloat(v, "translationZ", 10f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 150
            start()
        }
    }

    companion object {
        /** A card picked up for dragging is lifted, a card let go is put down. */
        @JvmStatic
        fun onItemStateChanged(helper: SceneManageItemTouchHelper, viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            L.d("SceneManage", "viewHolder pos: ${viewHolder?.bindingAdapterPosition}, actionState: $actionState")
            // Only the drag and idle states act; any other state, or a null holder, runs no
            // animation. The private animations are reached through the helper passed in.
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    viewHolder?.apply {
                        helper.pickUpAnimation(itemView)
                    }
                }
                // 开始拖动为 2 ，停止拖动为 0
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    viewHolder?.apply {
                        helper.putDownAnimation(itemView)
                    }
                }
            }
        }
    }

}
