package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.graphics.Color;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

/**
 * 智能厨电 自动化展示adapter：每行一个自动化场景，开关启用或停用它
 */
public class SceneAutoGridAdapter extends BaseQuickAdapter {
    public final SmartDeviceHomeActivity activity;

    /**
     * Starts with no data; rows arrive through setNewData.
     */
    public SceneAutoGridAdapter(SmartDeviceHomeActivity activity) {
        super(R.layout.app_item_wisdom_kitchen_auto_scene_list_grid, null);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        NormalScene item = (NormalScene) o;
        CardView card = (CardView) helper.getView(R.id.cv_auto_scene_info);
        card.setCardBackgroundColor(Color.parseColor("#" + item.getDisplayColor()));
        helper.setText(R.id.tv_auto_scene_name, item.getName());
        helper.setText(R.id.tv_auto_task_num, (item.getActions() != null ? item.getActions().size() + "个任务" : "0个任务"));
        Switch autoSwitch = (Switch) helper.getView(R.id.switch_auto_scene_door);
        // The listener is dropped before the recycled switch is set, so binding doesn't toggle the
        // scene on the server.
        autoSwitch.setOnCheckedChangeListener(null);
        autoSwitch.setChecked(item.isEnabled());
        autoSwitch.setOnCheckedChangeListener(new SceneAutoCheckListener(this, item, helper));
        // 注册修改场景点击事件
        helper.addOnClickListener(R.id.cv_auto_scene_info);
    }
}
