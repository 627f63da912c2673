/*
 * Binds the community topic row, which holds two nested vertical lists: a top list and a rank
 * list, each filled from the matching part of a CommunityMarketingBean. Each list gets a new
 * adapter and layout manager on every bind. It also gets a touch listener that opens a full H5
 * list page whenever a finger lifts inside it. The two header areas are given TopicClickListener
 * instances with indexes 0 and 1.
 */
package com.belnovia.belnovia.business.community;

import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public class CommunityTopicItemProvider extends BaseItemProvider {

    @Override
    public final void convert(BaseViewHolder helper, Object data, int position) {
        CommunityMarketingBean bean = (CommunityMarketingBean) data;

        RecyclerView rvRank = (RecyclerView) helper.getView(R.id.rv_rank);
        RecyclerView rvTopic = (RecyclerView) helper.getView(R.id.rv_top);

        // A list is bound only when both its wrapper and its inner list are non-null; otherwise
        // that RecyclerView is left as it was.
        if (bean.getTopListBean() != null && bean.getTopListBean().getList() != null) {
            TopListAdapter topAdapter = new TopListAdapter(bean.getTopListBean().getList());
            rvTopic.setLayoutManager(new LinearLayoutManager(context));
            rvTopic.setAdapter(topAdapter);

            rvTopic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the RecyclerView still handle the touch, so scrolling
                    // keeps working. The page opens on every ACTION_UP, including one that ends a
                    // scroll.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        WebActivityJumpProxy.startWebActivity(context, H5Path.topicsListUrl);
                    }
                    return false;
                }
            });
        }

        if (bean.getRankListBean() != null && bean.getRankListBean().getList() != null) {
            RankListAdapter rankAdapter = new RankListAdapter(bean.getRankListBean().getList());
            rvRank.setLayoutManager(new LinearLayoutManager(context));
            rvRank.setAdapter(rankAdapter);

            rvRank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String host = H5Path.hotArticleListUrl;
                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                        // The hot article list URL gets the _needsNavigationBar=0 query parameter
                        // before it is opened, while the topic list URL is opened as is.
                        arrayMap.put("_needsNavigationBar", "0");
                        host = H5Path.appendQueryParams(host, arrayMap);
                        WebActivityJumpProxy.startWebActivity(context, host);
                    }
                    return false;
                }
            });
        }

        helper.getView(R.id.cons_topic).setOnClickListener(new TopicClickListener(this, 0));
        helper.getView(R.id.cons_article).setOnClickListener(new TopicClickListener(this, 1));

    }

    @Override
    public final int getItemViewType() {
        // View type key for this provider, distinct from the 2 used by
        // CommunityOneLineThreeItemProvider.
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_content_community_topic;
    }
}
