/*
 * Supplies a RecommendRepository by giving an ISceneService to
 * RepositoryModule.provideRecommendRepository. The factory keeps the module and a service
 * provider, and the service is only looked up when get() runs. The result then passes through the
 * static helper, which refuses null with a NullPointerException.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.repository.api.RecommendRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideRecommendRepositoryFactory implements Factory<RecommendRepository> {
  private final RepositoryModule module;

  private final Provider<ISceneService> sceneServiceProvider;

  public RepositoryModule_ProvideRecommendRepositoryFactory(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider) {
    this.module = module;
    this.sceneServiceProvider = sceneServiceProvider;
  }

  @Override
  public RecommendRepository get() {
    // Goes through the static helper, so the factory path and direct helper calls share the same
    // null rule; nothing is retained between calls.
    return provideRecommendRepository(module, sceneServiceProvider.get());
  }

  public static RepositoryModule_ProvideRecommendRepositoryFactory create(RepositoryModule module,
      Provider<ISceneService> sceneServiceProvider) {
    return new RepositoryModule_ProvideRecommendRepositoryFactory(module, sceneServiceProvider);
  }

  public static RecommendRepository provideRecommendRepository(RepositoryModule instance,
      ISceneService sceneService) {
    RecommendRepository repository = instance.provideRecommendRepository(sceneService);
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
