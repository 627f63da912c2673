package com.calverex.smart.homepage.mask

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calverex.smart.android.common.utils.L

/**
 * An implementation class of [GuideMaskController],
 * created by the outer layer through the [Builder],
 * and then use [GuideMaskController.start] to start guide tour,
 * through the [stop] to stop.
 *
 * 一个 [GuideMaskLayer] 对应着多个 [GuideView]。
 *
 * 形象点描述的话，Layer 就相当于游戏引导或者新手指引中的“流程”，只是这个流程可以是可中断的，
 * 一个游戏或者应用中可以存在很多个 Layer，流程与流程之间可以是独立的。
 *
 * @param list 按优先级顺序排序好的 GuideViews 列表
 * @param index 当前正在展示的 GuideView 下标
 */
class GuideMaskLayer : GuideMaskController {

  private var list: MutableList<PriorityGuideView> = mutableListOf()

  private var index = 0

  var stopped = false

  private val count: Int get() = list.size

  private val onMaskDismissListener = object : GuideView.OnPositiveClickCallback {
    override fun onGuideViewClicked(clickedView: View) {
      L.d(TAG, "onMaskDismissListener#onGuideViewClicked")
      if (stopped) return

      // On the last page a click neither advances nor stops the layer.
      if (hasNextPage()) {
        index ++
        next()
      }
    }

  }

  private fun hasNextPage(): Boolean {
    // With count 3, index 1 gives next 2, so true; index 2 gives false.
    val next = index + 1
    return list.isNotEmpty() && next < count
  }

  private fun next() {
    // if already stop, break.
    if (stopped) return

    L.v(TAG, "Next, current index: $index, count: $count, list: $list, GuideMaskLayer: $this")
    // update current GuideView by current index
    if (list.isNotEmpty() && index < count) {
      val current = list[index]
      val guideView = current.maskView
      val context = guideView.context

      /*
       * 已显示过的，需要跳过操作
       */
      if (Helper.hasShown(context, guideView.targetView).not()) {
        guideView.show( this)
        return
      }
      else {
        L.d(TAG, "${guideView.targetView.tag}'s guideView already shown, automatically switch to show the next mask page.")
        // Already-shown pages are skipped by recursing forward; the depth is bounded by the number
        // of remaining entries.
        if (hasNextPage()) {
          index++
          next()
          return
        }
      }
    }

    // No response condition index, stop and return directly.
    stopped = true
    // Reached for an empty list, an out-of-range index, or when the last remaining entry was
    // already shown; the layer then counts as stopped.
    L.w(TAG, "No corresponding guideView to show with latest index:{$index}, loop end.")
  }

  override fun start() {
    // 默认从第一个开始
    index = 0

    // 如果没有任何列表项，则直接停掉
    if (this.count == 0) {
      stopped = true
      return
    }

    // 开始遍历展示
    this.stopped = false
    // Clearing stopped lets a stopped layer be started again from the first entry.
    next()
  }

  override fun stop() {
    L.v(TAG, "Stop, current index: $index, count: $count, list: $list, GuideMaskLayer: $this")
    stopped = true
    if (list.isNotEmpty() && index < count) {
      list[index].maskView.hide()
    }
  }

  override fun join(priority: Priority, maskView: GuideView): GuideMaskLayer {
    L.v(TAG, "Method:{join} is invoke.")

    val priorityGuideView = PriorityGuideView(priority, maskView)
    if (list.contains(priorityGuideView)) {
      L.w(TAG, "$priorityGuideView is already in list: $list, which anchor id is ${priorityGuideView.maskView.targetView.id}")
      return this
    }

    priorityGuideView.maskView.addOnPositiveClickCallback(onMaskDismissListener)
    // Appended without re-sorting, so a joined view comes after all existing entries whatever its
    // priority.
    list.add(priorityGuideView)

    L.d(TAG, "Transfer $priorityGuideView into showing mask layer{ $this }'s list.")
    return this
  }

  internal class Builder {

    private val priorityGuideViewSet: MutableSet<PriorityGuideView> = mutableSetOf()

    /**
     * 此方法可以被多次调用，
     * 但重复的参数，[GuideMaskLayer] 在加载时只会生效一次。
     */
    fun addGuideView(priority: Priority, maskView: GuideView): Builder {
      val priorityGuideView = PriorityGuideView(priority, maskView)
      if (priorityGuideViewSet.contains(priorityGuideView).not()) {
        priorityGuideViewSet.add(priorityGuideView)
      } else {
        L.w(TAG, "$priorityGuideView is already in set.")
      }
      return this
    }

    /**
     * Build up a new [GuideMaskLayer] , the priority order of the GuideMaskViews
     * is ensured automatically, but the entire list requires at least the first Item.
     *
     * Without the first item, mask can't show anything.
     */
    fun build(): GuideMaskLayer {
      val layer = GuideMaskLayer()
      priorityGuideViewSet.forEach {
        // Each entry gets this layer's click listener here, because the list is assigned directly
        // and join is not used.
        it.maskView.addOnPositiveClickCallback(layer.onMaskDismissListener)
      }

      // ensure set from small to large by priority order.
      layer.list = priorityGuideViewSet.sorted().toMutableList()
      return layer
    }

  }

  data class PriorityGuideView(
      val priority: Priority,
      val maskView: GuideView
  ) : Comparable<PriorityGuideView> {

    override fun equals(other: Any?): Boolean {
      L.d(TAG, "PriorityGuideView equals invoke.")
      // Entries count as equal when their hash codes match, so the same priority and target view
      // is a duplicate even across different GuideView instances.
      return other != null && this.hashCode() == other.hashCode()
    }

    override fun hashCode(): Int {
      L.d(TAG, "PriorityGuideView hashCode invoke.")
      return priority.hashCode() + maskView.targetView.hashCode()
    }

    override fun compareTo(other: PriorityGuideView): Int {
      L.d(TAG, "PriorityGuideView compareTo invoke.")
      // Ascending by order(), so the entry with the smallest order value is shown first.
      return priority.order().compareTo(other.priority.order())
    }
  }

  internal companion object {

    private const val TAG = "GuideMaskLayer"

    /**
     * 检查是否正在展示 [GuideMaskLayer]，若 [GuideView] 是展示状态，那么一定是由 [GuideMaskLayer] 展示的。
     * 所以若 [ctx] （ Activity ）中有展示的 GuideView 则一定涉及到 GuideMaskLayer。
     *
     * Warning: 如果在同一 Activity 中，有多种不同的 GuideMaskLayer , 需要再增加一层 Tag 检查 GuideMaskLayer 的具体 tag。
     */
    fun isShowingGuideMaskLayer(ctx: Context): GuideMaskLayer? {
      var maskLayer: GuideMaskLayer? = null
      // ctx must be an Activity; any other Context throws ClassCastException.
      val activity = ctx as Activity
      val decorView = activity.window.decorView as? FrameLayout
      if (decorView != null) {
        // Keeps the last match, so the result is the topmost child GuideView whose tag is a
        // GuideMaskLayer, or null if there is none.
        for (i in 0 until decorView.childCount) {
          // 若找到已经显示的 GuideView, 则说明正在展示。
          val any = decorView.getChildAt(i) as? GuideView
          if (any != null && any.tag is GuideMaskLayer) {
            maskLayer = any.tag as GuideMaskLayer
            L.i(TAG, "Find showing guide mask layer: $maskLayer in index: $i .")
          }
        }
      }
      return maskLayer
    }
  }
}
