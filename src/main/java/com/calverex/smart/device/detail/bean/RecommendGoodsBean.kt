package com.calverex.smart.device.detail.bean

/**
 * Whether the shop recommends goods for a product in the user's region (access), and the page
 * that shows them. Compared by value, so an unchanged answer doesn't refresh the row.
 */
data class RecommendGoodsBean(
    var access: Boolean? = null,
    var jumpUrl: String? = null
)
