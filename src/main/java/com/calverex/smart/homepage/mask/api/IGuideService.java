/*
 * Obtains a GuideApi for a fragment; the result may be null, so callers must check it.
 */
package com.calverex.smart.homepage.mask.api;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IGuideService {

    @Nullable
    GuideApi obtain(@NotNull Fragment fragment);
}
