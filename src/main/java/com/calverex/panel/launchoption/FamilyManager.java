/*
 * Finds the current home id and, for one device, the id of the sub-space holding it, returning
 * both as a pair where 0 means none found. A single instance is created lazily on first load of
 * the nested holder and resolves the relation service once.
 */
package com.calverex.panel.launchoption;

import android.util.Pair;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

public class FamilyManager {

    private AbsRelationService familyService;

    private FamilyManager() {
        familyService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
    }

    public Pair<Long, Long> getHomeIdAndRoomId(String devId) {
        long homeId = 0;
        long houseId = 0;
        if (familyService != null) {
            long gid = familyService.getCurrentGid();
            // Gid 0 means no current home, and then both ids stay 0; a device with no sub-space
            // gives (gid, 0).
            if (gid != 0) {
                homeId = gid;
                SubSpaceBean spaceBean = BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByDevice(gid, devId);
                if (spaceBean != null) {
                    houseId = spaceBean.getSpaceId();
                }
            }
        }

        return new Pair<>(homeId, houseId);
    }

    public static FamilyManager getInstance() {
        return FamilyManager.Holder.INSTANCE;
    }

    public static class Holder {
        public static final FamilyManager INSTANCE = new FamilyManager();
    }
}
