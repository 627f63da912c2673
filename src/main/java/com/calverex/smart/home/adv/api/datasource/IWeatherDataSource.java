/*
 * Contract for routing to the weather destination given only a Context.
 */
package com.calverex.smart.home.adv.api.datasource;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface IWeatherDataSource {
    void route(@NotNull Context context);
}
