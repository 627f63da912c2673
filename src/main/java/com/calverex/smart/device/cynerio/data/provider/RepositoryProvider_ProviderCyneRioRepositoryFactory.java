/*
 * Supplies an ICyneRioRepository to Dagger by passing an OfflineBusiness from businessProvider to
 * the RepositoryProvider module's providerCyneRioRepository method. get() and the static
 * providerCyneRioRepository follow that same path, so a caller that already holds a business
 * object can skip the Provider.
 */
package com.calverex.smart.device.cynerio.data.provider;

import com.calverex.smart.device.cynerio.data.OfflineBusiness;
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryProvider_ProviderCyneRioRepositoryFactory implements Factory<ICyneRioRepository> {
  private final RepositoryProvider module;

  private final Provider<OfflineBusiness> businessProvider;

  public RepositoryProvider_ProviderCyneRioRepositoryFactory(RepositoryProvider module,
      Provider<OfflineBusiness> businessProvider) {
    this.module = module;
    this.businessProvider = businessProvider;
  }

  @Override
  public ICyneRioRepository get() {
    // Nothing is cached here: each get() asks businessProvider again and calls the module again,
    // so whether one repository is shared depends on the module and on any scoping wrapped around
    // this factory.
    return providerCyneRioRepository(module, businessProvider.get());
  }

  public static RepositoryProvider_ProviderCyneRioRepositoryFactory create(
      RepositoryProvider module, Provider<OfflineBusiness> businessProvider) {
    return new RepositoryProvider_ProviderCyneRioRepositoryFactory(module, businessProvider);
  }

  public static ICyneRioRepository providerCyneRioRepository(
      RepositoryProvider instance, OfflineBusiness business) {
    ICyneRioRepository repository = instance.providerCyneRioRepository(business);
    // A null from the module stops here with a NullPointerException instead of being injected,
    // because the binding is not marked @Nullable.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
