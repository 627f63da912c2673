/*
 * Keeps its own copy of the home id passed to each family switch, after the base class handles the
 * switch, and reports that copy as the current home.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {
    public long homeId;

    @Override
    public final void shiftCurrentFamily(long homeId, String scheme) {
        super.shiftCurrentFamily(homeId, scheme);
        this.homeId = homeId;
    }

    @Override
    public final long getCurrentHomeId() {
        return this.homeId;
    }
}
