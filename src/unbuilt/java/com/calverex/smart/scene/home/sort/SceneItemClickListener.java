/*
 * Click handler whose action code chooses which view holder callback receives the click, together
 * with the holder, the item and the clicked view.
 */
package com.calverex.smart.scene.home.sort;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem;

public final class SceneItemClickListener implements View.OnClickListener {

    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public SceneItemClickListener(RecyclerView.ViewHolder sceneSortViewHolder, Object normalScene, int i) {
        this.action = i;
        this.holder = sceneSortViewHolder;
        this.item = normalScene;
    }

    @Override
    public final void onClick(View view) {
        // The casts depend on the action. Action 0 needs a SceneSortViewHolder with a NormalScene,
        // and 1 needs an automation holder with a NormalSceneChooseItem. Any other value needs a
        // manual holder with the same item type, and a mismatched pair throws ClassCastException.
        switch (this.action) {
            case 0:
                SceneSortViewHolder.onDeleteClick((SceneSortViewHolder) holder, (NormalScene) item, view);
                return;
            case 1:
                NormalAutomationManageViewHolder.onCardClick((NormalAutomationManageViewHolder) holder, (NormalSceneChooseItem) item, view);
                return;
            default:
                NormalManualManageViewHolder.onManualClick((NormalManualManageViewHolder) holder, (NormalSceneChooseItem) item, view);
        }
    }
}
