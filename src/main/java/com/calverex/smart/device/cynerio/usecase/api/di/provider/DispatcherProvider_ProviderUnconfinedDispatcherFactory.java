/*
 * Exposes the @UnconfinedDispatcher binding as a Dagger Factory. get() passes the held
 * DispatcherProvider to the static providerUnconfinedDispatcher, which can also be called with any
 * module instance. The factory keeps no instance, so each get() asks the module again.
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
public final class DispatcherProvider_ProviderUnconfinedDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherProvider module;

  public DispatcherProvider_ProviderUnconfinedDispatcherFactory(DispatcherProvider module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providerUnconfinedDispatcher(module);
  }

  public static DispatcherProvider_ProviderUnconfinedDispatcherFactory create(
      DispatcherProvider module) {
    return new DispatcherProvider_ProviderUnconfinedDispatcherFactory(module);
  }

  public static CoroutineDispatcher providerUnconfinedDispatcher(DispatcherProvider instance) {
    CoroutineDispatcher dispatcher = instance.providerUnconfinedDispatcher();
    // Because the provides method is not @Nullable, a null result stops here as a
    // NullPointerException carrying this message.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}
