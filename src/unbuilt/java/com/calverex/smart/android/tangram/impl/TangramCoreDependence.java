/*
 * Process-wide holder for services the host supplies (micro-context, logging, statistics), which
 * other tangram code fetches through getInstance(). Setters install the implementations. The
 * logging and statistics getters return null until they are set, while the micro-context getter
 * falls back to a compatible implementation that it builds lazily.
 */
package com.calverex.smart.android.tangram.impl;

import com.calverex.smart.thingtangramapi.TangramCoreDependenceInterface;

public class TangramCoreDependence implements TangramCoreDependenceInterface {

    private static volatile TangramCoreDependence sInstance;

    private MicroContextInterface microContextInterface;
    private LogUtilInterface logUtilInterface;
    private StatServiceInterface statServiceInterface;

    private MicroContextInterface compatibleMicroContext;

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static TangramCoreDependence getInstance() {
        if (sInstance == null) {
            synchronized (TangramCoreDependence.class) {
                if (sInstance == null) {
                    sInstance = new TangramCoreDependence();
                }
            }
        }
        return sInstance;
    }

    @Override
    public MicroContextInterface getMicroContextInterface() {
        // An injected context always wins. The fallback is used only while none is set, and the
        // field keeps it even after one is injected.
        if (microContextInterface != null) {
            return microContextInterface;
        }

        if (compatibleMicroContext == null) {
            compatibleMicroContext = new CompatibleMicroContext();
        }

        return compatibleMicroContext;
    }

    @Override
    public LogUtilInterface getLogUtilInterface() {
        return logUtilInterface;
    }

    @Override
    public StatServiceInterface getStatServiceInterface() {
        return statServiceInterface;
    }

    public void setLogUtilInterface(LogUtilInterface logUtil) {
        logUtilInterface = logUtil;
    }

    /**
     * Passing null makes getMicroContextInterface return the compatible fallback again.
     */
    public void setMicroContextInterface(MicroContextInterface context) {
        microContextInterface = context;
    }

    public void setStatServiceInterface(StatServiceInterface serviceInterface) {
        statServiceInterface = serviceInterface;
    }
}
