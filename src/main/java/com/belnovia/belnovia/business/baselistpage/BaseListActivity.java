/*
 * Shared base for list screens that page through server data. A subclass assigns adapter,
 * recyclerView and refreshLayout, calls setupRecyclerView once, implements loadData, and passes
 * each result to onDataLoaded. Pull-to-refresh resets pageIndex to 1 before loading, while the
 * adapter's load-more callback loads with the current pageIndex. onDataLoaded moves pageIndex
 * forward and uses the total and a count of empty replies to choose which adapter call to make.
 */
package com.belnovia.belnovia.business.baselistpage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.util.StickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.List;

/**
 * 说明：列表Activity抽取相同代码和功能
 */
public abstract class BaseListActivity extends AppBaseActivity {
    // 当前页码
    public int pageIndex = 1;
    // 加载更多控件
    public BaseQuickAdapter adapter;
    // 数据列表控件
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    // 连续返回空数据的次数
    public int consecutiveEmptyCount = 0;

    /**
     * adapter, recyclerView and refreshLayout must all be non-null before this runs. recyclerView
     * must also already have a parent, because that parent is cast to ViewGroup and passed to
     * adapter.A.
     */
    public final void setupRecyclerView(RecyclerView.ItemDecoration itemDecoration,
                                     RecyclerView.LayoutManager layoutManager) {
        // A null decoration is allowed and is skipped.
        if (null != itemDecoration) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.d = new CustomLoadMoreView();
        adapter.A(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
        adapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);
        StickUtil.bind(this, recyclerView, viewToTop);
        refreshLayout.b0 = new SimpleMultiPurposeListener() {
            @Override
            public final void i(@NonNull RefreshLayout refreshLayout) {
                // The reset must come before loadData so that the subclass requests the first page
                // again.
                pageIndex = 1;
                loadData();
            }
        };
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 隐藏加载框
     */
    public final void finishLoading(boolean isRefresh) {
        // A refresh hides the common loading view, while a load-more calls adapter.u() instead.
        if (isRefresh) {
            hideCommonLoading();
        } else {
            adapter.u();
        }
    }

    /**
     * 数据加载结束处理
     *
     * @param total            总条数
     * @param isRefresh        是否是下拉刷新
     * @param foodDetailLabels 当前获取的数据
     */
    public <T> void onDataLoaded(int total, boolean isRefresh, List<T> foodDetailLabels) {
// 数据返回NULL,隐藏底部加载框
        if (foodDetailLabels == null) {
            // A null list returns before pageIndex changes, so the next load asks for the same
            // page again.
            adapter.t();
            return;
        }
// 数据返回成功,页码加一
        pageIndex += 1;
        // pageIndex has already moved forward at this point, even when the list turns out to be
        // empty.
        int dataSize = foodDetailLabels.size();
        if (isRefresh) {
            adapter.setNewData(foodDetailLabels);
        } else {
            adapter.a(foodDetailLabels);
        }
// 已加载数据总数达到总数量
        if (adapter.q.size() >= total) {
            // The whole list q is compared with total, so a total of 0 or less takes this branch
            // on every call.
            adapter.t();
        } else {
            // 当前返回的数据为空
            if (dataSize == 0) {
                // Example: total is 25 and 10 items are loaded. Three empty replies in a row raise
                // the count to 3 and still call adapter.s(). A fourth raises it to 4, which takes
                // the adapter.t() branch. Any non-empty reply sets the count back to 0.
                consecutiveEmptyCount++;
            } else {
                consecutiveEmptyCount = 0;
            }
// 隐藏底部加载框 或 加载完成
            if (consecutiveEmptyCount > 3) {
                adapter.t();
            } else {
                adapter.s();
            }
        }
    }

    /**
     * 显示空布局页
     */
    public final void showEmptyPage(int res) {
        // Does nothing while the adapter is unset. Otherwise recyclerView must have a parent.
        if (null != adapter) {
            adapter.A(res, (ViewGroup) recyclerView.getParent());
        }
    }

}
