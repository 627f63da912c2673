/*
 * Shows one tab of a paged pre-sale list. initView reads type, position and checkPosition from the
 * arguments built by newInstance, sets up an empty adapter with load-more and empty views,
 * observes viewModel.listData through ListObserver, and requests page one. loadData sends type and
 * page to the repository in pages of ten, and the adapter's load-more callback calls it again.
 * Loading and scroll state reach the host as LiveEventBus events, and only the tab whose position
 * equals checkPosition posts the loading event.
 */
package com.belnovia.belnovia.business.presale.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.presale.model.AssemblyPreSaleListBean;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListForm;
import com.belnovia.belnovia.business.presale.viewmodel.PreSaleViewModel;

import app.shop.main.business.fullpresale.event.LoadingEvent;
import app.shop.main.business.fullpresale.event.ScrollEvent;
import app.shop.main.business.presale.ui.ListObserver;
import app.shop.main.business.presale.viewmodel.PreSaleListSubscriber;
import app.shop.main.common.rx.RxLifecycleHelper;
import app.shop.main.widget.loadmore.LoadMoreView;
import app.support.tools.outline.ViewHelper;
import h.a0.a.i_2;

import java.util.ArrayList;

/**
 * 全款预售列表 Fragment
 */
public class PreSaleListFragment extends BaseFragment
{
    static final String KEY_TYPE = "key_type_full_presale";
    private static final String KEY_POSITION = "key_position";
    static final String KEY_CHECK_POSITION = "key_check_position";
    public PreSaleViewModel viewModel;
    public RecyclerView recyclerView;
    public PreSaleListAdapter adapter;
    /**
     * Next page to request. loadData treats 1 as the first load, which touches the loading state
     * and on failure posts a scroll event; any other value is a load-more.
     */
    public int page = 1;
    public int type;
    public int position;
    public int checkPosition;

    /**
     * Posts this tab's position with the scroll flag on a named LiveEventBus channel, so every
     * subscriber of that key receives it.
     */
    public static void postScrollEvent(PreSaleListFragment fragment, boolean scroll)
    {
        ScrollEvent event = new ScrollEvent();
        event.position = fragment.position;
        event.scroll = scroll;
        LiveEventBus.get("event_bus_key_full_presale_need_scroll").post(event);
    }

    /**
     * Stores all three values in the arguments Bundle that initView reads back. A fragment built
     * any other way keeps type, position and checkPosition at 0.
     */
    public static PreSaleListFragment newInstance(int type, int position, int checkPosition)
    {
        PreSaleListFragment fragment = new PreSaleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_CHECK_POSITION, checkPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.presale_fragment_presale_list;
    }

    @Override
    public void initView(View view)
    {
        if (getArguments() != null)
        {
            type = getArguments().getInt(KEY_TYPE);
            position = getArguments().getInt(KEY_POSITION);
            checkPosition = getArguments().getInt(KEY_CHECK_POSITION);
        }
        viewModel = new ViewModelProvider(this).get(PreSaleViewModel.class);
        recyclerView = view.findViewById(R.id.rv_presale_list);
        ArrayList<AssemblyPreSaleListBean> mData = new ArrayList<>();
        // Starts empty. The second argument is true only for type 4, and the tab position is
        // passed along.
        adapter = new PreSaleListAdapter(mData, type == 4, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        registerRecyclerView(recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEmptyView(R.layout.common_view_empty, (ViewGroup) recyclerView.getParent());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                loadData();
            }
        }, recyclerView);
        viewModel.listData.observe(this, new ListObserver(this));
        loadData();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public final void loadData()
    {
        // Captured per call, so the error callback acts on the page that was actually requested.
        boolean isFirst = page == 1;
        if (isFirst)
        {
            showLoading(true, false);
        }
        BaseViewModel.ErrorCallback errorCallback = new BaseViewModel.ErrorCallback()
        {
            @Override
            public void onError(Throwable throwable, int code, String msg)
            {
                // Every failure swaps the empty view to the error layout. A load-more failure also
                // marks the footer failed; a first-page failure posts loading=false and
                // scroll=false.
                adapter.setEmptyView(R.layout.common_view_loading_error, (ViewGroup) recyclerView.getParent());
                if (!isFirst)
                {
                    adapter.loadMoreFail();
                }
                else
                {
                    showLoading(false, false);
                    postScrollEvent(PreSaleListFragment.this, false);
                }
            }
        };
        FullPreSaleListForm form = new FullPreSaleListForm();
        form.setStatus(type);
        form.setPage(page);
        // The request is wrapped with ViewHelper.subscribeOnIo and observeOnMain, passed
        // RxLifecycleHelper.bindLifecycle(viewModel), and given a PreSaleListSubscriber holding
        // errorCallback.
        form.setPageSize(10);
        ((i_2) ViewHelper.observeOnMain(ViewHelper.subscribeOnIo(viewModel.repository.getFullPreSaleList(form)))
                .b(RxLifecycleHelper.bindLifecycle(viewModel)))
                .a(new PreSaleListSubscriber(viewModel, errorCallback));
    }

    /**
     * Only posts when position equals checkPosition. isSuccess is copied into event.loading, so
     * the first-page call with false posts loading=false.
     */
    public final void showLoading(boolean needClear, boolean isSuccess)
    {
        if (position == checkPosition)
        {
            LoadingEvent event = new LoadingEvent();
            event.loading = isSuccess;
            LiveEventBus.get("event_bus_key_full_presale_show_loading").post(event);
        }
    }
}
