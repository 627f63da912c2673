/*
 * Builds IDevCyneRioUsecase instances for dependency injection by asking a UsecaseProvider module
 * to create one from a repository. get() takes a repository from the injected Provider and passes
 * it, with the module, to the static helper, which rejects a null result. create() is the entry
 * point for wiring this factory.
 */
package com.calverex.smart.device.cynerio.usecase.provider;

import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;
import com.calverex.smart.device.cynerio.usecase.api.usecase.IDevCyneRioUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UsecaseProvider_ProviderCyneRioUsecaseFactory implements Factory<IDevCyneRioUsecase> {
  private final UsecaseProvider module;

  private final Provider<ICyneRioRepository> repositoryProvider;

  public UsecaseProvider_ProviderCyneRioUsecaseFactory(UsecaseProvider module,
      Provider<ICyneRioRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static IDevCyneRioUsecase providerCyneRioUsecase(UsecaseProvider instance,
      ICyneRioRepository repository) {
    IDevCyneRioUsecase usecase = instance.providerCyneRioUsecase(repository);
    // A module method that returns null fails here with a NullPointerException, because the method
    // is not marked @Nullable.
    Objects.requireNonNull(usecase, "Cannot return null from a non-@Nullable @Provides method");
    return usecase;
  }

  @Override
  public IDevCyneRioUsecase get() {
    // repositoryProvider.get() runs on every call, so whether the repository is shared depends on
    // that provider's scope.
    return providerCyneRioUsecase(module, repositoryProvider.get());
  }

  public static UsecaseProvider_ProviderCyneRioUsecaseFactory create(
      UsecaseProvider module, Provider<ICyneRioRepository> repositoryProvider) {
    return new UsecaseProvider_ProviderCyneRioUsecaseFactory(module, repositoryProvider);
  }
}
