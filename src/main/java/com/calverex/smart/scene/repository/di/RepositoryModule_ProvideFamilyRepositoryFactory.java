/*
 * Supplies a FamilySettingRepository backed by a SceneDataBase, through
 * RepositoryModule.provideFamilyRepository. When the database provider is the SceneDataBase
 * factory in this package, asking for this repository also runs provideSceneDb, which needs a
 * Context. Nothing is resolved until get(), which goes through the static helper that checks for
 * null.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.repository.api.FamilySettingRepository;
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
public final class RepositoryModule_ProvideFamilyRepositoryFactory implements Factory<FamilySettingRepository> {
  private final RepositoryModule module;

  private final Provider<SceneDataBase> sceneDbProvider;

  public RepositoryModule_ProvideFamilyRepositoryFactory(RepositoryModule module,
      Provider<SceneDataBase> sceneDbProvider) {
    this.module = module;
    this.sceneDbProvider = sceneDbProvider;
  }

  @Override
  public FamilySettingRepository get() {
    // Nothing is cached here: every call resolves the database provider and calls the module
    // method again.
    return provideFamilyRepository(module, sceneDbProvider.get());
  }

  public static RepositoryModule_ProvideFamilyRepositoryFactory create(RepositoryModule module,
      Provider<SceneDataBase> sceneDbProvider) {
    return new RepositoryModule_ProvideFamilyRepositoryFactory(module, sceneDbProvider);
  }

  public static FamilySettingRepository provideFamilyRepository(RepositoryModule instance,
      SceneDataBase sceneDb) {
    FamilySettingRepository repository = instance.provideFamilyRepository(sceneDb);
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
