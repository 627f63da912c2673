/*
 * Wraps another factory so that each registry it returns already has the config set as its
 * listener and has had init called.
 */
package com.qiyukf;

class ConfiguringCallable implements InstanceFactory {
    public final RegistryConfig config;
    public final InstanceFactory delegate;

    public ConfiguringCallable(RegistryConfig config, InstanceFactory delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    @Override
    public Object call() {
        ServiceRegistry service = (ServiceRegistry) this.delegate.call();
        service.setListener(this.config);
        service.init();
        return service;
    }
}
