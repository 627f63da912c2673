/*
 * Listener that receives a non-null IShowDialog through canShow.
 */
package com.calverex.smart.scene.business.interfaces;

import org.jetbrains.annotations.NotNull;

public interface ILoadDataListener {
    void canShow(@NotNull IShowDialog showDialog);
}
