package com.calverex.smart.family.main.model;

import com.calverex.smart.family.base.bean.ThingResult;
import com.calverex.smart.family.bean.FamilyPermissionBean;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Family permission calls for one home. Each returns a non-null Flow of ThingResult, and
 * verifyCode must not be null.
 */
public interface IFamilyPermissionUseCase {

    /**
     * Get family authority type
     * @param homeId family id
     */
    @NotNull Flow<ThingResult<FamilyPermissionBean>> getFamilyPermissionType(long homeId);

    /**
     * Verify family authority
     * @param homeId family id
     * @param verifyCode password
     */
    @NotNull Flow<ThingResult<Boolean>> verifyFamilyPermission(long homeId, @NotNull String verifyCode);

    /**
     * Close family authority control
     * @param homeId family id
     */
    @NotNull Flow<ThingResult<Boolean>> closeFamilyPermission(long homeId);
}
