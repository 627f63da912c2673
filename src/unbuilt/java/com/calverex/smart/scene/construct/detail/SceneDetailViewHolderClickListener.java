/*
 * Click listener for a SceneDetailViewHolder. It forwards the holder and clicked view either to
 * the item handler or to the sub-view handler.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

public final class SceneDetailViewHolderClickListener implements View.OnClickListener {
    public final int type;
    public final SceneDetailViewHolder holder;

    public SceneDetailViewHolderClickListener(SceneDetailViewHolder sceneDetailViewHolder, int i) {
        this.type = i;
        this.holder = sceneDetailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 means a click on the whole item; any other code is treated as a sub-view click.
        switch (type) {
            case 0:
                SceneDetailViewHolder.onItemClick(holder, view);
                return;
            default:
                SceneDetailViewHolder.onSubViewClick(holder, view);
                return;
        }
    }
}
