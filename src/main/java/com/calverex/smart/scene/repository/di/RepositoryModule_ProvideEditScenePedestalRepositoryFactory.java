/*
 * Supplies the EditScenePedestalRepository parameterized on SceneCondition, SceneAction and
 * NormalScene, and needs nothing but the module. The three type arguments are fixed here, so the
 * module method must return exactly that parameterization.
 * RepositoryModule_ProvideEditSceneRepositoryFactory takes this same type through a Provider.
 * get() and the static helper share the null check.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideEditScenePedestalRepositoryFactory implements Factory<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideEditScenePedestalRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> get() {
    return provideEditScenePedestalRepository(module);
  }

  public static RepositoryModule_ProvideEditScenePedestalRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideEditScenePedestalRepositoryFactory(module);
  }

  public static EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> provideEditScenePedestalRepository(
      RepositoryModule instance) {
    // Invoked again on every get(), because this class keeps no instance; a null return triggers
    // the NullPointerException below.
    EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> repository = instance.provideEditScenePedestalRepository();
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
