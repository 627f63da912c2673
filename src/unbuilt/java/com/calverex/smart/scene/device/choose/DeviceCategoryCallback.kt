/*
 * Bridges a callback-style search-conditions request to a suspended caller by resuming the given
 * continuation with category choice items, each marked unselected. Both paths also store the raw
 * category list on the view model's firstLevelCategoryList. A network error falls back to cached
 * conditions for the current relation id and fails the continuation only when no cache exists.
 */
package com.calverex.smart.scene.device.choose

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.adv.api.bean.SearchConditionBean
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.model.device.CategoryChooseItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeviceCategoryCallback(
    private val wholeHouseService: AbsWholeHouseService,
    private val continuation: Continuation<List<CategoryChooseItem>>,
    private val viewModel: DeviceChooseViewModel
) : IResponse<SearchConditionBean> {

    override fun onError(code: String?, msg: String?) {
        L.d("EditScene", "getAllSearchConditions onError, code: $code, msg: $msg")
        // The cache lookup uses RelationUtil.relationId as it is when the error arrives.
        val searchCache =
            wholeHouseService.cacheRepo.getAllSearchConditions(RelationUtil.relationId)
        if (searchCache == null) {
            continuation.resumeWithException(Exception("$msg, and no cache!"))
        } else {
            // A cached entry whose category list is null still resumes normally, with an empty
            // list, while the view model receives null.
            val typeList = searchCache.deviceCategoryConditions
            L.i("EditScene", "use cached device category list, size: ${typeList?.size}")
            viewModel.firstLevelCategoryList = typeList
            val chooseList = typeList?.map { categoryInfo ->
                CategoryChooseItem(
                    categoryInfo.categoryName,
                    categoryInfo.categoryId,
                    false
                )
            }
            continuation.resume(chooseList ?: emptyList())
        }
    }

    override fun onSuccess(result: SearchConditionBean) {
        L.d(
            "EditScene",
            "getAllSearchConditions onSuccess, device category list size: ${result.deviceCategoryConditions?.size}"
        )
        viewModel.firstLevelCategoryList = result.deviceCategoryConditions
        val chooseList = result.deviceCategoryConditions?.map { device ->
            CategoryChooseItem(device.categoryName, device.categoryId, false)
        }
        // A null category list resumes with an empty list, while firstLevelCategoryList is set to
        // null.
        continuation.resume(chooseList ?: emptyList())
    }
}
