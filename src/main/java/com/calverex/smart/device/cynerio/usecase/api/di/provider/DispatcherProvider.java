/*
 * Dagger module installed in the application-wide SingletonComponent that exposes the four
 * standard kotlinx Dispatchers objects. All four methods return CoroutineDispatcher, so only their
 * qualifier annotations tell them apart, and each injection point must carry the matching
 * qualifier. @Singleton makes the component keep one instance per qualifier.
 */
package com.calverex.smart.device.cynerio.usecase.api.di.provider;

import com.calverex.smart.device.cynerio.usecase.api.di.qualifiers.DefaultDispatcher;
import com.calverex.smart.device.cynerio.usecase.api.di.qualifiers.IoDispatcher;
import com.calverex.smart.device.cynerio.usecase.api.di.qualifiers.MainDispatcher;
import com.calverex.smart.device.cynerio.usecase.api.di.qualifiers.UnconfinedDispatcher;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * Desc:  提供协程调度器
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DispatcherProvider {

    @Provides
    @Singleton
    @MainDispatcher
    @NotNull
    public final CoroutineDispatcher providerMainDispatcher(){
        return Dispatchers.getMain();
    }

    @Provides
    @Singleton
    @DefaultDispatcher
    @NotNull
    public final CoroutineDispatcher providerDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Provides
    @Singleton
    @IoDispatcher
    @NotNull
    public final CoroutineDispatcher providerIoDispatcher() {
        return Dispatchers.getIO();
    }

    @Provides
    @Singleton
    @UnconfinedDispatcher
    @NotNull
    public final CoroutineDispatcher providerUnconfinedDispatcher(){
        // Dispatchers.Unconfined runs a coroutine in the caller's thread until its first
        // suspension, then resumes in whatever thread resumed it.
        return Dispatchers.getUnconfined();
    }
}
