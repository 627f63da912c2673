/*
 * Supplies a DeviceDataSource by calling RepositoryModule.provideDeviceDataSource, which takes no
 * arguments, so the factory holds only the module. get() and the static helper share one path that
 * rejects a null result with a NullPointerException.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.source.DeviceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideDeviceDataSourceFactory implements Factory<DeviceDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideDeviceDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public DeviceDataSource get() {
    return provideDeviceDataSource(module);
  }

  public static RepositoryModule_ProvideDeviceDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideDeviceDataSourceFactory(module);
  }

  public static DeviceDataSource provideDeviceDataSource(RepositoryModule instance) {
    // Called again on every get(); any reuse of one object must come from the module method
    // itself.
    DeviceDataSource source = instance.provideDeviceDataSource();
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
