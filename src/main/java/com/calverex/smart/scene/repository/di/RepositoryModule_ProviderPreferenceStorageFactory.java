/*
 * Wraps RepositoryModule.providerPreferenceStorage as a Dagger Factory of PreferenceStorage.
 * create() or the constructor binds a module, and get() hands that module to the static
 * providerPreferenceStorage, which calls the module and checks the result. No value is cached
 * here, so each get() reaches the module again.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.repository.api.PreferenceStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProviderPreferenceStorageFactory implements Factory<PreferenceStorage> {
  private final RepositoryModule module;

  public RepositoryModule_ProviderPreferenceStorageFactory(RepositoryModule module) {
    this.module = module;
  }

  public static PreferenceStorage providerPreferenceStorage(RepositoryModule instance) {
    PreferenceStorage storage = instance.providerPreferenceStorage();
    // A null from the module throws a NullPointerException with this message, so a missing storage
    // is reported at the point of provision.
    Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }

  @Override
  public PreferenceStorage get() {
    return providerPreferenceStorage(module);
  }

  public static RepositoryModule_ProviderPreferenceStorageFactory create(RepositoryModule module) {
    return new RepositoryModule_ProviderPreferenceStorageFactory(module);
  }
}
