package com.calverex.smart.scene.recommend.detail

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.model.ext.PublicProductUrl
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.RecommendCallbackBean
import com.calverex.smart.scene.core.domain.recommend.DislikeRecommendResult
import com.calverex.smart.scene.recommend.R
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import kotlinx.coroutines.flow.FlowCollector

/** Tells a page that opened the recommendation through the router how it ended (type 1 added, 2 disliked). */
private fun callbackRouter(type: Int, data: Any?) {
    val json = JSON.toJSONString(RecommendCallbackBean().apply {
        status = true
        this.type = type
        this.data = data
    })
    MicroServiceUtil.rnRouterService?.callbackSuccess("key_recommend_detail_router", json)
    MicroServiceUtil.sceneRnRouterService?.callbackSuccess("key_recommend_detail_router", json)
}

/** The scene was added to the home: says so and closes the page with RESULT_OK; a failure is shown. */
class SaveRecommendCollector(private val activity: RecommendDetailActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success && value.data) {
            UIUtil.showToast(activity, activity.getString(R.string.scene_recommend_added), ThingCommonToastStyleEnum.SUCCESS)
            callbackRouter(1, activity.viewModel.recommendScene.value?.recommendId)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            UIUtil.showToast(activity, activity.getString(R.string.scene_recommend_add_failed))
        }
    }
}

/** The scene as edited: its conditions and actions fill the two lists. */
class EditSceneCollector(
    private val activity: RecommendDetailActivity,
    private val conditionAdapter: RecommendConditionAdapter,
) : FlowCollector<Result<NormalScene>> {
    override suspend fun emit(value: Result<NormalScene>) {
        if (value is Result.Success) {
            conditionAdapter.submitList(value.data.conditions?.toList() ?: emptyList())
            activity.actionAdapter.submitList(value.data.actions?.toList() ?: emptyList())
        }
    }
}

/** A notification service's state came in: the action rows showing it are drawn again. */
class LoadServiceStatusCollector(private val activity: RecommendDetailActivity) :
    FlowCollector<Pair<String, ServiceLeftTime?>> {
    override suspend fun emit(value: Pair<String, ServiceLeftTime?>) {
        activity.actionAdapter.notifyDataSetChanged()
    }
}

/** The recommended scene: its name in the tool bar and its colour on the add button. */
class RecommendSceneCollector(private val activity: RecommendDetailActivity) : FlowCollector<RecommendScene?> {
    override suspend fun emit(value: RecommendScene?) {
        value ?: return
        activity.binding.actionBarLayout.title = value.name
        activity.setBtnAddBackgroundColor(value.displayColor, value)
    }
}

/** "Not interested" went through: says so and closes the page with RESULT_FIRST_USER. */
class DislikeResultCollector(private val activity: RecommendDetailActivity) :
    FlowCollector<Result<DislikeRecommendResult>> {
    override suspend fun emit(value: Result<DislikeRecommendResult>) {
        if (value is Result.Success && value.data.result) {
            UIUtil.showToast(
                activity,
                activity.getString(R.string.thing_scene_recom_not_interest_toast),
                ThingCommonToastStyleEnum.SUCCESS
            )
            callbackRouter(2, value.data.recommendId)
            activity.setResult(Activity.RESULT_FIRST_USER)
            activity.finish()
        }
    }
}

/** The app's own shop link of a device: the shop opens on it. */
class ProductUrlCollector(private val activity: RecommendDetailActivity) : FlowCollector<ProductUrl?> {
    override suspend fun emit(value: ProductUrl?) {
        activity.launchShopping(value?.url ?: "")
    }
}

/** The public shop link of a device: the shop opens on it. */
class PublicProductUrlCollector(private val activity: RecommendDetailActivity) : FlowCollector<PublicProductUrl?> {
    override suspend fun emit(value: PublicProductUrl?) {
        activity.launchShopping(value?.url ?: "")
    }
}

/** Loading the scene: the loading view while it loads, then the content or the failure layer. */
class RequestDetailCollector(private val activity: RecommendDetailActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == null) {
            activity.showContentLoading()
        } else {
            activity.hideContentLoading(value)
        }
    }
}
