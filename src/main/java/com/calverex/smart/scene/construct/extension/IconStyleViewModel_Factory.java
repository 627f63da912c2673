/*
 * Dagger factory for IconStyleViewModel, built from a load use case and a generate use case. get()
 * reads both providers on each call and passes the results to newInstance, which calls the view
 * model constructor. create() only wraps the two providers in a new factory.
 */
package com.calverex.smart.scene.construct.extension;

import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IconStyleViewModel_Factory implements Factory<IconStyleViewModel> {
    private final Provider<GenerateIconStyleUseCase> generateIconStyleUseCaseProvider;
    private final Provider<LoadIconStyleUseCase> loadIconStyleUseCaseProvider;

    /**
     * The load provider comes first and the generate provider second, the reverse of the field
     * declaration order; get() and newInstance keep this order.
     */
    public IconStyleViewModel_Factory(Provider<LoadIconStyleUseCase> provider, Provider<GenerateIconStyleUseCase> provider2) {
        this.loadIconStyleUseCaseProvider = provider;
        this.generateIconStyleUseCaseProvider = provider2;
    }

    @Override
    public IconStyleViewModel get() {
        // Builds a new view model on every call. Whether the use cases are shared depends entirely
        // on their providers.
        return newInstance(this.loadIconStyleUseCaseProvider.get(), this.generateIconStyleUseCaseProvider.get());
    }

    public static IconStyleViewModel_Factory create(Provider<LoadIconStyleUseCase> provider, Provider<GenerateIconStyleUseCase> provider2) {
        return new IconStyleViewModel_Factory(provider, provider2);
    }

    public static IconStyleViewModel newInstance(LoadIconStyleUseCase loadIconStyleUseCase, GenerateIconStyleUseCase generateIconStyleUseCase) {
        return new IconStyleViewModel(loadIconStyleUseCase, generateIconStyleUseCase);
    }
}
