/*
 * Static helpers that answer questions about the current home using family services looked up at
 * call time. They fetch the current home's extra info from a per-home cache and decide whether a
 * home is the default one, whether its info is complete, and whether home management should be
 * shown. Each decision first asks a business-logic object from AbsFamilyBusinessService and falls
 * back to local rules only when that service or its logic is absent. Completion results are
 * written to preferences per home id, and a stored true short-circuits later checks.
 */
package com.calverex.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.api.IDefaultFamilyLogic;
import com.calverex.smart.home.api.R;
import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.List;
import java.util.Map;

public final class FamilyHomeUtils {
    private static final String DEFAULT_FAMILY = "1";
    private static final String TAG = "FamilyHomeUtils";

    /**
     * Throws on any instantiation, including by reflection, so the class is used only through its
     * static methods.
     */
    private FamilyHomeUtils() {
        throw new UnsupportedOperationException("can't initialize this way");
    }

    /**
     * Returns null when the family service is missing, the current home id is 0, or the extra
     * cache is null or empty; otherwise it returns the cached entry for that id, which is null if
     * the id has no entry. A missing service is mapped to id 0, so the cache lookup runs only when
     * the service exists.
     */
    public static FamilyExtraInfoBean getCurrentFamilyExtraInfo() {
        long homeId;
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService == null) {
            homeId = 0;
        } else {
            homeId = absFamilyService.getCurrentHomeId();
        }
        if (homeId != 0) {
            Map<Long, FamilyExtraInfoBean> homeExtraCache = absFamilyService.getHomeExtraCache();
            if (homeExtraCache == null || homeExtraCache.isEmpty()) {
                return null;
            }
            return homeExtraCache.get(Long.valueOf(homeId));
        }
        return null;
    }

    /**
     * Compares the name with the localized default home name resource; a null name gives false
     * because equals is called on the resource string.
     */
    @Deprecated
    public static boolean isDefaultFamily(Context context, String name) {
        return context.getResources().getString(R.string.thing_home_default_home_name).equals(name);
    }

    /**
     * With no HomeBean only the extra info's defaultHome flag decides, true only for "1"; an empty
     * or missing flag gives false instead of falling back to the name check in the other overload.
     */
    public static boolean isDefaultFamilyV2(Context context, HomeBean homeBean, FamilyExtraInfoBean familyExtraInfoBean) {
        if (homeBean == null) {
            if (familyExtraInfoBean == null || TextUtils.isEmpty(familyExtraInfoBean.getDefaultHome())) {
                return false;
            }
            return "1".equals(familyExtraInfoBean.getDefaultHome());
        }
        return isDefaultFamilyV2(context, homeBean.getHomeId(), homeBean.getName(), familyExtraInfoBean);
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean homeBean, FamilyExtraInfoBean familyExtraInfoBean) {
        boolean completed;
        if (homeBean == null) {
            return false;
        }
        // A completed state is cached per home in preferences
        String key = "family_info_completed_" + homeBean.getHomeId();
        // Only a stored true returns early, and a stored false is recomputed on every call. A home
        // can therefore move from incomplete to complete, but once true is stored it stays
        // complete.
        if (PreferencesUtil.getBoolean(key)) {
            return true;
        }
        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroContext.findServiceByInterface(AbsFamilyBusinessService.class.getName());
        IDefaultFamilyLogic defaultFamilyLogic;
        // Without the business logic, a home counts as incomplete only when it is the default home
        // and has both an empty geo name and no rooms. For example, a default home with geo name
        // "" and zero rooms gives false; the same home with one room gives true, as does any
        // non-default home.
        if (absFamilyBusinessService == null || (defaultFamilyLogic = absFamilyBusinessService.obtainDefaultFamilyLogic(context)) == null) {
            L.i(TAG, "isFamilyInfoCompleted");
            if (isDefaultFamilyV2(context, homeBean, familyExtraInfoBean) && TextUtils.isEmpty(homeBean.getGeoName()) && homeBean.getRooms().isEmpty()) {
                completed = false;
            } else {
                completed = true;
            }
        } else {
            completed = defaultFamilyLogic.isHomeInfoCompleted(homeBean);
        }
        // Both outcomes are stored under the per-home key, but the early check above treats only
        // true as final.
        PreferencesUtil.set(key, completed);
        return completed;
    }

    /**
     * Takes the extra info from getCurrentFamilyExtraInfo, which may be null and then leaves the
     * decision to the name or business-logic checks.
     */
    public static boolean showHomeFuncManager(Context context, List<HomeBean> list, HomeBean homeBean) {
        return showHomeFuncManager(context, list, homeBean, getCurrentFamilyExtraInfo());
    }

    /**
     * Resolution order: the business logic's isDefaultHome if available; otherwise the defaultHome
     * flag when it is non-empty, true only for "1"; otherwise the deprecated comparison of the
     * name with the localized default name.
     */
    public static boolean isDefaultFamilyV2(Context context, long homeId, String name, FamilyExtraInfoBean familyExtraInfoBean) {
        IDefaultFamilyLogic iDefaultFamilyLogicObtainDefaultFamilyLogic;
        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (absFamilyBusinessService != null && (iDefaultFamilyLogicObtainDefaultFamilyLogic = absFamilyBusinessService.obtainDefaultFamilyLogic(context)) != null) {
            return iDefaultFamilyLogicObtainDefaultFamilyLogic.isDefaultHome(homeId, name);
        }
        L.i(TAG, "isDefaultFamilyV2");
        if (familyExtraInfoBean == null || TextUtils.isEmpty(familyExtraInfoBean.getDefaultHome())) {
            return isDefaultFamily(context, name);
        }
        return "1".equals(familyExtraInfoBean.getDefaultHome());
    }

    /**
     * A null list or missing home-manager support gives false, and an empty list also gives false.
     * A single home shows the manager only when the passed homeBean, not the list element, has
     * completed info. Two or more homes always show it.
     */
    public static boolean showHomeFuncManager(Context context, List<HomeBean> list, HomeBean homeBean, FamilyExtraInfoBean familyExtraInfoBean) {
        if (list == null || !FamilyConfigUtil.isSupportHomeManager()) {
            return false;
        }
        if (list.size() <= 1) {
            return list.size() == 1 && isFamilyInfoCompleted(context, homeBean, familyExtraInfoBean);
        }
        return true;
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean homeBean) {
        return isFamilyInfoCompleted(context, homeBean, getCurrentFamilyExtraInfo());
    }

    /**
     * Uses the family service's current HomeBean. Without the service the result is false, and a
     * null current home also gives false through the null check in the three-argument overload.
     */
    public static boolean isFamilyInfoCompleted(Context context) {
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            return isFamilyInfoCompleted(context, absFamilyService.getCurrentHomeBean(), getCurrentFamilyExtraInfo());
        }
        return false;
    }
}
