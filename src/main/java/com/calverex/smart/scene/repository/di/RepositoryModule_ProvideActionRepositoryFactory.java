/*
 * Supplies an ActionRepository by passing an ISceneService to
 * RepositoryModule.provideActionRepository. The constructor and create only store the module and
 * the service provider, so no dependency is touched until get() runs. get() then pulls the service
 * from its provider and hands it to the static provideActionRepository, which adds the null check.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.repository.api.ActionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideActionRepositoryFactory implements Factory<ActionRepository> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  public RepositoryModule_ProvideActionRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
  }

  @Override
  public ActionRepository get() {
    return provideActionRepository(module, sceneServiceProvider.get());
  }

  public static RepositoryModule_ProvideActionRepositoryFactory create(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider) {
    return new RepositoryModule_ProvideActionRepositoryFactory(module, sceneServiceProvider);
  }

  public static ActionRepository provideActionRepository(RepositoryModule instance,
      ISceneService sceneService) {
    ActionRepository repository = instance.provideActionRepository(sceneService);
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
