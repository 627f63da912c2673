/*
 * Function object that passes the boolean delete result to the activity's onDeleteDataResult.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

class DeleteDataResultCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.onDeleteDataResult(it)
    }
}
