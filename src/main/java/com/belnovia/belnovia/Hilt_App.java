package com.belnovia.belnovia;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.calverex.smart.device.cynerio.data.provider.RepositoryProvider;
import com.calverex.smart.device.cynerio.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.cynerio.usecase.provider.UsecaseProvider;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.repository.di.RepositoryModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Application base that creates the app's singleton Hilt component and injects App through it.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {

    private boolean injected = false;

    /**
     * The component is built on first use, with the six modules that the singleton component takes.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new DaggerApp_HiltComponents_SingletonC.SingletonCImpl(new AppModule(),
                    new ApplicationContextModule(Hilt_App.this), new DispatcherProvider(),
                    new RepositoryModule(), new RepositoryProvider(), new UsecaseProvider());
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before App's own onCreate code.
        this.hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        if (!injected) {
            this.injected = true;
            ((App_GeneratedInjector) this.generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
        }
    }
}
