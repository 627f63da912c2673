/*
 * Binds a horizontal tag strip in the waterfall and publishes tag choices on the event bus. One
 * tag adapter instance is shared by every bind, and its check listener and a scroll listener are
 * attached only on the first bind, while the RecyclerView still has no adapter. The scroll
 * listener keeps the first visible tag's position and left edge in scrollPosition and
 * scrollOffset, and these are sent with each check event. Each bind then scrolls the strip to the
 * position and offset carried in the item's event bean.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.CommunityMarketingBean;
import com.belnovia.belnovia.business.community.CommunityTagAdapter;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;

import java.util.ArrayList;

/**
 * 瀑布流分类标签
 */
public class CategoryTabProvider extends BaseItemProvider<CommunityMarketingBean, BaseViewHolder> {

    /**
     * One adapter per provider, reused across binds; setNewData replaces its list on each bind.
     */
    public CommunityTagAdapter tagAdapter = new CommunityTagAdapter(new ArrayList<>());

    //上次滑动的偏移位置
    public int scrollPosition;
    public int scrollOffset;

    @Override
    public final int getItemViewType() {
        return 4;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_categroy_tab;
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityMarketingBean item, int position) {
        RecyclerView rvTag = (RecyclerView) helper.getView(R.id.rv_tag);

        //绑定标签数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTag.setLayoutManager(linearLayoutManager);
        if (rvTag.getAdapter() == null) {

            rvTag.setAdapter(tagAdapter);

            tagAdapter.checkListener = new CommunityTagAdapter.OnCheckListener() {
                @Override
                public void onCheck(int holderAdapterPosition) {
                    //通知切换标签
                    CommunityTagEventBean communityTagEventBean = new CommunityTagEventBean();
                    // The event id is the checked tag's adapter position as a string, not a tag
                    // id, and the event carries the last recorded scroll position and offset.
                    communityTagEventBean.setId(String.valueOf(holderAdapterPosition));
                    communityTagEventBean.setPosition(scrollPosition);
                    communityTagEventBean.setOffset(scrollOffset);
                    LiveEventBus.get("event_bus_tag_check").post(communityTagEventBean);
                }
            };

            //记录滑动位置
            rvTag.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager manager = (LinearLayoutManager) rvTag.getLayoutManager();
                    // Recorded whenever the scroll state changes: the first attached child's
                    // adapter position and its left edge, which is zero or negative once the child
                    // is partly scrolled off. When no child is attached, nothing is recorded.
                    View currentFirstVisibleItem = manager.getChildAt(0);
                    if (currentFirstVisibleItem != null) {
                        scrollOffset = currentFirstVisibleItem.getLeft();
                        scrollPosition = manager.getPosition(currentFirstVisibleItem);
                    }
                }
            });
        }
        tagAdapter.setNewData(item.getTagList());
        CommunityTagEventBean communityTagEventBean = item.getEventBean();
        // Restores the strip to the saved position and pixel offset when the item carries an event
        // bean; when it carries none, no scroll is applied.
        if (rvTag.getLayoutManager() != null && communityTagEventBean != null) {
            ((LinearLayoutManager) rvTag.getLayoutManager()).scrollToPositionWithOffset(communityTagEventBean.getPosition(), communityTagEventBean.getOffset());
        }
    }
}
