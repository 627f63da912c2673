/*
 * Builds OfflineDeviceListModel instances for Dagger from one provider of
 * LoadOfflineDeviceUserCase. On each call, get asks the provider for a value and passes it to
 * newInstance, which calls the model's constructor. create is the static way to build the factory.
 */
package com.calverex.smart.scene.home.offline;

import com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineDeviceListModel_Factory implements Factory<OfflineDeviceListModel> {
  private final Provider<LoadOfflineDeviceUserCase> offlineDeviceUserCaseProvider;

  public OfflineDeviceListModel_Factory(
      Provider<LoadOfflineDeviceUserCase> offlineDeviceUserCaseProvider) {
    this.offlineDeviceUserCaseProvider = offlineDeviceUserCaseProvider;
  }

  @Override
  public OfflineDeviceListModel get() {
    // Nothing is cached, so each call yields a new model; whether the use case is shared depends
    // on the provider's scope.
    return newInstance(offlineDeviceUserCaseProvider.get());
  }

  public static OfflineDeviceListModel_Factory create(
      Provider<LoadOfflineDeviceUserCase> offlineDeviceUserCaseProvider) {
    return new OfflineDeviceListModel_Factory(offlineDeviceUserCaseProvider);
  }

  public static OfflineDeviceListModel newInstance(
      LoadOfflineDeviceUserCase offlineDeviceUserCase) {
    return new OfflineDeviceListModel(offlineDeviceUserCase);
  }
}
