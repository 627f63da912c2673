package com.calverex.smart.device.cynerio.usecase.provider;

import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;
import com.calverex.smart.device.cynerio.usecase.api.usecase.IDevCyneRioUsecase;
import com.calverex.smart.device.cynerio.usecase.usecase.DefaultDevCyneRioUsecase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Desc:  提供离线提醒用例
 */
@Module
@InstallIn(SingletonComponent.class)
public final class UsecaseProvider {

    // The default usecase over the app's single offline-reminder repository.
    @Provides
    @Singleton
    @NotNull
    public final IDevCyneRioUsecase providerCyneRioUsecase(@NotNull ICyneRioRepository repository) {
        return new DefaultDevCyneRioUsecase(repository);
    }
}
