package com.calverex.smart.theme.api;

import com.calverex.smart.api.service.MicroService;

import java.util.List;

/**
 * The theme micro service, found through MicroContext by this class's name: keeps the callbacks
 * told when the app switches between day and night mode.
 */
public abstract class AbsThemeService extends MicroService {

    public abstract List<ThemeCallback> getThemeCallbacks();

    public abstract void registerThemeCallback(ThemeCallback callback);

    public abstract void unregisterThemeCallback(ThemeCallback callback);
}
