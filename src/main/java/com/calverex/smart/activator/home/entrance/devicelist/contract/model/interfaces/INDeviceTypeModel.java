/*
 * Contract for the category data source behind the device type screen. Void request methods cover
 * level-one data, level-two data, level-three detail and a guide check. Nullable getters read two
 * cache tiers, a memory tier and a second cache, for level-two lists, level-three detail and the
 * cable and Wi-Fi gateway beans.
 */
package com.calverex.smart.activator.home.entrance.devicelist.contract.model.interfaces;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelTwoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface INDeviceTypeModel {
    void cleanMemoryCache();

    @Nullable
    CategoryLevelThirdBean getCacheCableGatewayBean();

    @Nullable
    List<CategoryLevelTwoBean> getCacheCategoryLevel2Data(@NotNull String level1Code, int type);

    @Nullable
    CategoryLevelThirdBean getCacheThirdDetailData(int type, @NotNull String code);

    @Nullable
    CategoryLevelThirdBean getCacheWifiGatewayBean();

    @Nullable
    CategoryLevelThirdBean getMemoryCacheCableGatewayBean();

    @Nullable
    List<CategoryLevelTwoBean> getMemoryCacheCategoryLevel2Data(@NotNull String level1Code, int type);

    @Nullable
    CategoryLevelThirdBean getMemoryCacheThirdDetailData(int type, @NotNull String code);

    @Nullable
    CategoryLevelThirdBean getMemoryCacheWifiGatewayBean();

    void judgeConfigGuideSecond();

    void requestCategoryLevel1Data();

    /**
     * The request methods return nothing, so any result must reach the caller through another
     * channel. Getters return null when nothing is cached.
     */
    void requestCategoryLevel2Data(@NotNull String level1Code, int type);

    void requestCategoryLevel3DataDetail(@NotNull CategoryLevelThirdBean categoryLevelThirdBean, int type, @NotNull String code);
}
