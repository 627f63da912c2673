/*
 * Supplies the room style handlers for the device list and holds the style name constants.
 */
package com.calverex.smart.device.list.api.ui;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 首页设备列表样式相关的注册
 */
public interface IDeviceListStyleProvider {

    @NotNull
    String STYLE_GRID = "TYPE_MULTI";

    @NotNull
    String STYLE_LINEAR = "TYPE_FEW";

    @NotNull
    String STYLE_NONE = "none";

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * 供应房间样式处理器集合
     */
    @NotNull
    List<IRoomStyleHandler> providerStyleHandlers();

    /**
     * Companion repeats the three constants with the same values, and COMPANION reaches its single
     * instance; change both copies together or they drift apart.
     */
    final class Companion {

        @NotNull
        public static final String STYLE_GRID = "TYPE_MULTI";

        @NotNull
        public static final String STYLE_LINEAR = "TYPE_FEW";

        @NotNull
        public static final String STYLE_NONE = "none";

        public static final Companion $$INSTANCE = new Companion();

        /**
         * The private constructor leaves $$INSTANCE as the only instance.
         */
        private Companion() {
            super();
        }
    }
}
