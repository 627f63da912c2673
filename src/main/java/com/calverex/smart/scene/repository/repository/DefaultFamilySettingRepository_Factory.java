/*
 * Builds DefaultFamilySettingRepository for Dagger with the scene database as its only dependency.
 * The provider is kept from construction or create(). Each get() asks it for a database and passes
 * that to newInstance, which calls the repository constructor.
 */
package com.calverex.smart.scene.repository.repository;

import com.calverex.smart.scene.repository.db.SceneDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultFamilySettingRepository_Factory implements Factory<DefaultFamilySettingRepository> {
  private final Provider<SceneDataBase> sceneDbProvider;

  public DefaultFamilySettingRepository_Factory(Provider<SceneDataBase> sceneDbProvider) {
    this.sceneDbProvider = sceneDbProvider;
  }

  @Override
  public DefaultFamilySettingRepository get() {
    // Each call builds a new repository, and those repositories share a database only if the
    // provider returns the same object.
    return newInstance(sceneDbProvider.get());
  }

  public static DefaultFamilySettingRepository_Factory create(
      Provider<SceneDataBase> sceneDbProvider) {
    return new DefaultFamilySettingRepository_Factory(sceneDbProvider);
  }

  public static DefaultFamilySettingRepository newInstance(SceneDataBase sceneDb) {
    return new DefaultFamilySettingRepository(sceneDb);
  }
}
