/*
 * Builds DefaultScenePedestalRepository for Dagger from three dependencies: the scene service, the
 * scene database and an Android Context. The constructor or create() stores one provider for each.
 * Each get() resolves all three and forwards them to newInstance, which calls the repository
 * constructor with them in that same order. A change to the repository constructor's parameters
 * must be mirrored in the fields, the factory constructor, create(), get() and newInstance().
 */
package com.calverex.smart.scene.repository.repository;

import android.content.Context;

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
public final class DefaultScenePedestalRepository_Factory implements Factory<DefaultScenePedestalRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  private final Provider<Context> contextProvider;

  public DefaultScenePedestalRepository_Factory(Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> sceneDbProvider, Provider<Context> contextProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultScenePedestalRepository get() {
    // Providers are queried left to right (service, then database, then context), and a new
    // repository is built on every call.
    return newInstance(sceneServiceProvider.get(), sceneDbProvider.get(), contextProvider.get());
  }

  public static DefaultScenePedestalRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider,
      Provider<Context> contextProvider) {
    return new DefaultScenePedestalRepository_Factory(sceneServiceProvider, sceneDbProvider, contextProvider);
  }

  public static DefaultScenePedestalRepository newInstance(ISceneService sceneService,
      SceneDataBase sceneDb, Context context) {
    return new DefaultScenePedestalRepository(sceneService, sceneDb, context);
  }
}
