// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an instance made by its factory on
//   first use.
package com.qiyukf;

public class LazyHolder<T> {
    private final InstanceFactory factory;
    private volatile T instance;

    public LazyHolder(InstanceFactory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public T getProvider() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = (T) factory.call();
                }
            }
        }
        return instance;
    }
}
