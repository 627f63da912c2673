/*
 * Builds DefaultRecommendRepository for Dagger from a scene service. The constructor or create()
 * stores the provider. get() resolves it on each call and passes the service to newInstance, which
 * only invokes the repository constructor.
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
public final class DefaultRecommendRepository_Factory implements Factory<DefaultRecommendRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  public DefaultRecommendRepository_Factory(Provider<ISceneService> sceneServiceProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
  }

  @Override
  public DefaultRecommendRepository get() {
    // No result is kept, so two get() calls yield two repositories, which share a service only if
    // the provider returns the same one.
    return newInstance(sceneServiceProvider.get());
  }

  public static DefaultRecommendRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider) {
    return new DefaultRecommendRepository_Factory(sceneServiceProvider);
  }

  public static DefaultRecommendRepository newInstance(ISceneService sceneService) {
    return new DefaultRecommendRepository(sceneService);
  }
}
