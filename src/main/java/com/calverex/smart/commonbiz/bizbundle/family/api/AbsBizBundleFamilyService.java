package com.calverex.smart.commonbiz.bizbundle.family.api;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

/**
 * The host app's own idea of the current home. When the app registers one, the family service asks
 * it for the current home and lets it do the switching.
 */
public abstract class AbsBizBundleFamilyService extends MicroService {

    public abstract long getCurrentHomeId();

    /** Makes the home current for the smart-home side (its relation service), when there is one. */
    public void shiftCurrentFamily(long homeId, String homeName) {
        AbsRelationService relationService = MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        if (relationService != null) {
            relationService.shiftCurrentRelation(homeId, homeName);
        }
    }
}
