package com.calverex.smart.scene.recommend.detail

/**
 * Taps on the recommended scene's page: a condition or action row (by position, -1 for none), the
 * "buy the service" link of a notification action and the "buy the device" link of a device row.
 */
interface OnRecommendClickListener {
    fun onActionClick(actionPosition: Int)

    fun onConditionClick(conditionPosition: Int)

    fun onShoppingService(serviceType: String)

    fun onShoppingDevice(productId: String)
}
