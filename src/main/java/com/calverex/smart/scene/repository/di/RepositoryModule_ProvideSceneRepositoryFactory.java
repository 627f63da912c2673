/*
 * Supplies the SceneRepository, the binding in this package with the most inputs.
 * RepositoryModule.provideSceneRepository receives an ISceneService, a SceneDataBase, a Context
 * and a ScenePedestalRepository for NormalScene. The pedestal repository takes the same first
 * three inputs, so one get() here may resolve the service, database and context twice: once
 * directly and once inside the pedestal repository's own provider. Whether those are the same
 * objects depends on the providers passed in. Only get() resolves anything, and it hands the
 * values to the static helper that enforces a non-null result.
 */
package com.calverex.smart.scene.repository.di;

import android.content.Context;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.repository.api.SceneRepository;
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
public final class RepositoryModule_ProvideSceneRepositoryFactory implements Factory<SceneRepository> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider, so the pedestal repository, which is itself built from a service, a
   * database and a context, is only obtained when get() runs.
   */
  private final Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider;

  public RepositoryModule_ProvideSceneRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider,
      Provider<Context> contextProvider,
      Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
    this.contextProvider = contextProvider;
    this.scenePedestalRepositoryProvider = scenePedestalRepositoryProvider;
  }

  @Override
  public SceneRepository get() {
    // The four providers are asked left to right, with the pedestal repository last; if any of
    // them throws, provideSceneRepository is never called.
    return provideSceneRepository(module, sceneServiceProvider.get(), sceneDbProvider.get(), contextProvider.get(), scenePedestalRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideSceneRepositoryFactory create(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider,
      Provider<Context> contextProvider,
      Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepositoryProvider) {
    return new RepositoryModule_ProvideSceneRepositoryFactory(module, sceneServiceProvider, sceneDbProvider, contextProvider, scenePedestalRepositoryProvider);
  }

  public static SceneRepository provideSceneRepository(RepositoryModule instance,
      ISceneService sceneService, SceneDataBase sceneDb, Context context,
      ScenePedestalRepository<NormalScene> scenePedestalRepository) {
    SceneRepository repository = instance.provideSceneRepository(sceneService, sceneDb, context, scenePedestalRepository);
    // Fails with NullPointerException and the shown message when the module returns null.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
