/*
 * Supplies a ScenePedestalRepository for NormalScene by passing an ISceneService, a SceneDataBase
 * and a Context to RepositoryModule.provideScenePedestalRepository. All three dependencies are
 * held as providers and resolved in get(). The SceneDataBase may itself come from the SceneDb
 * factory, which also needs a Context. RepositoryModule_ProvideSceneRepositoryFactory takes this
 * same type through a Provider, so building a SceneRepository can pass through here.
 */
package com.calverex.smart.scene.repository.di;

import android.content.Context;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.repository.db.SceneDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideScenePedestalRepositoryFactory implements Factory<ScenePedestalRepository<NormalScene>> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  /**
   * The Context is requested through its own provider, separately from the database, even though
   * creating the database also takes a Context.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideScenePedestalRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScenePedestalRepository<NormalScene> get() {
    // Providers are asked in argument order, service, then database, then context; an exception
    // from any of them stops the call before the module method runs.
    return provideScenePedestalRepository(module, sceneServiceProvider.get(), sceneDbProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideScenePedestalRepositoryFactory create(
      RepositoryModule module, Provider<ISceneService> sceneServiceProvider,
      Provider<SceneDataBase> sceneDbProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideScenePedestalRepositoryFactory(module, sceneServiceProvider, sceneDbProvider, contextProvider);
  }

  public static ScenePedestalRepository<NormalScene> provideScenePedestalRepository(
      RepositoryModule instance, ISceneService sceneService, SceneDataBase sceneDb,
      Context context) {
    ScenePedestalRepository<NormalScene> repository = instance.provideScenePedestalRepository(sceneService, sceneDb, context);
    // A null return from the module ends here with NullPointerException.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
