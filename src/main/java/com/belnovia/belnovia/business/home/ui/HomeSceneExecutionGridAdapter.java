/*
 * Binds each NormalScene to a grid cell with its name and action count. It registers child clicks
 * on the card, edit icon and execute button for the fragment's listener.
 */
package com.belnovia.belnovia.business.home.ui;

import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

public class HomeSceneExecutionGridAdapter extends BaseQuickAdapter {
    public HomeSceneExecutionGridAdapter() {
        super(R.layout.app_item_home_execution_scene_list_grid, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        NormalScene sceneBean = (NormalScene) item;
        // A null action list shows "0个任务" instead of failing; e.g. three actions show "3个任务".
        helper.setText(R.id.tv_execute_task_num_home, (sceneBean.getActions() != null ? sceneBean.getActions().size() + "个任务" : "0个任务"));
        helper.setText(R.id.tv_execute_scene_name_home, sceneBean.getName());
        helper.addOnClickListener(R.id.cv_execute_scene_info_home);
        helper.addOnClickListener(R.id.icon_edit_execution_scene_home);
        helper.addOnClickListener(R.id.btn_execute_task_home);
    }
}
