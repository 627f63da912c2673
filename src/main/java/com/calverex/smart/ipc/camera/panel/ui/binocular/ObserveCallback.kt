/*
 * Class wrapper that passes each value, null included, to the wrapped lambda.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

class ObserveCallback(
    private val observe: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        observe(value)
    }
}
