/*
 * Hosts the recommendation grid on the goods detail page: a two-column GridLayoutManager in which
 * the title row spans both columns, backed by GoodsDetailRecommendAdapter. initView2 gets a
 * GoodsDetailViewModel scoped to this fragment, wires the adapter into the RecyclerView and
 * registers an observer on recommendLiveData. It then calls loadRecommend for the current page,
 * unless recommendBean shows that the adapter already holds every item.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.guesslike;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendBean;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;

import unnamed.CallbackDispatcher;

public class GoodsDetailRecommendFragment extends BaseFragment {
    public GoodsDetailViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;

    public GoodsDetailRecommendAdapter adapter;

    /**
     * When set, its total is compared with the adapter's item count to decide whether initView2
     * requests another page; while null, a request is always made.
     */
    public GoodsDetailRecommendBean recommendBean;

    /**
     * The page number passed to loadRecommend. It starts at 1 and is not changed in this class.
     */
    public int page = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_recommend;
    }

    @Override
    public final void initView2(View view) {
        viewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);

        RecyclerView recyclerView = view.findViewById(R.id.rv_app_goods_detail_recommend);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Mirrors the adapter's layout: position 0 is the title and takes both of the 2 spans, and
        // every goods cell takes 1, giving two cells per row below the title.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the title row spans both columns
                if (position <= 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GoodsDetailRecommendAdapter(activity);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, this list does not drive a surrounding scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Uses the fragment as lifecycle owner, so updates are delivered only while the fragment
        // is active.
        viewModel.recommendLiveData.observe(this, new ForwardingObserver(this, 11));

        // Defaults to loading. Example: total 10 with 10 items held skips the request, while 8
        // items held sends it.
        boolean isLoad = true;
        if (recommendBean != null) {
            int total = recommendBean.getTotal();
            if (adapter.items.size() >= total) {
                isLoad = false;
            }
        }

        if (isLoad) {
            viewModel.loadRecommend(page, new CallbackDispatcher(this, 1));
        }
    }
}
