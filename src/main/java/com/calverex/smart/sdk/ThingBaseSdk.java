package com.calverex.smart.sdk;

import android.app.Application;

import com.calverex.smart.api.MicroContext;

/** What every SDK entry shares: the application, the event bus, the account's region and place. */
public class ThingBaseSdk {
    private static final ThingEventBus EVENT_BUS = new ThingEventBus();
    protected static volatile Application sApplication;
    protected static volatile boolean sDebug;
    protected static volatile boolean sForeignAccount;
    protected static volatile double sLat;
    protected static volatile double sLon;

    public static Application getApplication() {
        return sApplication != null ? sApplication : MicroContext.getApplication();
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static ThingEventBus getEventBus() {
        return EVENT_BUS;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static boolean isForeignAccount() {
        return sForeignAccount;
    }

    public static void setForeignAccount(boolean foreignAccount) {
        sForeignAccount = foreignAccount;
    }

    public static void setLatAndLong(String lat, String lon) {
        try {
            double parsedLat = Double.parseDouble(lat);
            double parsedLon = Double.parseDouble(lon);
            sLat = parsedLat;
            sLon = parsedLon;
        } catch (RuntimeException ignored) {
            // a place that is not a number leaves the last one
        }
    }

    public static double getLatitude() {
        return sLat;
    }

    public static double getLongitude() {
        return sLon;
    }
}
