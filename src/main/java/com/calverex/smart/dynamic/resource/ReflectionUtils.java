/*
 * Wraps Java reflection lookups and accesses so callers get null or a silent no-op instead of
 * checked exceptions. getField and getMethod find a member and make it accessible, and getValue,
 * setValue and invokeMethod then use that member on a target object.
 */
package com.calverex.smart.dynamic.resource;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {

    private static final String TAG = "ReflectionUtils";

    public ReflectionUtils() {
    }

    /**
     * Looks only at fields declared by clazz itself, not inherited ones, and returns null when no
     * such field exists.
     */
    public static Field getField(Class clazz, String name) {
        Field field = null;
        try {
            field = clazz.getDeclaredField(name);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
        return field;
    }

    /**
     * Searches public methods, inherited ones included, and returns the first whose name matches
     * regardless of parameter types, or null if none matches.
     */
    public static Method getMethod(Class clazz, String name) {
        Method[] methods = clazz.getMethods();
        Method method = null;
        for (Method method1 : methods) {
            if (method1.getName().equals(name)) {
                method = method1;
                method.setAccessible(true);
                break;
            }
        }
        return method;
    }

    /**
     * Returns null if access is refused, which callers cannot tell apart from a field whose value
     * is null.
     */
    public static Object getValue(Field field, Object object) {
        Object value = null;
        try {
            value = field.get(object);
        } catch (IllegalAccessException e) {
        }
        return value;
    }

    /**
     * A null method is skipped, and exceptions thrown by the invoked method are caught here and
     * not passed on.
     */
    public static void invokeMethod(Object instance, Method method, Object... args) {
        try {
            if (method != null) {
                method.invoke(instance, args);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void setValue(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
        }
    }
}
