package com.calverex.smart.scene.condition.weather;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_WeatherListActivity injects WeatherListActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = WeatherListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WeatherListActivity_GeneratedInjector {
    void injectWeatherListActivity(WeatherListActivity weatherListActivity);
}
