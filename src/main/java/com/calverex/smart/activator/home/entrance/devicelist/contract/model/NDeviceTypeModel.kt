/*
 * Fetches device categories on three levels, plus a guide flag, and reports each outcome through
 * the inherited resultSuccess and resultError methods. Every request goes through the object
 * returned by ThingActivatorCoreKit.getCommonBizOpt() and answers in a listener, so callers learn
 * results only from the message codes in the companion object, never from return values. A level-2
 * request takes a level-1 code, and a level-3 detail request fills in a bean the caller already
 * holds. The cache getters are synchronous pass-throughs to the same biz object and share no state
 * with the requests.
 */
package com.calverex.smart.activator.home.entrance.devicelist.contract.model

import android.content.Context
import app.text.newBuilderFromString
import com.tencent.liteav.beauty.g_2
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelTwoBean
import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.home.entrance.devicelist.contract.model.interfaces.INDeviceTypeModel
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class NDeviceTypeModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), INDeviceTypeModel {
    /**
     * Nothing to release, because this class keeps no fields of its own.
     */
    override fun onDestroy() {
    }

    /**
     * Requests guide info with the argument 1 and posts MSG_JUDEGE_SHOW_GUIDE_SUCC with the bean
     * only when it has at least one activator lead. A null bean or an empty lead list ends the
     * call with no message at all, neither success nor failure.
     */
    override fun judgeConfigGuideSecond() {
        var commonBizOpt = ThingActivatorCoreKit.getCommonBizOpt()
        commonBizOpt.getGuideInfo(
            1,
            object : Business.ResultListener<ThingGuideInfoBean> {
                public override fun onFailure(
                    businessResponse: BusinessResponse?,
                    thingGuideInfoBean: ThingGuideInfoBean?,
                    s: String?,
                ) {
                    var message =
                        newBuilderFromString("query guide info error")
                    var errorCode = businessResponse?.errorCode
                    // The message, the error code and the method name go to g_2.o before the
                    // failure is reported, and a null response gives a null code and message to
                    // both.
                    g_2.o(message, errorCode, "judgeConfigGuideSecond")
                    // This shares MSG_QUERY_CATEGORY_FAIL with the category requests, so a
                    // receiver cannot tell a guide failure from a category failure by its code
                    // alone.
                    resultError(
                        MSG_QUERY_CATEGORY_FAIL,
                        businessResponse?.errorCode,
                        businessResponse?.errorMsg,
                    )
                }

                public override fun onSuccess(
                    businessResponse: BusinessResponse?,
                    thingGuideInfoBean: ThingGuideInfoBean?,
                    s: String?,
                ) {
                    if (thingGuideInfoBean != null) {
                        var activatorLeadList = thingGuideInfoBean.getActivatorLeadList()
                        var size = activatorLeadList.size
                        // For example, a bean with 2 leads posts success, while one with 0 leads
                        // posts nothing.
                        if (size > 0) {
                            var thing = MSG_JUDEGE_SHOW_GUIDE_SUCC
                            resultSuccess(thing, thingGuideInfoBean)
                        }
                    }
                }
            },
        )
    }

    /**
     * A non-null list, even an empty one, counts as success. A null list becomes a failure with
     * the WHAT_API_DATA_NULL code, so each callback sends one message.
     */
    override fun requestCategoryLevel1Data() {
        var commonBizOpt = ThingActivatorCoreKit.getCommonBizOpt()
        commonBizOpt.getDeviceLevelFirstData(
            object : IResultResponse<List<CategoryLevelOneBean>> {
                override fun onSuccess(list: List<CategoryLevelOneBean>?) {
                    if (list != null) {
                        resultSuccess(MSG_QUERY_LEVEL_1_CATEGORY_SUCC, list)
                    } else {
                        resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    resultError(
                        MSG_QUERY_CATEGORY_FAIL,
                        errorCode,
                        errorMsg,
                    )
                }
            },
        )
    }

    /**
     * Follows the same success and failure shape as level 1, keyed by the same level1Code and
     * level pair that the level-2 cache getters take.
     */
    override fun requestCategoryLevel2Data(level1Code: String, level: Int) {
        var commonBizOpt = ThingActivatorCoreKit.getCommonBizOpt()
        commonBizOpt.getDeviceLevelSecondData(
            level1Code,
            level,
            object : IResultResponse<List<CategoryLevelTwoBean>> {
                override fun onSuccess(list: List<CategoryLevelTwoBean>?) {
                    if (list != null) {
                        resultSuccess(MSG_QUERY_LEVEL_2_CATEGORY_SUCC, list)
                    } else {
                        resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    resultError(
                        MSG_QUERY_CATEGORY_FAIL,
                        errorCode,
                        errorMsg,
                    )
                }
            },
        )
    }

    /**
     * The fetch is keyed only by level and bizValue, and levelThirdBean itself is not sent. On
     * success, five detail fields are copied onto levelThirdBean, and that caller-owned instance
     * is posted rather than the fetched one, so its other fields keep their values.
     */
    override fun requestCategoryLevel3DataDetail(
        levelThirdBean: CategoryLevelThirdBean,
        level: Int,
        bizValue: String,
    ) {
        var commonBizOpt = ThingActivatorCoreKit.getCommonBizOpt()
        commonBizOpt.getDeviceLevelThirdDetailData(
            level,
            bizValue,
            object : IResultResponse<CategoryLevelThirdBean> {
                override fun onSuccess(categoryLevelThirdBean: CategoryLevelThirdBean?) {
                    if (categoryLevelThirdBean != null) {
                        levelThirdBean.setDisplay(categoryLevelThirdBean.getDisplay())
                        levelThirdBean.setEnableLead(categoryLevelThirdBean.isEnableLead())
                        levelThirdBean.setLinkModes(categoryLevelThirdBean.getLinkModes())
                        levelThirdBean.setManualType(categoryLevelThirdBean.getManualType())
                        levelThirdBean.setManualUrl(categoryLevelThirdBean.getManualUrl())
                        resultSuccess(MSG_QUERY_LEVEL_3_DETAIL_SUCC, levelThirdBean)
                    } else {
                        resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    resultError(
                        MSG_QUERY_CATEGORY_FAIL,
                        errorCode,
                        errorMsg,
                    )
                }
            },
        )
    }

    override fun getCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getCacheCableGatewayData()
    }

    /**
     * The getCache getters and the getMemoryCache getters call separate methods on the same biz
     * object, and each returns whatever that call returns, null included.
     */
    override fun getCacheCategoryLevel2Data(level1Code: String, level: Int): List<CategoryLevelTwoBean>? {
        return ThingActivatorCoreKit.getCommonBizOpt().getCacheSecondData(level1Code, level)
    }

    override fun getCacheThirdDetailData(
        level: Int,
        bizValue: String,
    ): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getCacheThirdDetailData(level, bizValue)
    }

    override fun getCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getCacheWifiGatewayData()
    }

    override fun cleanMemoryCache() {
        ThingActivatorCoreKit.getCommonBizOpt().cleanMemoryCache()
    }

    override fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getMemoryCacheCableGatewayData()
    }

    override fun getMemoryCacheCategoryLevel2Data(level1Code: String, level: Int): List<CategoryLevelTwoBean>? {
        return ThingActivatorCoreKit.getCommonBizOpt().getMemoryCacheSecondData(level1Code, level)
    }

    override fun getMemoryCacheThirdDetailData(
        level: Int,
        bizValue: String,
    ): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getMemoryCacheThirdDetailData(level, bizValue)
    }

    override fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return ThingActivatorCoreKit.getCommonBizOpt().getMemoryCacheWifiGatewayData()
    }

    /**
     * The five message codes are all distinct, so a receiver can branch on the code.
     * WHAT_API_DATA_NULL is used only as the error code when a callback delivers null data.
     */
    companion object {
        private const val WHAT_API_DATA_NULL: String = "data_empty"
        const val MSG_QUERY_CATEGORY_FAIL: Int = 1011111
        const val MSG_QUERY_LEVEL_1_CATEGORY_SUCC: Int = 1021111
        const val MSG_QUERY_LEVEL_2_CATEGORY_SUCC: Int = 1041111
        const val MSG_QUERY_LEVEL_3_DETAIL_SUCC: Int = 1061111
        const val MSG_JUDEGE_SHOW_GUIDE_SUCC: Int = 1081111
    }
}
