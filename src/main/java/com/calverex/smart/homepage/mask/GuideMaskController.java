/*
 * Interface for a guide mask: join adds a GuideView with a Priority and returns a controller so
 * calls can chain before start and stop.
 */
package com.calverex.smart.homepage.mask;

import org.jetbrains.annotations.NotNull;

public interface GuideMaskController {
    void start();

    void stop();

    @NotNull
    GuideMaskController join(@NotNull Priority priority, @NotNull GuideView guideView);

}
