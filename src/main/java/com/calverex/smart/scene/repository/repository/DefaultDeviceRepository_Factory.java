/*
 * Creates DefaultDeviceRepository objects for Dagger from a scene service and a DeviceDataSource.
 * The constructor or create() captures both providers once. Every get() resolves them and feeds
 * the results to newInstance, which calls the repository constructor with the same two arguments
 * in the same order.
 */
package com.calverex.smart.scene.repository.repository;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.source.DeviceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultDeviceRepository_Factory implements Factory<DefaultDeviceRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<DeviceDataSource> deviceDataSourceProvider;

  public DefaultDeviceRepository_Factory(Provider<ISceneService> sceneServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  @Override
  public DefaultDeviceRepository get() {
    // The service is fetched before the data source because arguments are evaluated left to right,
    // and nothing is cached, so each call gives a separate repository.
    return newInstance(sceneServiceProvider.get(), deviceDataSourceProvider.get());
  }

  public static DefaultDeviceRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider,
      Provider<DeviceDataSource> deviceDataSourceProvider) {
    return new DefaultDeviceRepository_Factory(sceneServiceProvider, deviceDataSourceProvider);
  }

  public static DefaultDeviceRepository newInstance(ISceneService sceneService,
      DeviceDataSource deviceDataSource) {
    return new DefaultDeviceRepository(sceneService, deviceDataSource);
  }
}
