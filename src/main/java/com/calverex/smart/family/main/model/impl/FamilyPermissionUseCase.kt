/*
 * Turns three callback-style family permission requests into Kotlin Flows of ThingResult. Each
 * method builds a callbackFlow. On collection, that flow starts one request on the shared business
 * object and forwards whichever listener callback fires as a Success or Failure value. The flows
 * are cold, so every new collector issues a fresh request. None of them completes on its own: a
 * collector gets the result and then keeps waiting until its scope is cancelled.
 */
package com.calverex.smart.family.main.model.impl

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.FamilyPermissionBean
import com.calverex.smart.family.business.FamilyPermissionBusiness
import com.calverex.smart.family.main.model.IFamilyPermissionUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FamilyPermissionUseCase : IFamilyPermissionUseCase {

    /**
     * Created on first access and then shared by every flow this instance returns.
     */
    private val business by lazy { FamilyPermissionBusiness() }

    override fun closeFamilyPermission(homeId: Long): Flow<ThingResult<Boolean>> = callbackFlow {
            business.closeFamilyPermission(homeId, object : Business.ResultListener<Boolean> {
                override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                    // Error code and message are both null when the response itself is null.
                    trySend(ThingResult.Failure(response?.errorCode, response?.errorMsg))
                }

                override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                    // The result is passed through unchanged, so a Success may hold null.
                    trySend(ThingResult.Success(result))
                }
            })

        // callbackFlow requires awaitClose, or the builder fails once the block returns; the empty
        // handler means cancellation releases nothing on the business side.
        awaitClose {}
    }

    override fun getFamilyPermissionType(homeId: Long): Flow<ThingResult<FamilyPermissionBean>> = callbackFlow {
            business.getFamilyPermissionType(homeId, object : Business.ResultListener<FamilyPermissionBean> {
                override fun onFailure(response: BusinessResponse?, familyPermissionBean: FamilyPermissionBean?, apiName: String?) {
                    trySend(ThingResult.Failure(response?.errorCode, response?.errorMsg))
                }

                override fun onSuccess(response: BusinessResponse?, familyPermissionBean: FamilyPermissionBean?, apiName: String?) {
                    trySend(ThingResult.Success(familyPermissionBean))
                }
            })

        awaitClose {}
    }

    /**
     * pwd is forwarded as given to the request.
     */
    override fun verifyFamilyPermission(homeId: Long, pwd: String): Flow<ThingResult<Boolean>> = callbackFlow {
            business.verifyFamilyPermission(homeId, pwd, object : Business.ResultListener<Boolean> {
                override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                    trySend(ThingResult.Failure(response?.errorCode, response?.errorMsg))
                }

                override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                    trySend(ThingResult.Success(result))
                }
            })

        awaitClose {}
    }

}
