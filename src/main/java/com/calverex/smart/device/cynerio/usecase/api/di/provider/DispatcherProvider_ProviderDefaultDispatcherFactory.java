/*
 * Exposes the @DefaultDispatcher binding as a Dagger Factory. get() forwards the stored
 * DispatcherProvider module to the static providerDefaultDispatcher, which callers with their own
 * module instance can use without building a factory. create() is the factory entry point.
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
public final class DispatcherProvider_ProviderDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherProvider module;

  public DispatcherProvider_ProviderDefaultDispatcherFactory(DispatcherProvider module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providerDefaultDispatcher(module);
  }

  public static DispatcherProvider_ProviderDefaultDispatcherFactory create(
      DispatcherProvider module) {
    return new DispatcherProvider_ProviderDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher providerDefaultDispatcher(DispatcherProvider instance) {
    CoroutineDispatcher dispatcher = instance.providerDefaultDispatcher();
    // The module method is not @Nullable, so a null return is turned into a NullPointerException
    // with this message and never reaches an injection point.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}
