package com.calverex.sdk.home;

import com.calverex.sdk.home.cache.ThingHomeRelationCacheManager;
import com.calverex.smart.home.sdk.bean.HomeBean;

public class HomeBeanLoader extends HomeLoadTask {

    public HomeBeanLoader(long homeId) {
        super(homeId);
    }

    /**
     * Runs the load tasks, then reads the home from the relation cache; null on failure.
     */
    public HomeBean fetchHomeBean() {
        HomeBean res = null;
        try {
            // The tasks run synchronously in this order. The home is read from the cache only
            // after all of them finish. An exception skips the remaining steps and returns null.
            getHomeDetailTask().run();
            getHomeRelationTask().run();
            getHomeDeviceTask().run();
            res = ThingHomeRelationCacheManager.getInstance().getHomeBean(this.homeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


}
