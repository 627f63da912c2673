/*
 * Supplies a LogRepository by passing an ISceneService and a SceneDataBase to
 * RepositoryModule.provideLogRepository. It has the same shape as the ConditionRepository factory:
 * both dependencies wait in providers until get(), and get() and the static helper share one null
 * check. Callers that already hold both dependencies can call the static helper and skip the
 * providers.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.repository.api.LogRepository;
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
public final class RepositoryModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  private final Provider<SceneDataBase> sceneDbProvider;

  public RepositoryModule_ProvideLogRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
    this.sceneDbProvider = sceneDbProvider;
  }

  @Override
  public LogRepository get() {
    // Arguments are resolved left to right, the service and then the database, on every call.
    return provideLogRepository(module, sceneServiceProvider.get(), sceneDbProvider.get());
  }

  public static RepositoryModule_ProvideLogRepositoryFactory create(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider, Provider<SceneDataBase> sceneDbProvider) {
    return new RepositoryModule_ProvideLogRepositoryFactory(module, sceneServiceProvider, sceneDbProvider);
  }

  public static LogRepository provideLogRepository(RepositoryModule instance,
      ISceneService sceneService, SceneDataBase sceneDataBase) {
    LogRepository repository = instance.provideLogRepository(sceneService, sceneDataBase);
    // A null from the module fails here with NullPointerException instead of being passed on.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
