/*
 * A click listener that passes every click to CategoryCache.handleClick, together with the owner
 * it holds.
 */
package com.qiyukf;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {

    public final CategoryCache owner;

    public OwnerClickListener(CategoryCache owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        CategoryCache.handleClick(this.owner);
    }
}
