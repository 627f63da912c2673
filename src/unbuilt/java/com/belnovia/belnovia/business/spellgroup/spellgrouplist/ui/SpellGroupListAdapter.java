/*
 * Binds group-buying items into rows: image, name, minimum group size, prices, and a state line
 * whose text and countdown depend on where an adjusted clock falls against the item's start and
 * end. setNewData derives timeOffset from the first item's current_time, and convert adds it to
 * ServerTime.now() so rows are judged against server time. The fragment's position selects per-tab
 * behavior. Tab 0 shows the type tag and counts down to the end of a running group; other tabs
 * hide the tag and show a plain in-progress label.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.model.SpellGroupListBean;

import app.shop.main.business.spellgroup.spellgrouplist.ui.EndCountdownListener;
import app.shop.main.business.spellgroup.spellgrouplist.ui.ItemClickListener;
import app.shop.main.business.spellgroup.spellgrouplist.ui.StartCountdownListener;
import app.support.tools.outline.ViewHelper;
import app.toolkit.image.loader.ImageRequest;
import app.toolkit.time.ServerTime;
import app.widget.countdown.util.helper.CountdownUtils;

import java.util.List;

public class SpellGroupListAdapter extends BaseQuickAdapter<SpellGroupListBean.ListBean, BaseViewHolder>
{
    /**
     * Server time minus ServerTime.now() as of the last list whose first item had a positive
     * current_time; stays 0 until then.
     */
    public long timeOffset = 0L;
    public int position;

    public SpellGroupListAdapter(int layoutResId, int position)
    {
        super(layoutResId);
        this.position = position;
    }

    @Override
    public void convert(BaseViewHolder helper, final SpellGroupListBean.ListBean item)
    {
        // 图片加载
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.target = helper.getView(R.id.iv_spell_cover);
        builder.url = item.getImgUrl();
        builder.placeholder = R.drawable.common_block_placeholder_square;
        builder.build().load();
        // 商品名称
        helper.setText(R.id.tv_spell_group_goods_name, item.getGoodsName())
                .setText(R.id.tv_spell_group_num, item.getGroupSizeMin() + mContext.getResources().getString(R.string.spgroup_num_fu));
        // Example: current_time 10000 arriving when ServerTime.now() is 9000 gives an offset of
        // 1000, so a bind at now 9500 computes 10500.
        long curMilliSeconds = ServerTime.now() + timeOffset;
        TextView tvSpellType = helper.getView(R.id.tv_spell_type);
        CountdownView cvCountdownView = helper.getView(R.id.cv_countdown_view);
        TextView tvState = helper.getView(R.id.tv_spell_group_state);
        // 拼团类型标签，仅第一个Tab显示
        if (position == 0)
        {
            tvSpellType.setVisibility(View.VISIBLE);
            // 1 selects the normal-group text and icon; any other value, 0 included, selects the
            // fill-group pair.
            if (item.getIsSoldOut() == 1)
            {
                tvSpellType.setText(mContext.getResources().getString(R.string.spgroup_normal_spell_group));
                ViewHelper.setDrawable(mContext, R.drawable.spgroup_icon_normal, tvSpellType);
            }
            else
            {
                tvSpellType.setText(mContext.getResources().getString(R.string.spgroup_fill_group));
                ViewHelper.setDrawable(mContext, R.drawable.spgroup_icon_fill_group, tvSpellType);
            }
        }
        else
        {
            tvSpellType.setVisibility(View.GONE);
        }
        // 拼团未开始，拼团中
        if (curMilliSeconds < item.getStartTime())
        {
            // Not started: the gap to start_time, scaled by 1000, drives the countdown, and
            // StartCountdownListener gets the view and state label for when it ends.
            cvCountdownView.setVisibility(View.VISIBLE);
            ViewHelper.setTextColor(mContext, R.color.common_color_ff472f, tvState);
            tvState.setText(mContext.getResources().getString(R.string.spgroup_spell_group_start));
            CountdownUtils.startCountdown((item.getStartTime() - curMilliSeconds) * 1000L, cvCountdownView);
            cvCountdownView.setOnCountdownEndListener(new StartCountdownListener(this, cvCountdownView, tvState));
        }
        else if (item.getStartTime() <= curMilliSeconds && item.getEndTime() >= curMilliSeconds)
        {
            // Only tab 0 counts down to end_time with EndCountdownListener. Other tabs hide the
            // countdown and show the in-progress label in the common_color_007AFF color.
            if (position == 0)
            {
                cvCountdownView.setVisibility(View.VISIBLE);
                tvSpellType.setVisibility(View.VISIBLE);
                ViewHelper.setTextColor(mContext, R.color.common_color_ff472f, tvState);
                tvState.setText(mContext.getResources().getString(R.string.spgroup_spell_group_duration));
                CountdownUtils.startCountdown((item.getEndTime() - curMilliSeconds) * 1000L, cvCountdownView);
                cvCountdownView.setOnCountdownEndListener(new EndCountdownListener(this, cvCountdownView, tvState));
            }
            else
            {
                cvCountdownView.setVisibility(View.GONE);
                ViewHelper.setTextColor(mContext, R.color.common_color_007AFF, tvState);
                tvState.setText(mContext.getResources().getText(R.string.spgroup_spelling));
            }
        }
        else
        {
            // Past end_time on every tab, the type tag becomes INVISIBLE, so it keeps its space
            // rather than collapsing as GONE would.
            cvCountdownView.setVisibility(View.GONE);
            ViewHelper.setTextColor(mContext, R.color.common_color_007AFF, tvState);
            tvState.setText(mContext.getResources().getText(R.string.spgroup_spell_group_finish));
            tvSpellType.setVisibility(View.INVISIBLE);
        }
        // 拼团价
        helper.setText(R.id.tv_spell_group_price, item.getSellingPrice() + mContext.getResources().getString(R.string.common_yuan));
        // 市场价
        helper.setText(R.id.tv_spell_market_price, item.getMarkingPrice() + mContext.getResources().getString(R.string.common_yuan));
        TextView lineTv = helper.getView(R.id.tv_spell_market_price);
        // setFlags replaces all paint flags with just strike-through and anti-aliasing. It runs on
        // every bind because row views are reused.
        lineTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        helper.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public void setNewData(@Nullable List<SpellGroupListBean.ListBean> data)
    {
        // Null or empty data, or a first item without a positive current_time, keeps the previous
        // timeOffset before the base adapter takes the list.
        if (data != null && data.size() > 0)// 初始化倒计时所需时间
        {
            if (data.get(0).getCurrentTime() > 0)
            {
                long time = data.get(0).getCurrentTime() - ServerTime.now();
                timeOffset = time;
            }
        }
        super.setNewData(data);
    }
}
