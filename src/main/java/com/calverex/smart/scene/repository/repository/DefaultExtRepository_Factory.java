/*
 * Builds DefaultExtRepository for Dagger from a scene service. get() takes a service from the
 * provider stored at construction and hands it to newInstance, which calls the constructor. A
 * caller that already holds a service can use newInstance directly and skip the provider.
 */
package com.calverex.smart.scene.repository.repository;

import com.calverex.smart.scene.api.ISceneService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultExtRepository_Factory implements Factory<DefaultExtRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  public DefaultExtRepository_Factory(Provider<ISceneService> sceneServiceProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
  }

  @Override
  public DefaultExtRepository get() {
    // Nothing is cached, so each call asks the provider again and yields a separate repository.
    return newInstance(sceneServiceProvider.get());
  }

  public static DefaultExtRepository_Factory create(Provider<ISceneService> sceneServiceProvider) {
    return new DefaultExtRepository_Factory(sceneServiceProvider);
  }

  public static DefaultExtRepository newInstance(ISceneService sceneService) {
    return new DefaultExtRepository(sceneService);
  }
}
