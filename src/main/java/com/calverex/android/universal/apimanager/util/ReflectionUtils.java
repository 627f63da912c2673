/*
 * Looks up a field or a public method by name, makes it accessible, and then reads, writes or
 * invokes it. Lookup and access failures become a null result or a debug log instead of an
 * exception. Callers first get a Field or Method from getField or getMethod, then pass it to
 * getValue, setValue or invokeMethod.
 */
package com.calverex.android.universal.apimanager.util;

import com.calverex.utilscore.logger.ThingLogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
    private static final String TAG = ReflectionUtils.class.getSimpleName();

    /**
     * getDeclaredField only sees fields declared on clazz itself, not inherited ones. A missing
     * field returns null, so callers should check the result before passing it to getValue or
     * setValue.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * getMethods covers public methods, including inherited ones. The first name match wins
     * whatever its parameter types, so overloads with the same name are not told apart.
     */
    public static Method getMethod(Class<?> clazz, String methodName) {
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            if (m.getName().equals(methodName)) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    /**
     * A null method is ignored. Access failures and exceptions thrown by the target method are
     * only logged at debug level, so the caller cannot tell success from failure.
     */
    public static void invokeMethod(Object obj, Method m, Object... arguments) {
        if (m == null) {
            return;
        }

        try {
            m.invoke(obj, arguments);
        } catch (IllegalAccessException e) {
            ThingLogUtil.d(TAG, "Can't invoke method using reflection: " + e.getMessage());
        } catch (InvocationTargetException e) {
            ThingLogUtil.d(TAG, "Can't invoke method using reflection: " + e.getMessage());
        }
    }

    /**
     * Returns null both when access fails and when the field really holds null.
     */
    public static Object getValue(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
        }
        return null;
    }

    public static void setValue(Field field, Object obj, Object value) {
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            ThingLogUtil.d(TAG, "Can't set field using reflection: " + e.getMessage());
        }
    }
}
