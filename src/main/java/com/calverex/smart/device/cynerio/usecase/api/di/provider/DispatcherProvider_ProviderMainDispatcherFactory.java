/*
 * Exposes the @MainDispatcher binding as a Dagger Factory. get() hands the stored module to the
 * static providerMainDispatcher, which also serves direct callers, and create() builds the
 * factory. No instance is kept here between calls.
 */
package com.calverex.smart.device.cynerio.usecase.api.di.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DispatcherProvider_ProviderMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherProvider module;

  public DispatcherProvider_ProviderMainDispatcherFactory(DispatcherProvider module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providerMainDispatcher(module);
  }

  public static DispatcherProvider_ProviderMainDispatcherFactory create(DispatcherProvider module) {
    return new DispatcherProvider_ProviderMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providerMainDispatcher(DispatcherProvider instance) {
    CoroutineDispatcher dispatcher = instance.providerMainDispatcher();
    // The binding is not @Nullable, so a null dispatcher raises a NullPointerException here
    // instead of reaching the injection point.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}
