/*
 * Holds a single process-wide flag, false at first and set to true by setupMemory; getInstance
 * creates the one instance lazily on its first call.
 */
package com.calverex.smart.panel.react_native.utils;

public class ConstructLocalInfoHelper {
    private static ConstructLocalInfoHelper sInstance;
    private boolean mMemoryValidated;
    public static final String RESTORE_LOCAL_INFO_FLAG = "restore";

    public static ConstructLocalInfoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ConstructLocalInfoHelper();
        }
        return sInstance;
    }

    private ConstructLocalInfoHelper() {
    }

    public boolean isMemoryValidated() {
        return this.mMemoryValidated;
    }

    public void setupMemory() {
        // Nothing here resets the flag, so once set it stays true for the life of the instance.
        this.mMemoryValidated = true;
    }
}
