/*
 * Defines the contract for list-item exposure analytics, bound to a RecyclerView on start and
 * reported on finish.
 */
package com.calverex.smart.scene.business.interfaces

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi

// 列表埋点api
interface SceneListViewExposureApi {

    /**
     * Nullable, so callers must handle an absent reporter.
     */
    val curItemViewReportApi: ItemViewReporterApi?

    // 开始
    fun start(version: Int? = null, recyclerView: RecyclerView, sceneType: String? = null)

    // 结束 进行埋点上报
    fun finish()

    // 获取独一无二的key
    fun generateRandomString(length: Int = 10): String
}
