/*
 * Builds DefaultSceneRepository for Dagger from four dependencies: the scene service, the scene
 * database, an Android Context and a ScenePedestalRepository typed on NormalScene. The constructor
 * or create() keeps one provider for each. Every get() resolves all four and passes them to
 * newInstance, which calls the repository constructor with them in the same order. The pedestal
 * repository comes from its own provider, so whatever object that provider yields is handed to the
 * constructor unchanged.
 */
package com.calverex.smart.scene.repository.repository;

import android.content.Context;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.repository.db.SceneDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSceneRepository_Factory implements Factory<DefaultSceneRepository> {
  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  private final Provider<Context> contextProvider;

  /**
   * This must be a provider for a ScenePedestalRepository with exactly NormalScene as its type
   * argument; Java generics are invariant, so a provider with any other argument does not fit this
   * field.
   */
  private final Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider;

  public DefaultSceneRepository_Factory(Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> sceneDbProvider, Provider<Context> contextProvider,
      Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider) {
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
    this.contextProvider = contextProvider;
    this.scenePedestalRepositoryProvider = scenePedestalRepositoryProvider;
  }

  @Override
  public DefaultSceneRepository get() {
    // Providers are resolved left to right (service, database, context, then pedestal repository),
    // and nothing is cached, so each call gives a new repository.
    return newInstance(sceneServiceProvider.get(), sceneDbProvider.get(), contextProvider.get(), scenePedestalRepositoryProvider.get());
  }

  public static DefaultSceneRepository_Factory create(
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider,
      Provider<Context> contextProvider,
      Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider) {
    return new DefaultSceneRepository_Factory(sceneServiceProvider, sceneDbProvider, contextProvider, scenePedestalRepositoryProvider);
  }

  public static DefaultSceneRepository newInstance(ISceneService sceneService,
      SceneDataBase sceneDb, Context context,
      ScenePedestalRepository<NormalScene> scenePedestalRepository) {
    return new DefaultSceneRepository(sceneService, sceneDb, context, scenePedestalRepository);
  }
}
