/*
 * Pads each item of a ConcatAdapter list so that all items of one sub-adapter form a single card.
 * For each item it walks the sub-adapters' item counts to find the group that owns the adapter
 * position. It then takes the provider at the same index in mContentProvider and reads cardPadding
 * from that provider's config, falling back to the container config. The first item of a group
 * drops its bottom padding, the last drops its top, middle items drop both, and a group of one
 * keeps all four edges.
 */
package com.calverex.smart.dpcore.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.dpcore.bean.ConfigWrapper
import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider
import com.calverex.smart.dpcore.utils.theme.parse.DimenParser
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * @desc 适用于ConcatAdapter 包含 多个 Adapter，且多个adapter中存在有个n item卡片，则需要对每个卡片设置padding
 */
class PaddingItemDecoration(
    private val containerConfig: JSONObject?, private val concatAdapter: ConcatAdapter, private val mContentProvider: LinkedList<AbstractDPCProvider>,
    private val providerConfigMap: LinkedHashMap<AbstractDPCProvider, ConfigWrapper>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //当前item的position
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapters = concatAdapter.adapters
        val groupCount = adapters.map { it.itemCount }
        // This returns the first group whose running total exceeds the position; with counts [2,
        // 3, 1] and position 3 the totals are 2, then 5, so the index is 1.
        val hasIndex = groupCount.searchIndex { curItemPosition, _ -> curItemPosition > itemPosition }
        // -1 occurs when the position is at or past the total item count.
        if (hasIndex == -1) return
        // mContentProvider must list providers in the same order as concatAdapter.adapters, with
        // one entry per adapter.
        val curProvider = mContentProvider[hasIndex]
        val configWrapper = providerConfigMap[curProvider] ?: return
        val count = groupCount[hasIndex]
        // With counts [2, 3, 1] and group 1 this is 2, so that group covers positions 2 to 4.
        val groupStartPosition = groupCount.subList(0, hasIndex).sum()
        //当前分组的区域已经确定了, 那当前 itemPosition的(开始 -- 结束)区域：
        val paddingRect = toPaddingRect(configWrapper.extParam?.config) ?: toPaddingRect(containerConfig) ?: Rect()
        if (count > 1) {
            //第一个
            if (itemPosition == groupStartPosition) {
                paddingRect.bottom = 0
                outRect.set(paddingRect)
            } else if (itemPosition == groupStartPosition + count - 1) {
                // 最后一个
                paddingRect.top = 0
                outRect.set(paddingRect)
            } else {
                // 中间的
                paddingRect.top = 0
                paddingRect.bottom = 0
                outRect.set(paddingRect)
            }
        } else {
            // 单独一个
            outRect.set(paddingRect)
        }
    }

    /**
     * list of item count , find out index
     */
    private fun List<Int>.searchIndex(operation: (Int, Int) -> Boolean): Int {
        var i = 0
        var index: Int
        var accountValue = 0
        var accountValuePrev = 0
        while (i < size) {
            index = i
            ++i
            // accountValuePrev receives the current group's own count and accountValue the running
            // total; the caller's lambda uses only the total.
            accountValue += (get(index) as Int).also { accountValuePrev = it }
            if (operation.invoke(accountValue, accountValuePrev)) {
                return index
            }
        }
        return -1
    }

    private fun toPaddingRect(config: JSONObject?): Rect? {
        // 读取 cardPadding 中的 left / top / right / bottom 尺寸
        if (config == null) {
            return null
        }
        // Each edge goes through DimenParser, so a missing side gives 0 and a value may be a dp
        // number or @dimen(key).
        val cardPadding = config.getJSONObject("cardPadding") ?: return null
        val left = DimenParser.getDimen(cardPadding.getString("left"))
        val top = DimenParser.getDimen(cardPadding.getString("top"))
        val right = DimenParser.getDimen(cardPadding.getString("right"))
        val bottom = DimenParser.getDimen(cardPadding.getString("bottom"))
        return Rect(left, top, right, bottom)
    }


}
