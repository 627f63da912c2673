/*
 * Adapts RepositoryModule's scene-service method to Dagger's Factory interface. get() passes the
 * module held since construction to the static provideSceneService, which calls the module and
 * checks the result for null. The factory keeps no result of its own, so each get() calls the
 * module method again.
 */
package com.calverex.smart.scene.repository.di;

import com.calverex.smart.scene.api.ISceneService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSceneServiceFactory implements Factory<ISceneService> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSceneServiceFactory(RepositoryModule module) {
    this.module = module;
  }

  public static ISceneService provideSceneService(RepositoryModule instance) {
    ISceneService service = instance.provideSceneService();
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching whoever asked for the service.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  @Override
  public ISceneService get() {
    return provideSceneService(module);
  }

  public static RepositoryModule_ProvideSceneServiceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideSceneServiceFactory(module);
  }
}
