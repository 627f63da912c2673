package com.calverex.smart.scene.condition.weather.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_WeatherDetailActivity injects WeatherDetailActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = WeatherDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WeatherDetailActivity_GeneratedInjector {
    void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity);
}
