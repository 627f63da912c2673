/*
 * Callback taking a view and an int; AdapterItemClickListener passes the icon view and the item
 * type.
 */
package com.syverio.sharelib.callback;

import android.view.View;

public interface ShareItemClickListener {
    void onItemClick(View view, int i);
}
