/*
 * Builds DefaultActionRepository for Dagger from a single ISceneService dependency. get() pulls a
 * service from the stored provider and passes it to newInstance, which calls the constructor.
 * newInstance can also be called directly when a service is already at hand.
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
public final class DefaultActionRepository_Factory implements Factory<DefaultActionRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  public DefaultActionRepository_Factory(Provider<ISceneService> sceneServiceProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
  }

  @Override
  public DefaultActionRepository get() {
    // The provider is asked again on every get(), so whether repositories share one service
    // depends on how that provider is bound.
    return newInstance(sceneServiceProvider.get());
  }

  public static DefaultActionRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider) {
    return new DefaultActionRepository_Factory(sceneServiceProvider);
  }

  public static DefaultActionRepository newInstance(ISceneService sceneService) {
    return new DefaultActionRepository(sceneService);
  }
}
