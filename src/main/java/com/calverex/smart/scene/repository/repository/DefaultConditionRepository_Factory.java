/*
 * Creates DefaultConditionRepository objects for Dagger from two dependencies: the scene service
 * and the scene database. The providers are stored at construction. Each get() asks both for a
 * value and passes the values to newInstance, which calls the repository constructor; create() is
 * a static shorthand for the factory constructor.
 */
package com.calverex.smart.scene.repository.repository;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.repository.db.SceneDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultConditionRepository_Factory implements Factory<DefaultConditionRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  public DefaultConditionRepository_Factory(Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> sceneDbProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
  }

  @Override
  public DefaultConditionRepository get() {
    // Java evaluates arguments left to right, so the service provider is queried before the
    // database provider, and each get() yields a new repository.
    return newInstance(sceneServiceProvider.get(), sceneDbProvider.get());
  }

  public static DefaultConditionRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> sceneDbProvider) {
    return new DefaultConditionRepository_Factory(sceneServiceProvider, sceneDbProvider);
  }

  public static DefaultConditionRepository newInstance(ISceneService sceneService,
      SceneDataBase sceneDb) {
    return new DefaultConditionRepository(sceneService, sceneDb);
  }
}
