/*
 * Generic result callback whose varargs carry untyped values, so callers and implementers must
 * agree on argument count and order.
 */
package com.calverex.smart.scene.business.service;

import org.jetbrains.annotations.NotNull;

public interface Callback {

    void failure(@NotNull Object... args);

    void success(@NotNull Object... args);
}
