/*
 * Builds DefaultEditSceneRepository for Dagger around an EditScenePedestalRepository typed on
 * SceneCondition, SceneAction and NormalScene. The provider given to the constructor or to
 * create() is kept, and each get() obtains a pedestal repository from it and passes it to
 * newInstance, which calls the repository constructor. The type arguments must match exactly,
 * because a provider for a pedestal repository with other type arguments is a different type and
 * will not compile here.
 */
package com.calverex.smart.scene.repository.repository;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultEditSceneRepository_Factory implements Factory<DefaultEditSceneRepository> {
  private final Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> editScenePedestalRepositoryProvider;

  public DefaultEditSceneRepository_Factory(
      Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> editScenePedestalRepositoryProvider) {
    this.editScenePedestalRepositoryProvider = editScenePedestalRepositoryProvider;
  }

  @Override
  public DefaultEditSceneRepository get() {
    // A new DefaultEditSceneRepository is made on every get(), and whether those repositories
    // share one pedestal repository depends on the provider's binding.
    return newInstance(editScenePedestalRepositoryProvider.get());
  }

  public static DefaultEditSceneRepository_Factory create(
      Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> editScenePedestalRepositoryProvider) {
    return new DefaultEditSceneRepository_Factory(editScenePedestalRepositoryProvider);
  }

  public static DefaultEditSceneRepository newInstance(
      EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> editScenePedestalRepository) {
    return new DefaultEditSceneRepository(editScenePedestalRepository);
  }
}
