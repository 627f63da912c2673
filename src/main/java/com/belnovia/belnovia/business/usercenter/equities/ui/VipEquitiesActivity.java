/*
 * Screen routed at /view/vipEquities that shows VIP benefits as a two-column grid under two
 * full-width headers. reloadData wires things in order: it shows loading, gets the view model,
 * observes its info and goodsList LiveData, builds the grid and adapter, then starts loadInfo. The
 * info observer sets userLevel and the bottom button and then requests goods. The goods observer
 * fills the adapter and hides loading. Fields are public so VipEquitiesObserver and
 * VipEquitiesFailureObserver can write to them.
 */
package com.belnovia.belnovia.business.usercenter.equities.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.equities.viewmodel.VipEquitiesViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/vipEquities")
public class VipEquitiesActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public VipEquitiesViewModel viewModel;
    public RecyclerView recyclerView;
    public VipEquitiesAdapter adapter;
    /**
     * Copied from the info response by VipEquitiesObserver and mirrored into the adapter. It is 0
     * until that response arrives.
     */
    public int userLevel;
    public GridLayoutManager layoutManager;

    public TextView bottomButton;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_vip_equities;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_vip_equities;
    }

    /**
     * The adapter and bottomButton must exist before loadInfo starts, because the info and goods
     * callbacks dereference both of them.
     */
    @Override
    public final void reloadData() {
        showCommonLoading();
        // ViewModelProvider scoped to this activity returns the same instance on repeated calls,
        // so reloadData reuses any view model that already exists.
        viewModel = new ViewModelProvider(this).get(VipEquitiesViewModel.class);
        viewModel.info.observe(this, new VipEquitiesObserver(this, 0));
        viewModel.goodsList.observe(this, new VipEquitiesObserver(this, 1));
        recyclerView = findViewById(R.id.rv_vip_equities_container);
        bottomButton = findViewById(R.id.iv_vip_equities_bottom_btn);

        // 前两个位置（两个HeaderView）占满一行，商品item每行两个
        layoutManager = new GridLayoutManager(this, 2);
        // Example: positions 0 and 1 return span 2, so each header fills a whole row, and
        // positions 2 and later return span 1, so goods sit two to a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position > 1) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 10 dp is converted to pixels here. VipEquitiesItemDecoration applies it as horizontal
        // spacing.
        recyclerView.addItemDecoration(new VipEquitiesItemDecoration(UiUtil.dp2px(this, 10)));
        adapter = new VipEquitiesAdapter(this);
        recyclerView.setAdapter(adapter);
        // Case 1 marks this as the info request. Both case values show the same toast.
        viewModel.loadInfo(new VipEquitiesFailureObserver(this, 1));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        bottomButton.setOnClickListener(new ActionClickListener(this, 19));
    }

}
