/*
 * Handles the automation switch in a scene grid item. When the scene's outOfWork is 0 and the
 * activity confirms its device is in the scene, the change goes to the scene service as enable or
 * disable. Otherwise the switch is flipped back and a toast is shown.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

public final class SceneAutoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SceneAutoGridAdapter adapter;
    public final NormalScene scene;
    public final BaseViewHolder holder;

    public SceneAutoCheckListener(SceneAutoGridAdapter adapter, NormalScene scene, BaseViewHolder holder) {
        this.adapter = adapter;
        this.scene = scene;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean isChecked) {
        SceneAutoGridAdapter me = adapter;
        NormalScene n = scene;
        BaseViewHolder h = holder;
        // Both conditions are checked before any SDK call, so no request is sent for a scene that
        // fails either one.
        if (n.getOutOfWork() == 0 && me.activity.isDeviceInScene(n)) {
            if (isChecked) {
                ThingHomeSdk.getSceneServiceInstance().baseService().enableAutomation(n.getId(), new SceneAutoGridAdapter$1(me, h));
            } else {
                ThingHomeSdk.getSceneServiceInstance().baseService().disableAutomation(n.getId(), new SceneAutoGridAdapter$2(me, h));
            }
        } else {
            ((Switch) h.getView(R.id.switch_auto_scene_door)).setChecked(!isChecked);
            // Shown after the switch has been restored to its state before the user's change.
            me.activity.showToast("设备状态异常，请检查是否在线");
        }
    }
}
