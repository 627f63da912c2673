package com.calverex.smart.homepage.mask;

import org.jetbrains.annotations.NotNull;

/**
 * Answers, per guide id, whether that guide has already been shown.
 */
public interface IGuideShownProvider {
    /**
     * 是否显示了引导
     * @param guideId 引导 id
     */
    boolean provide(@NotNull String guideId);
}
