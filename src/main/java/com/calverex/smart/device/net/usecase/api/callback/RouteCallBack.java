/*
 * Lets a route request report failure through onFail with an integer code and message. The
 * Companion singleton, reachable through the interface field companion, exposes -1
 * (ERROR_INVALID_URL) and -2 (ERROR_NOT_SUPPORT) only through its getters, because the constants
 * are private.
 */
package com.calverex.smart.device.net.usecase.api.callback;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public interface RouteCallBack {
    void onFail(int errorCode,@NotNull String message);

    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion{
        private static final int ERROR_INVALID_URL = -1;
        private static final int ERROR_NOT_SUPPORT = -2;

        private Companion(){}
        public static final Companion INSTANCE = new Companion();

        public final int getERROR_INVALID_URL(){
            return  ERROR_INVALID_URL;
        }

        public final int getERROR_NOT_SUPPORT(){
            return  ERROR_NOT_SUPPORT;
        }

        @JvmStatic
        public static void getERROR_INVALID_URL$annotations(){}
        @JvmStatic
        public static void getERROR_NOT_SUPPORT$annotations(){}
    }
}
