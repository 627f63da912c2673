/*
 * Supplies a DeviceRepository built from an ISceneService and a DeviceDataSource through
 * RepositoryModule.provideDeviceRepository. When the DeviceDataSource provider is
 * RepositoryModule_ProvideDeviceDataSourceFactory, one get() here also runs
 * provideDeviceDataSource. Both dependencies stay unresolved until get(), which hands them to the
 * static helper that enforces a non-null result.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.repository.api.DeviceRepository;
import com.calverex.smart.scene.source.DeviceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<DeviceDataSource> deviceDataSourceProvider;

  public RepositoryModule_ProvideDeviceRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<DeviceDataSource> deviceDataSourceProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  @Override
  public DeviceRepository get() {
    // The service is resolved before the data source, following left-to-right argument evaluation;
    // an exception from either provider escapes before the module method runs.
    return provideDeviceRepository(module, sceneServiceProvider.get(), deviceDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideDeviceRepositoryFactory create(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<DeviceDataSource> deviceDataSourceProvider) {
    return new RepositoryModule_ProvideDeviceRepositoryFactory(module, sceneServiceProvider, deviceDataSourceProvider);
  }

  public static DeviceRepository provideDeviceRepository(RepositoryModule instance,
      ISceneService sceneService, DeviceDataSource deviceDataSource) {
    DeviceRepository repository = instance.provideDeviceRepository(sceneService, deviceDataSource);
    // Rejects a null from the module with the given message, so consumers never receive null.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
