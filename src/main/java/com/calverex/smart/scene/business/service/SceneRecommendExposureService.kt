package com.calverex.smart.scene.business.service

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi

/**
 * 场景推荐自动化曝光service
 */
abstract class SceneRecommendExposureService:MicroService() {

    /**
     * 构建并返回一个新的 [SceneListViewExposureApi] 对象，用于处理场列表的曝光。
     *
     * @param lifecycleOwner LifecycleOwner 用于处理生命周期的相关功能。
     * @return 返回一个新的 [SceneListViewExposureApi] 对象。
     */
    abstract fun obtainSceneRecommendExposureApi(lifecycleOwner: LifecycleOwner): SceneListViewExposureApi

    /**
     * 推荐场景点击曝光
     * @param [holder] 场景列表ItemView的ViewHolder
     * @param [recommendCardIndex] 场景卡片在自动化Tap中所有item里面的索引（从0开始)
     * @param [exposeApi] 曝光实现api
     * @param uniSdkInstance 用于模板推荐卡片曝光
     */
    abstract fun onRecommendSceneClickExposure(
        recommendCardIndex: Int,
        holder:RecyclerView.ViewHolder?,
        exposeApi: ItemViewReporterApi? = null,
        uniSdkInstance: String? = null,
    )

    /**
     * 模板推荐自动化列表曝光
     */
    abstract fun onSceneListExposure(
        recyclerView:RecyclerView,
        firstErrorList:List<Int>,
        recommendCardList:List<View>,
        exposeApi:ItemViewReporterApi? = null,
        uniSdkInstance:String? = null
    )

    /**
     * 开箱即用推荐自动化列表曝光
     */
    abstract fun onSceneConstructTemplateExposure(
        recyclerView:RecyclerView,
        firstErrorList:List<Int>,
        recommendCardList:List<View>,
        exposeApi:ItemViewReporterApi? = null
    )
}
