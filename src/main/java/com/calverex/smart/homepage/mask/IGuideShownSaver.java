package com.calverex.smart.homepage.mask;

import org.jetbrains.annotations.NotNull;

/**
 * Records, per guide id, whether that guide has been shown.
 */
public interface IGuideShownSaver {

    /**
     * 保存是否显示了引导
     *
     * @param guideId 引导 id
     * @param isShown 是否显示了引导
     */
    void save(@NotNull String guideId, boolean isShown);
}
