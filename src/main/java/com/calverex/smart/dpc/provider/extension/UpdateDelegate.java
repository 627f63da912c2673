/*
 * Two callbacks for list items: viewInflated for a newly created view, and bindView to fill a view
 * with the bean at a position.
 */
package com.calverex.smart.dpc.provider.extension;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface UpdateDelegate<T> {
    void viewInflated(@NotNull View view);

    void bindView(int position, @NotNull View view, T bean);
}
