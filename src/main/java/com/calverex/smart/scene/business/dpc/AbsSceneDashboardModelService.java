/*
 * Abstract micro-service whose subclass builds a dashboard view model for a given fragment and
 * context, or returns null when it has none.
 */
package com.calverex.smart.scene.business.dpc;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbsSceneDashboardModelService extends MicroService {

    @Nullable
    public abstract ISceneDashboadViewModel getViewModel(@NotNull Fragment fragment, @NotNull Context context);

}
