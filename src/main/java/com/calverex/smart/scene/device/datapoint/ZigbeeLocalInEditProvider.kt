/*
 * Wraps the view model's isZigbeeLocalInEdit flag as a Boolean function, re-read on every
 * invocation.
 */
package com.calverex.smart.scene.device.datapoint

private class ZigbeeLocalInEditProvider(private val viewModel: ActionDatapointListViewModel): () -> Boolean {
    override fun invoke(): Boolean = viewModel.isZigbeeLocalInEdit
}
