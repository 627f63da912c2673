package com.calverex.smart.family.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.family.bean.FamilyPermissionBean

/**
 * 家庭权限管理相关Business: how a home controls its members' rights (the kind of control and
 * whether it is on), turning it on (with the password where the kind asks for one) and off.
 */
class FamilyPermissionBusiness : Business() {

    companion object {
        // 获取家庭权限类型
        private const val API_HOME_PERMISSION_GET = "m.life.home.permission.get"

        // 开启家庭权限(校验)
        private const val API_HOME_PERMISSION_VERIFY = "m.life.home.permission.verify"

        // 关闭家庭权限
        private const val API_HOME_PERMISSION_CLOSE = "m.life.home.permission.close"
    }

    fun getFamilyPermissionType(homeId: Long, listener: ResultListener<FamilyPermissionBean>) {
        val apiParams: ThingApiParams = ApiParams(API_HOME_PERMISSION_GET, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid", homeId)
        asyncRequest(apiParams, FamilyPermissionBean::class.java, listener)
    }

    fun verifyFamilyPermission(homeId: Long, pwd: String, listener: ResultListener<Boolean>) {
        val apiParams: ThingApiParams = ApiParams(API_HOME_PERMISSION_VERIFY, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid", homeId)
        apiParams.putPostData("verifyCode", pwd)
        asyncRequestBoolean(apiParams, listener)
    }

    fun closeFamilyPermission(homeId: Long, listener: ResultListener<Boolean>) {
        val apiParams: ThingApiParams = ApiParams(API_HOME_PERMISSION_CLOSE, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid", homeId)
        asyncRequestBoolean(apiParams, listener)
    }
}
