/*
 * Shows one tab of the group-buying list. initView reads the list type and tab position set by
 * SpellGroupListActivity, builds a SpellGroupListAdapter with load-more and empty views, observes
 * groupListData through SpellGroupListObserver, and loads page one. loadData requests pages of
 * twenty for the current type and page, and the adapter's load-more callback calls it again.
 * First-page progress and failure reach the host through Callback, which is taken from the context
 * in onAttach and cleared in onDetach.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.api.SpellGroupListForm;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.viewmodel.SpellGroupListViewModel;

import app.shop.main.business.spellgroup.spellgrouplist.ui.SpellGroupListObserver;
import app.shop.main.business.spellgroup.spellgrouplist.viewmodel.SpellGroupListSubscriber;
import app.shop.main.common.rx.RxLifecycleHelper;
import app.shop.main.widget.loadmore.LoadMoreView;
import app.support.tools.outline.ViewHelper;
import h.a0.a.i_2;

public class SpellGroupListFragment extends BaseFragment
{
    public SpellGroupListViewModel viewModel;
    /**
     * Sent as the request type; the activity gives TYPE_PINTUAN to tab 0 and TYPE_TUANXX to tab 1.
     */
    static final int TYPE_PINTUAN = 1;
    static final int TYPE_TUANXX = 2;
    static final String KEY_TYPE = "key_type_spell";
    static final String KEY_POSITION = "key_position";
    /**
     * 1 marks the first load. loadData uses it to choose between host notifications and an adapter
     * load-more failure.
     */
    public int page = 1;
    public int type;
    public int position;
    public SpellGroupListAdapter adapter;
    public RecyclerView recyclerView;
    public Callback callback;

    @Override
    public int getLayoutId()
    {
        return R.layout.spgroup_fragment_spell_group_list;
    }

    @Override
    public void initView(View view)
    {
        if (getArguments() != null)
        {
            type = getArguments().getInt(KEY_TYPE);
            position = getArguments().getInt(KEY_POSITION);
        }
        viewModel = new ViewModelProvider(this).get(SpellGroupListViewModel.class);
        recyclerView = view.findViewById(R.id.rv_spell_group_list);
        // The tab position goes to the adapter, where 0 turns on the type tag and the end-time
        // countdowns.
        adapter = new SpellGroupListAdapter(R.layout.spgroup_spell_group_item, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());// 上拉加载自定义样式
        adapter.setEmptyView(R.layout.common_view_empty, (ViewGroup) recyclerView.getParent());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                loadData();
            }
        }, recyclerView);
        registerRecyclerView(recyclerView);
        viewModel.groupListData.observe(this, new SpellGroupListObserver(this));
        loadData();
    }

    public final void loadData()
    {
        // Captured per call, so the error callback acts on the page that was requested.
        boolean isFirst = (page == 1);
        // Null when the host does not implement Callback or after onDetach, so each use checks it.
        if (isFirst && callback != null)
        {
            callback.onLoadFinished(true, false);
        }
        BaseViewModel.ErrorCallback errorCallback = new BaseViewModel.ErrorCallback()
        {
            @Override
            public void onError(Throwable throwable, int code, String msg)
            {
                // Any failure swaps in the error empty view. A first-page failure tells the host
                // loading ended without enabling scroll and marks this tab not loaded; a later
                // page marks load-more as failed.
                adapter.setEmptyView(R.layout.common_view_loading_error, (ViewGroup) recyclerView.getParent());
                if (isFirst)
                {
                    if (callback != null)
                    {
                        callback.onLoadFinished(false, false);
                    }
                    if (callback != null)
                    {
                        callback.setPageLoaded(false, position);
                    }
                }
                else
                {
                    adapter.loadMoreFail();
                }
            }
        };
        SpellGroupListForm form = new SpellGroupListForm();
        form.setType(type);
        form.setPage(page);
        // The request is wrapped with ViewHelper.subscribeOnIo and observeOnMain, passed
        // RxLifecycleHelper.bindLifecycle(viewModel), and given a SpellGroupListSubscriber holding
        // errorCallback.
        form.setPageSize(20);
        ((i_2) ViewHelper.observeOnMain(ViewHelper.subscribeOnIo(viewModel.repository.getSpellGroupList(form)))
                .b(RxLifecycleHelper.bindLifecycle(viewModel)))
                .a(new SpellGroupListSubscriber(viewModel, errorCallback));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only a host implementing Callback is kept; any other host receives no notifications.
        if (context instanceof Callback)
        {
            callback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference keeps the fragment from calling a host it has left.
        callback = null;
    }

    /**
     * Host contract: onLoadFinished reports first-page progress and whether scrolling may be
     * enabled, and setPageLoaded records load state per tab position.
     */
    public interface Callback
    {
        /**
         * 通知首页加载状态
         *
         * @param alreadyLoaded 首页开始加载时为 true，加载失败时为 false
         * @param isSuccess     是否允许列表滑动
         */
        void onLoadFinished(boolean alreadyLoaded, boolean isSuccess);

        /**
         * 标记一下是否加载过
         *
         * @param isLoaded 是否加载了数据
         * @param position 哪个Tab，0/1
         */
        void setPageLoaded(boolean isLoaded, int position);
    }
}
