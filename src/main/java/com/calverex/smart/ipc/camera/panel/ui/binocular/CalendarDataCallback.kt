/*
 * Function object that passes a month's calendar map, string keys to string lists, to the
 * activity.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

class CalendarDataCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Map<String, List<String>>) -> Unit {
    override fun invoke(it: Map<String, List<String>>) {
        activity.onPlayBackCalendarDataFromMonth(it)
    }
}
