/*
 * Exposes the view model's isZigbeeLocalInEdit flag as a Boolean function, read anew on each call.
 */
package com.calverex.smart.scene.device.datapoint

private class ZigbeeLocalInEditChecker(
    private val viewModel: ActionDatapointListViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.isZigbeeLocalInEdit
}
