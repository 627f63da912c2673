/*
 * Exposes the @IoDispatcher binding as a Dagger Factory. get() delegates to the static
 * providerIoDispatcher with the held module, and that static method can also be called directly.
 * Nothing is cached, so each call asks the module again.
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
public final class DispatcherProvider_ProviderIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherProvider module;

  public DispatcherProvider_ProviderIoDispatcherFactory(DispatcherProvider module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providerIoDispatcher(module);
  }

  public static DispatcherProvider_ProviderIoDispatcherFactory create(DispatcherProvider module) {
    return new DispatcherProvider_ProviderIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher providerIoDispatcher(DispatcherProvider instance) {
    CoroutineDispatcher dispatcher = instance.providerIoDispatcher();
    // A null from the module would break non-null injection, so it fails here with a
    // NullPointerException and this message.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}
