/*
 * Callback that carries only a clicked item's int position.
 */
package com.calverex.smart.activator.search.result.ui.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
