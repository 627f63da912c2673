/*
 * Dagger factory that builds EffectivePeriodViewModel from three use-case providers. get() pulls a
 * value from each provider on every call and hands the three to newInstance, which calls the view
 * model's constructor. Whether use cases are shared between view models is therefore left to the
 * providers. create() only wraps the constructor, and newInstance builds a view model directly
 * from ready instances.
 */
package com.calverex.smart.scene.construct.extension;

import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase;
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase;
import com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EffectivePeriodViewModel_Factory implements Factory<EffectivePeriodViewModel> {
    private final Provider<FamilySettingUseCase> familySettingUseCaseProvider;
    private final Provider<LocateCityByCityIdUseCase> locateCityByCityIdUseCaseProvider;
    private final Provider<LocateCityByCoordinateUseCase> locateCityByCoordinateUseCaseProvider;

    /**
     * Parameters come in the order coordinate lookup, city-id lookup, family setting, which
     * differs from the field declaration order. get() and newInstance keep this constructor order.
     */
    public EffectivePeriodViewModel_Factory(Provider<LocateCityByCoordinateUseCase> provider, Provider<LocateCityByCityIdUseCase> provider2, Provider<FamilySettingUseCase> provider3) {
        this.locateCityByCoordinateUseCaseProvider = provider;
        this.locateCityByCityIdUseCaseProvider = provider2;
        this.familySettingUseCaseProvider = provider3;
    }

    @Override
    public EffectivePeriodViewModel get() {
        // Each call asks every provider once and builds a new view model, so two get() calls yield
        // two distinct instances.
        return newInstance(this.locateCityByCoordinateUseCaseProvider.get(), this.locateCityByCityIdUseCaseProvider.get(), this.familySettingUseCaseProvider.get());
    }

    public static EffectivePeriodViewModel_Factory create(Provider<LocateCityByCoordinateUseCase> provider, Provider<LocateCityByCityIdUseCase> provider2, Provider<FamilySettingUseCase> provider3) {
        return new EffectivePeriodViewModel_Factory(provider, provider2, provider3);
    }

    public static EffectivePeriodViewModel newInstance(LocateCityByCoordinateUseCase locateCityByCoordinateUseCase, LocateCityByCityIdUseCase locateCityByCityIdUseCase, FamilySettingUseCase familySettingUseCase) {
        return new EffectivePeriodViewModel(locateCityByCoordinateUseCase, locateCityByCityIdUseCase, familySettingUseCase);
    }
}
