/*
 * Binds the time-slot tabs. Each tab shows the slot's start as HH:mm and a status label, and the
 * tab whose bean has isClicked set gets white text, a red background and a visible bottom tag.
 * SecKillListActivity owns the selection: it sets those flags and then calls notifyDataSetChanged.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListTabTitleBean;

import java.util.List;

/**
 * Description 秒杀时段Tab Adapter
 * <p>
 */
public class SecKillListFilterTagAdapter extends BaseQuickAdapter {

    // tab栏宽度
    public int tabWidth;

    /**
     * tabWidth is the screen width passed in by SecKillListActivity, and it is used only when
     * there are fewer than three tabs.
     */
    public SecKillListFilterTagAdapter(
            @Nullable List<SecKillListTabTitleBean> data, int tabWidth) {
        super(R.layout.app_item_sec_skill_list_filter_tag, data);
        this.tabWidth = tabWidth;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        // The start time is multiplied by 1000 before formatting, so the bean holds seconds, and
        // the long literal keeps the product in long range.
        SecKillListTabTitleBean bean = (SecKillListTabTitleBean) o;
        // 设置日期栏
        baseViewHolder.setText(R.id.tv_sec_kill_tab_date,
                TimeUtil.formatTime(bean.getStartTime() * 1000L, "HH:mm"));
        // 设置是否是预发布
        boolean isNotStarted = bean.getStatus() == 2;
        // Status 2 means not started; every other status, including unknown ones, shows the
        // started label.
        baseViewHolder.setText(R.id.tv_sec_kill_tab_state, isNotStarted ? "即将开始" : "已开抢");
        // With one or two tabs the width is split evenly, so 1080 over two tabs gives 540 each;
        // with three or more, the layout's own width stays and the strip scrolls. getItemCount is
        // at least one here because a row is being bound.
        if (getItemCount() < 3) {
            ViewGroup.LayoutParams params = baseViewHolder.getView(R.id.ll_sec_kill_filter_tab_root).getLayoutParams();
            params.width = tabWidth / getItemCount();
            baseViewHolder.getView(R.id.ll_sec_kill_filter_tab_root).setLayoutParams(params);
        }
        baseViewHolder.addOnClickListener(R.id.ll_sec_kill_filter_tab_root);
        // Both branches set every styled view, so a reused row never keeps the previous tab's
        // selection colours.
        if (bean.isClicked()) {
            // 设置日期栏文字为白色
            ((TextView) baseViewHolder.getView(R.id.tv_sec_kill_tab_date))
                    .setTextColor(n.getResources().getColor(R.color.color_ffffff, null));
            // 设置状态栏文字为白色
            ((TextView) baseViewHolder.getView(R.id.tv_sec_kill_tab_state))
                    .setTextColor(n.getResources().getColor(R.color.color_ffffff, null));
            // 设置选中背景色
            baseViewHolder.getView(R.id.ll_sec_kill_tab).setBackgroundColor(n.getResources().getColor(R.color.color_f24444, null));
            // 设置底部水滴可见
            baseViewHolder.setVisible(R.id.tv_sec_kill_tab_bottom_tag, true);
        } else {
            // 设置日期栏文字为灰色
            ((TextView) baseViewHolder.getView(R.id.tv_sec_kill_tab_date))
                    .setTextColor(n.getResources().getColor(R.color.color_b1b1b2, null));
            // 设置状态文字为浅色
            ((TextView) baseViewHolder.getView(R.id.tv_sec_kill_tab_state))
                    .setTextColor(n.getResources().getColor(R.color.color_b1b1b2, null));
            // 设置背景色
            baseViewHolder.getView(R.id.ll_sec_kill_tab).setBackgroundColor(n.getResources().getColor(R.color.color_3d3d3f, null));
            // 设置底部水滴不可见
            baseViewHolder.setVisible(R.id.tv_sec_kill_tab_bottom_tag, false);
        }
    }
}
