/*
 * Builds CyneRioRepository objects for Dagger through the constructor that takes an
 * OfflineBusiness. get() pulls the business from businessProvider and hands it to newInstance,
 * which code holding a business can also call directly.
 */
package com.calverex.smart.device.cynerio.data.repository;

import com.calverex.smart.device.cynerio.data.OfflineBusiness;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CyneRioRepository_Factory implements Factory<CyneRioRepository> {
  private final Provider<OfflineBusiness> businessProvider;

  public CyneRioRepository_Factory(Provider<OfflineBusiness> businessProvider) {
    this.businessProvider = businessProvider;
  }

  @Override
  public CyneRioRepository get() {
    // No caching happens here, so every get() constructs a new repository and queries the provider
    // again.
    return newInstance(businessProvider.get());
  }

  public static CyneRioRepository_Factory create(
      Provider<OfflineBusiness> businessProvider) {
    return new CyneRioRepository_Factory(businessProvider);
  }

  public static CyneRioRepository newInstance(OfflineBusiness business) {
    return new CyneRioRepository(business);
  }
}
