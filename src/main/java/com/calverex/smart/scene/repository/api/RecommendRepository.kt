package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.model.ext.PublicProductUrl
import kotlinx.coroutines.flow.Flow

/**
 * Every member takes relationId defaulting to null; the getHomeRecommend doc ties that request to
 * the home in the current account context. Results are nullable lists, so callers must handle null
 * separately from an empty list.
 */
interface RecommendRepository {

    /**
     * Recommend list
     */
    val recommendListData: Flow<List<RecommendScene>>

    /**
     * Recommend and collect lists
     */
    @Deprecated("The business is offline and services are no longer provided.")
    val collectListData: Flow<List<RecommendScene>>

    /**
     * Request household recommended scenes
     * <p>
     * Requests are made from HomeId in the current account context
     */
    suspend fun getHomeRecommend(relationId: Long? = null): List<RecommendScene>

    /**
     * Get recommended scene details based on the recommended ID
     */
    suspend fun requestRecommendDetail(relationId: Long? = null, id:String):RecommendScene?

    /**
     * Get all recommended scenarios
     */
    suspend fun getRecommendAll(relationId: Long? = null): List<RecommendScene>


    /**
     * To determine whether the two recommended scenarios need to be matched, you need to match ZigBee devices and the cloud
     */
    @Deprecated("There is no need to call it from 5.10.0 onwards, it will be discarded and the call will be invalid.")
    suspend fun requireRecommendMatchTwo(relationId: Long? = null): Boolean

    /**
     * Filter the set of scenarios for a particular device ID
     */
    suspend fun getRecommendsByDevice(relationId: Long? = null, devId: String, size: Int): List<RecommendScene>


    /**
     * Get all the collection scenarios
     * <p>
     * If the scene is collected, it will be recorded until the scene is entered manually or automatically created
     */
    @Deprecated("The business is offline and services are no longer provided.")
    suspend fun refreshCollectAll(relationId: Long? = null)


    /**
     * Get all recommendation scenarios
     */
    @Deprecated(
        "not recommend to use",
        ReplaceWith("refreshUnifiedRecommendAll(relationId, source, size, withAdded, devId)")
    )
    /**
     * Migrating to refreshUnifiedRecommendAll means choosing a source, which has no default and
     * must be one of the values 1 to 6 listed there. size, withAdded and devId can keep their
     * defaults.
     */
    suspend fun refreshRecommendAll(relationId: Long? = null)

    /**
     * Unified refresh method, review by product and update to two databases
     *
     *  1.  1: from scene list page (rule list page, first screen)
     *  2.  2: from create rule related panel(device aggregation panel, Bulb card)
     *  3.  3: from the Last Device panel(Last device panel, device detail panel,add device settings name complete panel)
     *  4.  4: from com.calverex.smart.scene.business.automation.trigger.notification.sms.list.SmsListActivity
     *  5.  5: from for re-auth com.calverex.smart.scene.business.automation.reauthorize.page.ReAuthorizeActivity
     *  6.  6: from re-customize the scene list upgrade
     *
     * @param relationId     familyId
     * @param source         Source, a value of 1 - 6 is required
     * @param size           Number of requests to limit the number of
     * @param withAdded      It is used to determine whether the scenario should be deleted from the existing database before the update,
     *                          true means that the scenario is deleted before the update,
     *                          false means that all are written.
     * @param devId          The device id. If it is not null, the cloud capability determination is performed.
     *
     */
    suspend fun refreshUnifiedRecommendAll(
        relationId: Long? = null,
        source: String, size: Int = 10,
        withAdded: Boolean = false, devId: String? = null
    )

    /**
     * Obtain mall information based on the product Id
     */
    suspend fun getProductUrl(relationId: Long? = null, productId: String, productName:String): PublicProductUrl?

    /**
     * Obtain the OEM mall information based on the product Id
     */
    suspend fun getOemProductUrl(relationId: Long? = null, productId: String, productKey:String): ProductUrl?


    /**
     * When you no longer want to be linked, remove it from the list
     */
    suspend fun dislikeRecommend(relationId: Long? = null, recommendedId: String, recommendedSource: String): Boolean


    /**
     * When you no longer want to be linked, remove it from the list
     */
    @Deprecated(
        "not recommend to use",
        ReplaceWith("dislikeRecommend(relationId, recommendId, recommendSource)")
    )
    /**
     * This overload identifies the recommendation by a numeric id only. The replacement needs the
     * id as a String plus a recommendation source, neither of which a caller of this overload
     * supplies here.
     */
    suspend fun unlikeRecommend(relationId: Long? = null, recommendId: Long):Boolean
}
