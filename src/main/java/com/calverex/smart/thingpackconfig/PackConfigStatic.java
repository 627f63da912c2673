/*
 * Resolves configuration keys to public static fields by reflection. It looks first in registered
 * delegate classes, newest first, then in a default class that is loaded by name once. The Field
 * found for each key is cached, but its value is read fresh on every call. A missing field, a type
 * mismatch or any reflection failure gives back the caller's default.
 */
package com.calverex.smart.thingpackconfig;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class PackConfigStatic {

    private static final String DEFAULT_CLZ_NAME = "com.smart.app.ThingNGConfig";
    private static Class<?> DEFAULT_CLZ;
    /**
     * Volatile, so a thread that sees true also sees the DEFAULT_CLZ written before it. It is set
     * to true even when the class is missing, so the load is attempted only once.
     */
    private static volatile boolean initCalled = false;

    private final CopyOnWriteArrayList<Class<?>> delegates = new CopyOnWriteArrayList<>();
    /**
     * Maps each key to its Field only. Keys with no matching field are never stored, so their
     * search repeats on every call.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private static Class<?> getDefaultClz() {
        Class<?> clz;
        if (initCalled) {
            clz = DEFAULT_CLZ;
        } else {
            synchronized (PackConfigStatic.class) {
                if (!initCalled) {
                    try {
                        DEFAULT_CLZ = Class.forName(DEFAULT_CLZ_NAME);
                    } catch (ClassNotFoundException e) {
                        L.w("PackConfig", "cannot find " + DEFAULT_CLZ_NAME);
                    }
                    initCalled = true;
                }
                clz = DEFAULT_CLZ;
            }
        }
        return clz;
    }

    public PackConfigStatic() {
    }

    private <T> T getConfig(String key, Class<T> type) {
        try {
            Field field = (Field) cache.get(key);
            if (field == null) {
                // later delegates take precedence over earlier ones
                for (int i = delegates.size() - 1; i >= 0; i--) {
                    try {
                        field = delegates.get(i).getField(key);
                    } catch (NoSuchFieldException ignore) {
                        field = null;
                    }
                    if (field != null) {
                        break;
                    }
                }
                if (field == null) {
                    Class<?> clz = getDefaultClz();
                    if (clz != null) {
                        try {
                            // getField also finds inherited public fields.
                            field = clz.getField(key);
                        } catch (NoSuchFieldException ignore) {
                            field = null;
                        }
                    }
                }

                if (field != null) {
                    field.setAccessible(true);
                    cache.put(key, field);
                }
            }
            if (field != null) {
                // A null receiver works only for static fields; an instance field throws here,
                // lands in the catch below, and the method returns null.
                Object value = field.get(null);
                // A field of another type fails this cast. For example, a long field read through
                // valueInteger throws ClassCastException, is logged, and the caller gets the
                // default. Primitive boolean and int fields come back boxed from get, so they
                // match Boolean and Integer.
                return type.cast(value);
            }
        } catch (Throwable e) {
            L.e("PackConfig", new StringBuilder().append("cannot find field  ").append(key).append(" ").append(e.getMessage()).toString());
        }
        return null;
    }

    public void addValueDelegate(Class<?> sub) {
        delegates.add(sub);
        // The cache is cleared because the new delegate may shadow a field already cached from an
        // older delegate or from the default class.
        cache.clear();
    }

    public boolean valueBoolean(String key, boolean defaultValue) {
        Boolean value = getConfig(key, Boolean.class);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public int valueInteger(String key, int defaultValue) {
        Integer value = getConfig(key, Integer.class);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public Boolean valueBooleanObj(String key, Boolean defaultValue) {
        Boolean value = getConfig(key, Boolean.class);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public Integer valueIntegerObj(String key, Integer defaultValue) {
        Integer value = getConfig(key, Integer.class);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public String valueString(String key, String defaultValue) {
        String value = getConfig(key, String.class);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }
}
