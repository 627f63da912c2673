/*
 * Two-outcome callback whose varargs let success and failure each carry any number of values.
 */
package com.calverex.smart.scene.edit.plug.api.rn;

import org.jetbrains.annotations.NotNull;

public interface Callback {
    void success(@NotNull Object... result);
    void failure(@NotNull Object... error);
}
