package com.calverex.stencil.manager;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/** The user's current home, as the family service holds it. */
public class FamilyManager {

    private FamilyManager() {
    }

    public static FamilyManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The current home's id; 0 when there is none or no family service. */
    public long getCurrentHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }

    private static class Holder {
        private static final FamilyManager INSTANCE = new FamilyManager();
    }
}
