/*
 * Binds each NormalScene to a manual-scene grid card showing its colour, task count, name and
 * cover icon. It registers the card and its edit icon for child clicks, which the execute list
 * fragment tells apart by view id.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

/**
 * 智能厨电 手动化展示adapter
 */
public class SceneExecutionGridAdapter extends BaseQuickAdapter {

    public SceneExecutionGridAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.app_item_wisdom_kitchen_execution_scene_list_grid, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        NormalScene item = (NormalScene) o;
        CardView card_execute_scene_info = (CardView) helper.getView(R.id.cv_execute_scene_info);
        // getDisplayColor is used as hex digits without the leading hash. Color.parseColor throws
        // IllegalArgumentException if the joined string is not a valid colour.
        card_execute_scene_info.setCardBackgroundColor(Color.parseColor("#" + item.getDisplayColor()));
        // 显示任务数量
        helper.setText(R.id.tv_execute_task_num, (item.getActions() != null ? item.getActions().size() + "个任务" : "0个任务"));
        helper.setText(R.id.tv_execute_scene_name, item.getName());
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.target = helper.getView(R.id.iv_execute_scene_flag);
        builder.url = item.getCoverIcon();
        builder.placeholderDrawable = R.drawable.app_goods_img_default;
        builder.build().load();

        helper.addOnClickListener(R.id.cv_execute_scene_info);// 注册执行场景点击事件
        helper.addOnClickListener(R.id.icon_edit_execution_scene);// 注册修改场景点击事件
    }

}
