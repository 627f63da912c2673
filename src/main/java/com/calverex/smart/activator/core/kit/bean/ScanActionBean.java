/*
 * Serializable scan action pairing a nullable name with an untyped nullable payload; callers must
 * cast actionData to its runtime type.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Scan action object
 *
 */
public final class ScanActionBean implements Serializable {
    @Nullable
    private String actionName;
    /**
     * Serializing the bean requires this to be null or Serializable, else writeObject throws
     * NotSerializableException.
     */
    @Nullable
    private Object actionData;

    @Nullable
    public final String getActionName() {
        return actionName;
    }

    public final void setActionName(@Nullable String actionName) {
        this.actionName = actionName;
    }

    @Nullable
    public final Object getActionData() {
        return actionData;
    }

    public final void setActionData(@Nullable Object actionData) {
        this.actionData = actionData;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints actionData before actionName, the reverse of field order.
        return "ScanActionBean(actionData=" + actionData + ", actionName=" + actionName + ')';
    }
}
