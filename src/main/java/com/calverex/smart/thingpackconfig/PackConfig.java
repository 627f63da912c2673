/*
 * Reads configuration values in two layers. The static layer is backed by public static fields
 * that PackConfigStatic finds. The dynamic layer is the "oem:config" path of a TangramApiService,
 * which is looked up once and then kept; a boolean resource can switch this layer off. getBoolean
 * and getString resolve the static value first and pass it as the fallback to the dynamic layer,
 * so a dynamic value wins whenever one exists. addValueDelegate and the static* methods touch only
 * the static layer.
 */
package com.calverex.smart.thingpackconfig;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;

import java.util.concurrent.atomic.AtomicReference;

public final class PackConfig {
    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
     */
    private static final AtomicReference<TangramApiService> serviceRef = new AtomicReference<>();
    private static final PackConfigStatic packConfigStatic = new PackConfigStatic();

    /**
     * 读取资源 @bool/close_oem_config_dynamic_update
     * 为 true 时表示关闭 OEM 动态配置,读取失败或无 Application 时返回 false
     */
    private static boolean isCloseOEMDynamic() {
        Context context = MicroContext.getApplication();
        if (context != null) {
            try {
                return context.getResources().getBoolean(R.bool.close_oem_config_dynamic_update);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static TangramApiService getService() {
        if (serviceRef.get() == null) {
            TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
            if (service != null) {
                // If two threads race, compareAndSet keeps the instance stored first, and both
                // threads then return that stored value.
                serviceRef.compareAndSet(null, service);
            }
        }
        return serviceRef.get();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Example: the static field holds false and the dynamic config holds true for the key, so
        // the result is true. With the dynamic layer disabled or no service, the result is false.
        boolean value = PackConfig.packConfigStatic.valueBoolean(key, defaultValue);
        // The resource is read again on every call; it is not cached.
        if (!isCloseOEMDynamic()) {
            TangramApiService service = getService();
            if (service != null) {
                value = service.path("oem:config").valueBoolean(key, value);
            }
        }
        return value;
    }

    public static String getString(String key, String defaultValue) {
        String value = PackConfig.packConfigStatic.valueString(key, defaultValue);
        if (!isCloseOEMDynamic()) {
            TangramApiService service = getService();
            if (service != null) {
                value = service.path("oem:config").valueString(key, value);
            }
        }
        return value;
    }

    public static void addValueDelegate(Class<?> sub) {
        PackConfig.packConfigStatic.addValueDelegate(sub);
    }

    public static boolean staticValueBoolean(String key, boolean defaultValue) {
        return PackConfig.packConfigStatic.valueBoolean(key, defaultValue);
    }

    public static Boolean staticValueBooleanObj(String key, Boolean defaultValue) {
        return PackConfig.packConfigStatic.valueBooleanObj(key, defaultValue);
    }

    public static int staticValueInteger(String key, int defaultValue) {
        return PackConfig.packConfigStatic.valueInteger(key, defaultValue);
    }

    public static Integer staticValueIntegerObj(String key, Integer defaultValue) {
        return PackConfig.packConfigStatic.valueIntegerObj(key, defaultValue);
    }

    public static String staticValueString(String key, String defaultValue) {
        return PackConfig.packConfigStatic.valueString(key, defaultValue);
    }
}
