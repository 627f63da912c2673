/*
 * Supplies an EditSceneRepository that RepositoryModule builds on top of an
 * EditScenePedestalRepository for SceneCondition, SceneAction and NormalScene. The pedestal
 * repository arrives through a Provider, which the factory for that type in this package can
 * serve. In that case, resolving an EditSceneRepository first resolves its pedestal repository.
 * Construction only stores references, and all the work happens in get(), which goes through the
 * static helper carrying the non-null rule.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;
import com.calverex.smart.scene.repository.api.EditSceneRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideEditSceneRepositoryFactory implements Factory<EditSceneRepository> {
  private final RepositoryModule module;

  /**
   * Held as a Provider rather than an instance, so the pedestal repository is not obtained until
   * get() is called.
   */
  private final Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> sceneEditScenePedestalRepositoryProvider;

  public RepositoryModule_ProvideEditSceneRepositoryFactory(RepositoryModule module,
      Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> sceneEditScenePedestalRepositoryProvider) {
    this.module = module;
    this.sceneEditScenePedestalRepositoryProvider = sceneEditScenePedestalRepositoryProvider;
  }

  @Override
  public EditSceneRepository get() {
    // The pedestal repository is resolved first; if its provider throws, for example on a null
    // from its own module method, provideEditSceneRepository is never reached.
    return provideEditSceneRepository(module, sceneEditScenePedestalRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideEditSceneRepositoryFactory create(RepositoryModule module,
      Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> sceneEditScenePedestalRepositoryProvider) {
    return new RepositoryModule_ProvideEditSceneRepositoryFactory(module, sceneEditScenePedestalRepositoryProvider);
  }

  public static EditSceneRepository provideEditSceneRepository(RepositoryModule instance,
      EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> sceneEditScenePedestalRepository) {
    EditSceneRepository repository = instance.provideEditSceneRepository(sceneEditScenePedestalRepository);
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
