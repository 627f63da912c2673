package com.aldetec.hanwei.common.widgets.loading;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Pages a list behind a pull-to-refresh layout. A pull loads page 1, a pull at the end loads the
 * next page; the subclass fetches a page in {@link #loadData} and hands the result to
 * {@link #setData} (or {@link #loadFailed}). The list given here is filled in place, so the adapter
 * sharing it sees the rows.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SmartRefreshListHelper {

    public final SmartRefreshLayout refreshLayout;
    public final List dataList;
    public final RecyclerView.Adapter adapter;
    /** The page being loaded or last loaded, from 1. */
    public int currentPage = 1;

    public SmartRefreshListHelper(SmartRefreshLayout refreshLayout, List dataList, RecyclerView.Adapter adapter) {
        this.refreshLayout = refreshLayout;
        this.dataList = dataList;
        this.adapter = adapter;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                currentPage = 1;
                loadData(currentPage, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                currentPage++;
                loadData(currentPage, false);
            }
        });
        currentPage = 1;
        loadData(currentPage, true);
    }

    /**
     * Fetches one page.
     *
     * @param isUserOperation true for the first load and {@link #refresh}, false for pulls
     */
    public abstract void loadData(int page, boolean isUserOperation);

    /** Called when page 1 comes back empty. */
    public void showEmptyView() {
    }

    /** Loads page 1 again. */
    public void refresh() {
        currentPage = 1;
        loadData(currentPage, true);
    }

    /**
     * Shows a loaded page: page 1 replaces the rows, later pages add to them. Loading more stops
     * once the list holds {@code total} rows.
     */
    public void setData(List page, int total) {
        if (currentPage <= 1) {
            dataList.clear();
        }
        if (page != null) {
            dataList.addAll(page);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        if (dataList.size() >= total || page == null || page.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(false);
        }
        if (currentPage <= 1 && dataList.isEmpty()) {
            showEmptyView();
        }
    }

    /** Ends the pull; a failed later page may be loaded again with the next pull. */
    public void loadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
