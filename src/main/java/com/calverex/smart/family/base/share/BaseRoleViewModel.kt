package com.calverex.smart.family.base.share

import android.app.Application
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.BaseViewModel
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.business.FamilyCustomRoleBusiness
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Base of the view models that work with a home's roles: the home (homeId) and its custom role
 * list from the cloud.
 */
open class BaseRoleViewModel(currApplication: Application) : BaseViewModel(currApplication) {

    var homeId: Long = 0

    private val roleBusiness = FamilyCustomRoleBusiness()

    /** The home's custom roles: one result, success or failure. */
    fun getFamilyRoleListFlow(): Flow<ThingResult<HomeRoleInfoBean>> = callbackFlow {
        roleBusiness.getHomeRoleList(homeId, object : Business.ResultListener<HomeRoleInfoBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: HomeRoleInfoBean?, apiName: String?) {
                trySend(ThingResult.Failure(bizResponse?.errorCode, bizResponse?.errorMsg))
                close()
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: HomeRoleInfoBean?, apiName: String?) {
                trySend(ThingResult.Success(bizResult))
                close()
            }
        })
        awaitClose { }
    }

    override fun onCleared() {
        roleBusiness.onDestroy()
        super.onCleared()
    }
}
