/*
 * Builds and sends the home-role and home-resource requests. Each method creates an ApiParams with
 * one of the companion API names and version "1.0", marks it as needing a session, adds its
 * arguments as post data, and passes it to an inherited async helper. The helper is given the
 * class to parse the reply into and the caller's listener. Methods share no state, so they can be
 * called in any order.
 */
package com.calverex.smart.family.business

import android.text.TextUtils
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.family.bean.HomeResourceBean
import com.calverex.smart.family.bean.HomeRoleInfoBean
import com.calverex.smart.family.bean.SaveRoleResultBean

/**
 * 家庭自定义角色相关Business
 */
class FamilyCustomRoleBusiness : Business() {

    /**
     * Every method pairs one of these names with version "1.0"; changing a name changes which
     * server API the request reaches.
     */
    companion object {
        // 获取家庭数据列表
        private const val API_HOME_DATA_LIST = "m.life.app.home.data.list"

        // 获取家庭角色列表
        private const val API_HOME_GROUP_ROLE_LIST = "m.life.group.role.list"

        // 新增/编辑角色
        private const val API_HOME_GROUP_ROLE_SAVE = "m.life.group.role.save"

        // 删除角色
        private const val API_HOME_GROUP_ROLE_REMOVE = "m.life.group.role.remove"

        // 修改角色名称
        private const val API_HOME_GROUP_ROLE_NAME_UPDATE = "m.life.group.role.name.update"
    }



    /**
     * 获取家庭下的资源信息
     */
    public fun getHomeResourceList(
        homeId: Long,
        classify: Int,
        roomIds: List<String>?,
        categoryIds: List<String>?,
        modeIds: List<String>?,
        noRoomFilter: Boolean,
        listener: ResultListener<ArrayList<HomeResourceBean>?>
    ) {
        // apply lets the optional filters be added conditionally on the same params object.
        val apiParams: ThingApiParams = ApiParams(API_HOME_DATA_LIST, "1.0").apply {
            isSessionRequire = true
            putPostData("homeId", homeId)
            putPostData("classify", classify)
            // A null list leaves its key out entirely, while an empty list is still sent; the same
            // holds for categoryIds and modeIds.
            roomIds?.let { putPostData("roomIds", it) }
            categoryIds?.let { putPostData("categoryIds", it) }
            modeIds?.let { putPostData("modeIds", it) }
            putPostData("noRoomFilter", noRoomFilter)
        }
        // asyncArrayList is used instead of asyncRequest because the reply is read as a list of
        // HomeResourceBean.
        asyncArrayList(apiParams, HomeResourceBean::class.java, listener)
    }

    /**
     * 获取家庭角色列表
     */
    public fun getHomeRoleList(
        gid: Long,
        listener: ResultListener<HomeRoleInfoBean?>
    ) {
        val apiParams: ThingApiParams = ApiParams(API_HOME_GROUP_ROLE_LIST, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid", gid)
        asyncRequest(apiParams, HomeRoleInfoBean::class.java, listener)
    }

    /**
     * 删除角色
     */
    public fun removeRole(gid: Long, roleId: Long, listener: ResultListener<Boolean>) {
        val apiParams: ThingApiParams = ApiParams(API_HOME_GROUP_ROLE_REMOVE, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid", gid)
        apiParams.putPostData("roleId", roleId)
        // Boolean::class.java makes the reply reach the listener as a Boolean.
        asyncRequest(apiParams, Boolean::class.java, listener)
    }

    /**
     * 新增/修改角色
     */
    public fun saveRole(gid:Long, roleId : Long?, name:String?, permissionStr:String?,listener: ResultListener<SaveRoleResultBean>){
        val apiParams: ThingApiParams = ApiParams(API_HOME_GROUP_ROLE_SAVE, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid",gid)
        // roleId is added only when non-null, so a call without it sends just gid, name and
        // permissions.
        roleId?.let {
            apiParams.putPostData("roleId",roleId)
        }
        // TextUtils.isEmpty treats null and "" alike, so in both cases name is not sent.
        if (!TextUtils.isEmpty(name)){
            apiParams.putPostData("name",name)
        }
        // Unlike name, permissionStr is passed to putPostData even when it is null.
        apiParams.putPostData("permissionStr",permissionStr)
        asyncRequest(apiParams, SaveRoleResultBean::class.java,listener)
    }

    /**
     * 修改角色名称
     */
    public fun updateRoleName(gid: Long, roleId: Long , name : String? , listener: ResultListener<Boolean >){
        val apiParams: ThingApiParams = ApiParams(API_HOME_GROUP_ROLE_NAME_UPDATE, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("gid",gid)
        apiParams.putPostData("roleId",roleId)
        // Here name has no empty check and goes to putPostData as given.
        apiParams.putPostData("name",name)
        asyncRequest(apiParams,Boolean::class.java,listener)
    }

}
