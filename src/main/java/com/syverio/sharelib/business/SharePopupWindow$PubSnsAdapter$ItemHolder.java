/*
 * A RecyclerView view holder whose only constructor passes a null item view to the superclass.
 */
package com.syverio.sharelib.business;

import androidx.recyclerview.widget.RecyclerView;

public class SharePopupWindow$PubSnsAdapter$ItemHolder extends RecyclerView.ViewHolder {

    protected SharePopupWindow$PubSnsAdapter$ItemHolder() {
        super(null);
    }
}
