package com.calverex.smart.family.base.share

import android.app.Application
import com.calverex.smart.family.base.BaseViewModel
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.main.model.IFamilyCustomRoleUseCase
import com.calverex.smart.family.main.model.impl.FamilyCustomRoleUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Base of the view models that work with a home's roles: the home (homeId) and its custom role
 * list from the cloud.
 */
open class BaseRoleViewModel(currApplication: Application) : BaseViewModel(currApplication) {

    var homeId: Long = 0

    private val roleUseCase: IFamilyCustomRoleUseCase by lazy { FamilyCustomRoleUseCase() }

    /** The home's custom roles, one result a request. */
    fun getFamilyRoleListFlow(): Flow<ThingResult<HomeRoleInfoBean?>> = roleUseCase.getHomeRoleList(homeId)
}
