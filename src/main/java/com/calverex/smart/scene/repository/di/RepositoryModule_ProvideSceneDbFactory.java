/*
 * Supplies the SceneDataBase from an Android Context through RepositoryModule.provideSceneDb.
 * Several repository factories in this package take a Provider<SceneDataBase>, which this factory
 * can serve. get() resolves the Context, then the static helper calls the module and rejects null.
 */
package com.calverex.smart.scene.repository.di;

import android.content.Context;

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
public final class RepositoryModule_ProvideSceneDbFactory implements Factory<SceneDataBase> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideSceneDbFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SceneDataBase get() {
    return provideSceneDb(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideSceneDbFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSceneDbFactory(module, contextProvider);
  }

  public static SceneDataBase provideSceneDb(RepositoryModule instance, Context context) {
    // Runs on every get(); whether callers share one database object depends on the module method
    // or on whatever wraps this factory, not on this class.
    SceneDataBase base = instance.provideSceneDb(context);
    Objects.requireNonNull(base, "Cannot return null from a non-@Nullable @Provides method");
    return base;
  }
}
