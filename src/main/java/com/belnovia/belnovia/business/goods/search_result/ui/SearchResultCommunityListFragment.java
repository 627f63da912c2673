/*
 * Shows community posts that match a search keyword in a two-column staggered list, with
 * pull-to-refresh and load-more paging. initView2 connects an activity-scoped
 * SearchResultViewModel and a fragment-scoped CommunityViewModel, builds the list and sends the
 * first request. Refresh sets page back to 1 and load-more advances it; both then call
 * requestData, which reuses one request object. Like-toggle results from CommunityViewModel update
 * the affected item's count and state in place. A keyword returned through onActivityResult
 * restarts paging at page 1 with an empty list.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.CommunityListAdapter;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.community.viewmodel.CommunityViewModel;
import com.belnovia.belnovia.business.goods.search_result.model.ReqSearchResultCommunityFrom;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultCommunityListBinding;

import java.util.List;

public class SearchResultCommunityListFragment extends BaseFragment {

    public static final int defaultSortType = 0;

    /**
     * 1-based page number sent with each request; onRefresh and a new keyword set it back to 1,
     * and onLoadMore increments it before requesting.
     */
    public int page = 1;//当前页
    public int pageSize = 10;//每页条目数量

    /**
     * Created on the first requestData call and reused afterwards; each call overwrites its
     * keyword, page and page size.
     */
    public ReqSearchResultCommunityFrom request;
    public CommunityListAdapter adapter;

    public SearchResultViewModel searchViewModel;
    public CommunityViewModel communityViewModel;
    /**
     * Null until onActivityResult stores one, so the first request made from initView2 carries
     * whatever value this holds at that moment.
     */
    public String keyword;

    @Override
    public final void initView2(View view) {
        // Scoped to the activity, so this fragment shares one SearchResultViewModel instance, and
        // its community list results, with the activity and any other fragment using that scope;
        // the like view model below is scoped to this fragment alone.
        searchViewModel = new ViewModelProvider(activity).get(SearchResultViewModel.class);
        communityViewModel = new ViewModelProvider(this).get(CommunityViewModel.class);

        searchViewModel.communityListLiveData.observe(this, new FragmentLiveDataObserver(this, 0));

        ((AppFragmentSearchResultCommunityListBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a load-more while on page 1 asks for
                // page 2.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        ((AppFragmentSearchResultCommunityListBinding) binding).recyclerView.addItemDecoration(
                new SearchResultStaggeredDividerItemDecoration(activity));
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ((AppFragmentSearchResultCommunityListBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityListAdapter(getActivity());
        ((AppFragmentSearchResultCommunityListBinding) binding).recyclerView.setAdapter(adapter);

        adapter.g= new CommunityItemListener(this);

        showLoading();
        requestData();

        communityViewModel.praiseEditResultLiveData.observe(this, praiseEditResultBean -> {
            List<CommunityListBean.ListBean> list=adapter.q;
            int pos=praiseEditResultBean.getPosition();
            // The position comes from the like result, so it is checked against the current list
            // size; a result for a position the list no longer has, for example after a refresh
            // returned fewer items, is ignored.
            if (list != null && list.size()>pos) {
                CommunityListBean.ListBean bean = list.get(pos);
                int count = bean.getThumbsUpTotal();
                // Status 1 adds one to the like count; any other status subtracts one and clamps
                // at zero, so a count of 0 stays 0 rather than becoming -1.
                if (praiseEditResultBean.getStatus() == 1) {//点赞成功
                    count++;
                } else {//取消点赞成功
                    count--;
                    if (count < 0) {
                        count = 0;
                    }
                }
                bean.setThumbsUpTotal(count);
                bean.setIsPraise(praiseEditResultBean.getStatus());
                adapter.notifyItemChanged(pos);
            }

        });
    }

    // 手动绑定视图，缺少必需的视图时抛出异常
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn and id holds the one being checked, so the
        // exception names the first missing view; the image and the tips text must exist but are
        // not kept in the binding.
        View view = inflater.inflate(R.layout.app_fragment_search_result_community_list, null, false);
        int id = R.id.empty;
        LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty);
        if (emptyLayout != null) {
            id = R.id.iamgeview;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iamgeview) != null) {
                id = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (recyclerView != null) {
                    id = R.id.srl;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl);
                    if (refreshLayout != null) {
                        id = R.id.tv_goods_list_empty_tips;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_goods_list_empty_tips) != null) {
                            return new AppFragmentSearchResultCommunityListBinding((LinearLayout) view, emptyLayout,
                                    recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends the current keyword, page and page size; results come back through
     * communityListLiveData, which initView2 observes.
     */
    public final void requestData() {
        if (request == null) {
            request = new ReqSearchResultCommunityFrom();
        }
        request.setKeyword(keyword);
        request.setPage(page);
        request.setPageSize(pageSize);

        searchViewModel.loadCommunityList(request, new CommunityItemListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_community_list;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String keywordStr = data.getStringExtra("key_word");
            // Reloads unless both the stored and the returned keyword are empty: stored "shoes"
            // with an empty result still reloads and clears the keyword, while empty with empty
            // does nothing.
            if (!(TextUtils.isEmpty(keyword) && TextUtils.isEmpty(keywordStr))) {
                keyword = keywordStr;
                page = 1;
                // Clearing the adapter before requesting page 1 keeps old results from showing
                // under the new keyword; the adapter is created in initView2, which must have run
                // first.
                adapter.setNewData(null);
                showLoading();
                requestData();
            }
        }
    }
}
