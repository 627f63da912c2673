/*
 * Describes a named source of minor data that is itself a Runnable. It reports when it wants to be
 * triggered, can be torn down, and merges its data into a map of device UI beans keyed by string.
 */
package com.calverex.smart.device.list.api.data.minor;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IMinorDataRepository extends Runnable {
    /**
     * Each trigger constant is a distinct power of two (16, 256, 1 and 268435456), so the
     * constants could be OR-ed into one mask; for example, 16 | 256 gives 272, which has both
     * refresh bits set.
     */
    public final static int TRIGGER_WHEN_REFRESH_START = 16;
    public final static int TRIGGER_WHEN_REFRESH_END = 256;
    public final static int TRIGGER_WHEN_NETWORK_RESTORE = 1;
    public final static int TRIGGER_CUSTOM = 268435456;
    @NotNull
    IMinorDataRepository.Companion Companion = IMinorDataRepository.Companion.$$INSTANCE;

    @NotNull
    public abstract String name();

    public abstract int triggerTiming();

    public abstract void destroy();

    /**
     * The map's keys are strings and its values are HomeItemUIBean or a subtype, so an
     * implementation reads the beans and cannot insert new ones through this wildcard type.
     */
    public abstract void fusion(@NotNull Map<String, ? extends HomeItemUIBean> devList);

    /**
     * Repeats the interface constants on a singleton nested class, which callers reach through the
     * Companion field.
     */
    public static final class Companion {
        public final static int TRIGGER_WHEN_REFRESH_START = 16;
        public final static int TRIGGER_WHEN_REFRESH_END = 256;
        public final static int TRIGGER_WHEN_NETWORK_RESTORE = 1;
        public final static int TRIGGER_CUSTOM = 268435456;
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
