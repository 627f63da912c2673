package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseViewHolder;

/**
 * Answer to disabling an automation from its row. Success records the new state on the scene; a
 * failure redraws the row, so its switch shows the state the scene still has.
 */
class SceneAutoGridAdapter$2 implements IResultCallback<Boolean> {
    public final SceneAutoGridAdapter adapter;
    public final BaseViewHolder holder;

    SceneAutoGridAdapter$2(SceneAutoGridAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Boolean result) {
        NormalScene scene = (NormalScene) adapter.getItem(holder.getAdapterPosition());
        if (scene != null) {
            scene.setEnabled(false);
        }
        adapter.activity.showToast("自动化已关闭");
    }

    @Override
    public final void onError(String errorCode, String errorMessage) {
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.activity.showToast(errorMessage);
    }
}
