package com.calverex.smart.device_detail.view

import android.content.Intent

/**
 * The device detail page as its cells drive it: a full-page loading state, and leaving the page
 * with a result for the panel that opened it.
 */
interface IDeviceDetailView {

    fun showLoading()

    fun hideLoading()

    fun exit(code: Int, data: Intent?)
}
