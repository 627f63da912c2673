/*
 * Builds DefaultLogRepository for Dagger from a scene service and a database held in a field named
 * logDbProvider; despite the name, its type is the same SceneDataBase used elsewhere in this
 * package. get() resolves both providers and hands the values to newInstance, which calls the
 * constructor.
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
public final class DefaultLogRepository_Factory implements Factory<DefaultLogRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> logDbProvider;

  public DefaultLogRepository_Factory(Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> logDbProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
    this.logDbProvider = logDbProvider;
  }

  @Override
  public DefaultLogRepository get() {
    // Arguments run left to right, so the service is fetched before the database, and every call
    // gives a separate repository.
    return newInstance(sceneServiceProvider.get(), logDbProvider.get());
  }

  public static DefaultLogRepository_Factory create(Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> logDbProvider) {
    return new DefaultLogRepository_Factory(sceneServiceProvider, logDbProvider);
  }

  public static DefaultLogRepository newInstance(ISceneService sceneService,
      SceneDataBase logDb) {
    return new DefaultLogRepository(sceneService, logDb);
  }
}
