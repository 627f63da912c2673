/*
 * Supplies DefaultDevCyneRioUsecase objects to the injection graph. get() pulls a repository from
 * the stored provider and hands it to newInstance, which calls the constructor directly.
 */
package com.calverex.smart.device.cynerio.usecase.usecase;

import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates DefaultDevCyneRioUsecase by constructor injection of the repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultDevCyneRioUsecase_Factory implements Factory<DefaultDevCyneRioUsecase> {
  private final Provider<ICyneRioRepository> repositoryProvider;

  public DefaultDevCyneRioUsecase_Factory(
      Provider<ICyneRioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DefaultDevCyneRioUsecase get() {
    // Nothing is cached here: each get() builds a new use case and resolves the repository again
    // from the provider.
    return newInstance(repositoryProvider.get());
  }

  public static DefaultDevCyneRioUsecase_Factory create(
      Provider<ICyneRioRepository> repositoryProvider) {
    return new DefaultDevCyneRioUsecase_Factory(repositoryProvider);
  }

  public static DefaultDevCyneRioUsecase newInstance(
      ICyneRioRepository repository) {
    return new DefaultDevCyneRioUsecase(repository);
  }
}
