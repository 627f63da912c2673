package com.calverex.smart.device.cynerio.data.provider;

import com.calverex.smart.device.cynerio.data.OfflineBusiness;
import com.calverex.smart.device.cynerio.data.repository.CyneRioRepository;
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Desc:  提供离线提醒数据仓库
 */
@Module
@InstallIn(SingletonComponent.class)
public final class RepositoryProvider {

    // One repository for the whole app; it talks to the offline-reminder API through the business.
    @Provides
    @Singleton
    @NotNull
    public final ICyneRioRepository providerCyneRioRepository(@NotNull OfflineBusiness business) {
        return new CyneRioRepository(business);
    }
}
