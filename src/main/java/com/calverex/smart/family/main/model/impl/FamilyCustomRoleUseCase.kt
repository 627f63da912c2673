/*
 * Turns each callback-based request of the business object into a Flow of ThingResult. Each
 * request starts when its flow is collected, and its listener maps onSuccess and onFailure to
 * ThingResult.Success or ThingResult.Failure through trySend. awaitClose then keeps the producer
 * suspended. Failures carry the response's errorCode and errorMsg, which are both null when the
 * response is null. The listeners never close the channel, so a collector that wants one result
 * has to stop itself, for example with first().
 */
package com.calverex.smart.family.main.model.impl

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.HomeResourceBean
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.bean.SaveRoleResultBean
import com.calverex.smart.family.business.FamilyCustomRoleBusiness
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FamilyCustomRoleUseCase:IFamilyCustomRoleUseCase {

    /**
     * Created on first use, then shared by every flow this instance returns, so concurrent
     * collections all call the same business object.
     */
    private val business: FamilyCustomRoleBusiness by lazy { FamilyCustomRoleBusiness() }

    override fun getHomeResourceList(
        homeId: Long,
        classify: Int,
        roomIds: List<String>?,
        categoryIds: List<String>?,
        modeIds: List<String>?,
        noRoomFilter: Boolean
    ): Flow<ThingResult<ArrayList<HomeResourceBean>?>> {
        // The flow is cold, so each collection sends a new request and nothing is cached between
        // collections.
        return callbackFlow {
            business.getHomeResourceList(
                homeId,
                classify,
                roomIds,
                categoryIds,
                modeIds,
                noRoomFilter,
                object :
                    Business.ResultListener<ArrayList<HomeResourceBean>?> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        data: ArrayList<HomeResourceBean>?,
                        errMessage: String?
                    ) {
                        // trySend never suspends inside the callback; if the collector has already
                        // cancelled, the send fails and the result is dropped without any error.
                        trySend(
                            ThingResult.Failure(
                                bizResponse?.errorCode,
                                bizResponse?.errorMsg
                            )
                        )
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        data: ArrayList<HomeResourceBean>?,
                        errMessage: String?
                    ) {
                        // A successful response may still carry null data, which is passed through
                        // as Success(null) rather than treated as a failure.
                        trySend(
                            ThingResult.Success(data)
                        )
                    }
                })
            // callbackFlow requires this call, because its block must not return before the
            // channel closes. With no cleanup lambda, cancelling the collector does not cancel the
            // request already sent.
            awaitClose()
        }
    }

    override fun getHomeRoleList(homeId: Long): Flow<ThingResult<HomeRoleInfoBean?>> {
        return callbackFlow {
            business.getHomeRoleList(homeId, object :
                Business.ResultListener<HomeRoleInfoBean?> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bean: HomeRoleInfoBean?,
                    errMessage: String?
                ) {
                    trySend(
                        ThingResult.Failure(
                            bizResponse?.errorCode,
                            bizResponse?.errorMsg
                        )
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bean: HomeRoleInfoBean?,
                    errMessage: String?
                ) {
                    trySend(
                        ThingResult.Success(bean)
                    )
                }
            })
            // The same suspension as above: a result arriving after cancellation is simply lost.
            awaitClose()
        }
    }

    override fun removeRole(homeId: Long, roleId: Long): Flow<ThingResult<Boolean>> {
        return callbackFlow {
            business.removeRole(homeId, roleId, object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    data: Boolean?,
                    errMessage: String?
                ) {
                    trySend(ThingResult.Failure(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    data: Boolean?,
                    errMessage: String?
                ) {
                    // The returned data is ignored, so a response whose data is false or null
                    // still emits Success(true).
                    trySend(ThingResult.Success(true))
                }
            })
            awaitClose()
        }
    }

    override fun saveRole(
        homeId: Long,
        roleId: Long?,
        name: String?,
        permissionStr: String
    ): Flow<ThingResult<Boolean>> {
        return callbackFlow {
            business.saveRole(homeId, roleId, name, permissionStr, object : Business.ResultListener<SaveRoleResultBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    result: SaveRoleResultBean?,
                    errMessage: String?
                ) {
                    trySend(ThingResult.Failure(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    result: SaveRoleResultBean?,
                    errMessage: String?
                ) {
                    // Success here needs more than a successful request: the result must be
                    // non-null and have a resultCode of zero or more. For example, resultCode 0
                    // emits Success(true), while resultCode -1 or a null result emits a Failure.
                    if (result != null && result.resultCode >= 0) {
                        trySend(ThingResult.Success(true))
                    }else {
                        // This Failure has no error code, and its message is the fixed text
                        // "error", so callers cannot tell it apart from other failures by code.
                        trySend(ThingResult.Failure(null, "error"))
                    }
                }
            })
            awaitClose()
        }
    }

    override fun updateRoleName(homeId: Long, roleId: Long, name: String): Flow<ThingResult<Boolean>> {
        return callbackFlow {
            business.updateRoleName(homeId, roleId, name,  object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    data: Boolean?,
                    errMessage: String?
                ) {
                    // The same mapping as the other methods: any failure keeps only the response's
                    // code and message, and errMessage is not used.
                    trySend(ThingResult.Failure(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    data: Boolean?,
                    errMessage: String?
                ) {
                    // As with removeRole, success is reported as true whatever the callback's data
                    // is.
                    trySend(ThingResult.Success(true))
                }
            })
            awaitClose()
        }
    }
}
