/*
 * Shows the paged prize list behind route /view/myAwardList. reloadData wires the RecyclerView,
 * adapter and view-model observer, then asks for the current page. Each loadData call asks the
 * view model for that page; the observer replaces the rows on page 1 or appends them otherwise,
 * moves the page counter on, and ends paging when fewer than 20 entries come back. The adapter's
 * load-more callback calls loadData again, so only the observer moves page forward, and a failure
 * leaves it unchanged so the next try asks for the same page.
 */
package com.belnovia.belnovia.business.prize.prizelist.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.prize.prizelist.model.PrizeListBean;
import com.belnovia.belnovia.business.prize.prizelist.viewmodel.PrizeListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.List;

@Route(path = "/view/myAwardList")
public class PrizeListActivity extends AppBaseActivity {

    // 页码
    public int page = 1;

    public PrizeListViewModel viewModel;

    /**
     * 奖品列表的RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * 奖品列表的Adapter
     */
    public PrizeListAdapter adapter;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_prize_list;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_prize_list;
    }

    @Override
    public final void reloadData() {
        initData();
        loadData();
    }

    private void initData() {
        recyclerView = findViewById(R.id.rv_prize_list);
        adapter = new PrizeListAdapter();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 10dp gap above every row, the first one included.
                outRect.set(0, UiUtil.dp2px(PrizeListActivity.this, 10.0F), 0, 0);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Scoped to this activity through ViewModelProvider, so the same view model and its held
        // reply survive configuration changes.
        viewModel = new ViewModelProvider(PrizeListActivity.this).get(PrizeListViewModel.class);
        // A reply already held by the view model belongs to an earlier screen, so it is not redelivered here.
        final PrizeListBean heldReply = viewModel.prizeList.getValue();
        viewModel.prizeList.observe(PrizeListActivity.this, (PrizeListBean prizeListBean) -> {
            // Skips only that exact held object; any newer reply object is handled.
            if (heldReply != null && prizeListBean == heldReply) {
                return;
            }
            // Read before page++ so this reply is judged against the page it answers: with page 1
            // the rows are replaced, and page becomes 2.
            final boolean firstPage = page == 1;
            hideCommonLoading();
            List<PrizeListBean.ListBean> listBeans = prizeListBean.getList();
            page++;
            // A null list counts as 0; for example 20 entries call loadMoreComplete, while 7 or
            // none call loadMoreEnd.
            int resultSize = listBeans == null ? 0 : listBeans.size();
            if (firstPage) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
            // 不足一页（20条）说明没有更多数据
            if (resultSize < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        });
        adapter.mLoadMoreView = new CustomLoadMoreView();
        adapter.setEmptyView(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
        TextView typeTextView = adapter.mEmptyLayout.findViewById(R.id.tv_common_empty_desc);
        typeTextView.setText(getString(R.string.prize_list_empty_desc));
        // Load more calls loadData, which reads page as already moved on by the observer, so after
        // the first reply it asks for page 2.
        adapter.setOnLoadMoreListener(this::loadData, recyclerView);
    }

    public final void loadData() {
        final boolean firstPage = page == 1;
        if (firstPage) {
            showCommonLoading();
        }
        // On failure page is not changed; page 1 only drops the loading view, and later pages mark
        // load more as failed so the user can retry.
        viewModel.loadPrizeList(page, (throwable, errorCode, errorMsg) -> {
            if (firstPage) {
                hideCommonLoading();
            } else {
                adapter.loadMoreFail();
            }
        });
    }
}
