package com.calverex.smart.family.main.model;

import com.calverex.smart.family.base.bean.ThingResult;
import com.calverex.smart.family.bean.HomeResourceBean;
import com.calverex.smart.family.bean.HomeRoleInfoBean;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are the custom-role operations for one home. Every call returns a non-null Flow of
 * ThingResult rather than taking a callback, and each change reports a Boolean. In saveRole,
 * roleId and roleIcon may be null but roleName may not. In getHomeResourceList, areaList,
 * filterTypeList and statuses may be null.
 */
public interface IFamilyCustomRoleUseCase {
    /**
     * Obtain family custom role list
     * @param homeId family id
     */
    @NotNull Flow<ThingResult<HomeRoleInfoBean>> getHomeRoleList(long homeId);

    /**
     * Update custom type name
     * @param homeId family id
     * @param roleId custom type id
     * @param roleName custom type name
     */
    @NotNull Flow<ThingResult<Boolean>> updateRoleName(long homeId, long roleId, @NotNull String roleName);

    /**
     * Delete custom type
     * @param homeId family id
     * @param roleId role id
     */
    @NotNull Flow<ThingResult<Boolean>> removeRole(long homeId, long roleId);

    /**
     * Save or update custom type
     * @param homeId family id
     * @param roleId role id
     * @param roleIcon role icon
     * @param roleName role name
     */
    @NotNull Flow<ThingResult<Boolean>> saveRole(long homeId, @Nullable Long roleId,
                                                 @Nullable String roleIcon, @NotNull String roleName);

    /**
     * Get resource list
     * @param homeId family id
     * @param type type
     * @param areaList area list
     * @param filterTypeList filtered type
     */
    @NotNull Flow<ThingResult<ArrayList<HomeResourceBean>>> getHomeResourceList(long homeId, int type,
                                                                                   @Nullable List<String> areaList,
                                                                                   @Nullable List<String> filterTypeList,
                                                                                   @Nullable List<String> statuses,
                                                                                   boolean isHomeOwner);

}
