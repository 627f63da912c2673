/*
 * Carries the settings for DynamicResource.init: the strings loader, refresh interceptor, debug
 * mode manager, custom resource and a persist flag. Instances come only from Builder.build, which
 * copies the builder's current values, so changing a builder after build does not affect configs
 * already built. getDefault returns a config with persist true and every collaborator null. There
 * are no setters, so a config's values stay as built.
 */
package com.calverex.smart.dynamic.resource;

import com.calverex.smart.dynamic.resource.api.IThingResource;

public class DynamicResourceConfig {

    /**
     * Defaults to true, the same default the builder uses.
     */
    private boolean persist = true;
    private DynamicResource.ResourceLoader stringsLoader;
    private DynamicResource.IDynamicInterceptor interceptor;
    /**
     * 调试模式管理器
     */
    private DebugModeManager debugModeManager;

    private IThingResource customResource;

    /**
     * Builds a new instance on every call; DynamicResource.init(Context) uses it when no config is
     * given.
     */
    public static DynamicResourceConfig getDefault() {
        return new Builder().persist(true).build();
    }

    /**
     * Private so configs can only be obtained through Builder.build or getDefault.
     */
    private DynamicResourceConfig() {
    }

    public IThingResource getCustomResource() {
        return customResource;
    }

    public DebugModeManager getDebugModeManager() {
        return debugModeManager;
    }

    public DynamicResource.IDynamicInterceptor getInterceptor() {
        return interceptor;
    }

    public DynamicResource.ResourceLoader getStringsLoader() {
        return stringsLoader;
    }

    public boolean isPersist() {
        return persist;
    }

    public static class Builder {

        /**
         * These defaults mirror the config's, so build() on a fresh Builder gives the same values
         * as getDefault().
         */
        private boolean persist = true;
        private DynamicResource.ResourceLoader stringsLoader;
        private DynamicResource.IDynamicInterceptor interceptor;
        /**
         * 调试模式管理器
         */
        private DebugModeManager debugModeManager;

        private IThingResource customResource;


        /**
         * Copies field by field into a new config, so the builder can be reused to build further
         * configs.
         */
        public DynamicResourceConfig build() {
            DynamicResourceConfig config = new DynamicResourceConfig();
            config.persist = this.persist;
            config.stringsLoader = this.stringsLoader;
            config.interceptor = this.interceptor;
            config.debugModeManager = this.debugModeManager;
            config.customResource = this.customResource;
            return config;
        }

        /**
         * Each setter stores one value and returns this so calls can be chained.
         */
        public Builder customResource(IThingResource customResource) {
            this.customResource = customResource;
            return this;
        }

        public Builder debugModeManager(DebugModeManager debugModeManager) {
            this.debugModeManager = debugModeManager;
            return this;
        }

        public Builder interceptor(DynamicResource.IDynamicInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder persist(boolean persist) {
            this.persist = persist;
            return this;
        }

        public Builder stringsLoader(DynamicResource.ResourceLoader stringsLoader) {
            this.stringsLoader = stringsLoader;
            return this;
        }


    }
}
