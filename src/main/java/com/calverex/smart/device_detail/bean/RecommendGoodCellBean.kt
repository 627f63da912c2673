/*
 * Pairs a RecommendGoodsBean with a flag for showing its cell.
 */
package com.calverex.smart.device_detail.bean

import com.calverex.smart.device.detail.bean.RecommendGoodsBean

data class RecommendGoodCellBean(
    var show: Boolean,
    var goodsBean: RecommendGoodsBean
)
