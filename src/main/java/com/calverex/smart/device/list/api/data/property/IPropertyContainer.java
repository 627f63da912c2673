/*
 * Stores named property getters in concurrent maps. Each getter computes a value from a target
 * object and a Long argument. One map holds full properties and a second holds simple-info
 * properties, and each kind has its own add method.
 */
package com.calverex.smart.device.list.api.data.property;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface IPropertyContainer<T> {
    @NotNull
    ConcurrentHashMap<String, Function2<T, Long, Object>> getPropertyGetter();

    @NotNull
    ConcurrentHashMap<String, Function2<T, Long, Object>> getSimpleInfoPropertyGetter();

    void addPropertyGetter(@NotNull String propertyName, @NotNull Function2<? super T, ? super Long, ? extends Object> getter);

    void addSimpleInfoProperty(@NotNull String propertyName, @NotNull Function2<? super T, ? super Long, ? extends Object> getter);
}
