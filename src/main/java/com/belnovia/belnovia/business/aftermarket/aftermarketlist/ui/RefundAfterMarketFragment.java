/*
 * Shows one tab's return orders in a paged list with pull-to-refresh and load-more, and lets the
 * user cancel an application from a row. initView2 wires the refresh layout, adapter and view
 * model, subscribes ResultObserver instances to the list and cancel LiveData, then sends the first
 * query. Search, refresh and load-more all call queryReturnOrders with the tab's pageIndex, a
 * keyword, page and pageSize, each passing a ServerFailureObserver with its own number. The items
 * list is shared by these paths and ListAdapter, so each path that clears it notifies the adapter
 * at once.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.RefundAfterMarketViewModel;

import java.util.ArrayList;
import java.util.List;

public class RefundAfterMarketFragment extends BaseFragment {

    public static final int defaultIndex = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ListAdapter listAdapter;
    public ConstraintLayout noDataLayout;
    public AppCompatImageView noDataImage;
    public AppCompatTextView noDataWarning;


    /**
     * page starts at 1 and search and refresh reset it to 1. pageSize 10 is sent with every query.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Nothing in this class assigns total. While it is still 0 and the list is empty, load-more
     * finds 0 >= 0 and reports no more data.
     */
    public int total;
    /**
     * Backing list for ListAdapter. Any change must be followed by a notify call, or
     * onBindViewHolder may index past its end.
     */
    public ArrayList<RefundAfterMarketBean.ListBean> items = new ArrayList<>();
    public RefundAfterMarketViewModel viewModel;
    public String keyword;
    /**
     * Tab position plus one, so tab 0 gives 1. It stays 0 when there are no arguments, and becomes
     * 0 when the key is missing (-1 + 1).
     */
    public int pageIndex;
    /**
     * When true, the first load, refresh and load-more send keyword; otherwise refresh and
     * load-more send an empty string. Nothing in this class sets it.
     */
    public boolean searchMode;
    /**
     * refreshing and loadingMore are set to true just before a refresh or load-more request, and
     * this class does not reset them.
     */
    public boolean refreshing;
    public boolean loadingMore;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_refund_after_market;
    }

    @Override
    public final void initView2(View contentView) {
        refreshLayout = contentView.findViewById(R.id.srl_app_refund_after_market_refresh_root);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops when everything is loaded. With total 35 and 35 rows held, the footer
                // shows no-more-data and no request goes out.
                if (items.size() >= total) {
                    RefundAfterMarketFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                loadingMore = true;
                // Load-more keeps the same filter as the list already shown: the keyword only in
                // search mode, otherwise no keyword.
                String searchText = searchMode ? keyword : "";
                viewModel.queryReturnOrders(pageIndex, searchText, page, pageSize,
                        new ServerFailureObserver(RefundAfterMarketFragment.this, 0));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        recyclerView = contentView.findViewById(R.id.rv_app_refund_after_market_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new ListAdapter();
        recyclerView.setAdapter(listAdapter);
        noDataLayout = contentView.findViewById(R.id.ctl_app_refund_after_market_no_data);
        noDataImage = contentView.findViewById(R.id.iv_app_refund_after_market_no_data_img);
        noDataWarning = contentView.findViewById(R.id.tv_app_refund_after_market_no_data_warning);

        // ViewModelProvider(this) scopes the view model to this fragment, so each tab has its own.
        // observe(this, ...) ties both observers to the fragment's lifecycle.
        viewModel = new ViewModelProvider(this).get(RefundAfterMarketViewModel.class);
        viewModel.refundListLiveData.observe(this, new ResultObserver(RefundAfterMarketFragment.this, 0));
        viewModel.cancelLiveData.observe(this, new ResultObserver(RefundAfterMarketFragment.this, 1));
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Tab 0 gives pageIndex 1. A missing key gives the default -1, so pageIndex 0.
            pageIndex = bundle.getInt("after_market_page_index", -1) + 1;
        }
        if (searchMode) {
            search(keyword);
        } else {
            showLoading();
            // Each call site passes its own observer number: 0 for load-more, 1 for refresh, 2 for
            // this first load and 3 for search.
            viewModel.queryReturnOrders(pageIndex, "", page, pageSize,
                    new ServerFailureObserver(RefundAfterMarketFragment.this, 2));
        }

    }

    /**
     * Stores the keyword for later refresh and load-more in search mode. It empties the shown list
     * and shows the loading view before asking for page 1.
     */
    public final void search(String keyword) {
        this.keyword = keyword;
        items.clear();
        listAdapter.notifyDataSetChanged();
        page = 1;
        showLoading();
        viewModel.queryReturnOrders(pageIndex, this.keyword, page, pageSize,
                new ServerFailureObserver(RefundAfterMarketFragment.this, 3));
    }

    /**
     * Unlike search, it shows no loading view and marks refreshing instead. The literal 1 sent
     * here equals the page field just reset.
     */
    public final void refresh() {
        items.clear();
        listAdapter.notifyDataSetChanged();
        page = 1;
        refreshing = true;
        String searchText = searchMode ? keyword : "";
        viewModel.queryReturnOrders(pageIndex, searchText, 1, pageSize,
                new ServerFailureObserver(RefundAfterMarketFragment.this, 1));
    }


    /**
     * Binds rows straight from the fragment's items. The fragment field lets
     * CancelApplyConfirmListener reach showLoading and viewModel.
     */
    public class ListAdapter extends RecyclerView.Adapter {

        public final RefundAfterMarketFragment fragment = RefundAfterMarketFragment.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed only for layout params, and the view is not attached, because
            // RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_refund_after_market_list, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            RefundAfterMarketBean.ListBean item = items.get(position);
            viewHolder.serverNoText.setText(getResources().getString(R.string.after_market_list_server_no, item.getRoSeq()));
            viewHolder.returnTypeText.setText(item.getReturnTypeName());
            List<RefundAfterMarketBean.ListBean.ItemListBean> itemList = item.getItemList();
            // A null or empty goods list hides both goods layouts, so a recycled holder shows
            // nothing from its previous record.
            if (itemList != null && itemList.size() > 1) {
                viewHolder.singleGoodsLayout.setVisibility(View.GONE);
                viewHolder.multiGoodsScroll.setVisibility(View.VISIBLE);
                // Clears the rows left by an earlier bind of this recycled holder; without this,
                // goods would pile up on each rebind.
                viewHolder.multiGoodsContainer.removeAllViews();
                for (int i = 0; i < itemList.size(); i++) {
                    RefundAfterMarketBean.ListBean.ItemListBean goodsBean = itemList.get(i);
                    // Each goods row is inflated fresh with no parent and added below, so its tag
                    // state belongs to this row alone.
                    View multiItem = LayoutInflater.from(activity).inflate(R.layout.app_item_refund_after_multi, null, false);
                    AppCompatImageView picture = multiItem.findViewById(R.id.iv_app_refund_after_market_goods_img);

                    SuperButton tagButton = multiItem.findViewById(R.id.tv_tag);
                    if (goodsBean.getGoodsTag() != null && goodsBean.getGoodsTag().size() > 0) {
                        tagButton.setVisibility(View.VISIBLE);
                        tagButton.setText(goodsBean.getGoodsTag().get(0).getTag());
                    } else {
                        tagButton.setVisibility(View.GONE);
                    }
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = picture;
                    builder.url = itemList.get(i).getPicUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    builder.build().load();
                    viewHolder.multiGoodsContainer.addView(multiItem);
                }

                // Taps on the goods strip go to a DetailClickListener built with 0, and taps on
                // the rest of the row go to one built with 1.
                viewHolder.multiGoodsContainer.setOnClickListener(new DetailClickListener(item, 0));

            } else if (itemList != null && itemList.size() == 1) {
                viewHolder.singleGoodsLayout.setVisibility(View.VISIBLE);
                viewHolder.multiGoodsScroll.setVisibility(View.GONE);
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = viewHolder.singleGoodsImage;
                builder.url = itemList.get(0).getPicUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                builder.build().load();

                // Visibility is set in both branches because the holder is recycled and may still
                // show a tag from its previous record.
                if (itemList.get(0).getGoodsTag() != null && itemList.get(0).getGoodsTag().size() > 0) {
                    viewHolder.singleGoodsTag.setVisibility(View.VISIBLE);
                    viewHolder.singleGoodsTag.setText(itemList.get(0).getGoodsTag().get(0).getTag());
                } else {
                    viewHolder.singleGoodsTag.setVisibility(View.GONE);
                }
                viewHolder.singleGoodsDescription.setText(itemList.get(0).getGoodsName());
                List<RefundAfterMarketBean.ListBean.ItemListBean.SkuSpecBean> skuSpec = itemList.get(0).getSkuSpec();
                String skuText;
                // Builds the prefix and then each spec value followed by a space, so values A and
                // B give the prefix plus A B and a trailing space. A null or empty list gives an
                // empty string, so a recycled holder drops its old text.
                if (skuSpec != null && skuSpec.size() != 0) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(activity.getString(R.string.order_list_goods_rule_dec));
                    for (int i = 0; i < skuSpec.size(); i++) {
                        buffer.append(skuSpec.get(i).getSpecValue());
                        buffer.append(" ");
                    }
                    skuText = buffer.toString();
                } else {
                    skuText = "";
                }
                viewHolder.goodsRuleText.setText(skuText);
            } else {
                viewHolder.singleGoodsLayout.setVisibility(View.GONE);
                viewHolder.multiGoodsScroll.setVisibility(View.GONE);
            }
            viewHolder.statusText.setText(item.getApiStatusName());
            viewHolder.statusInfoText.setText(item.getTitle());
            // The button is shown only if all three checks pass. For example, isCancelApply 1,
            // settlementMethod 1 and createMode 1 show it, while createMode 9 or settlementMethod
            // 2 hide it.
            if (item.getIsCancelApply() == 1) {
                if (item.getSettlementMethod() == 2) {
                    viewHolder.cancelButton.setVisibility(View.GONE);
                } else if (item.getCreateMode() == 9 || item.getCreateMode() == 10) {
                    viewHolder.cancelButton.setVisibility(View.GONE);
                } else {
                    viewHolder.cancelButton.setVisibility(View.VISIBLE);
                    // A new listener on each bind carries this adapter and the bound item, so a
                    // cancel acts on the record the row shows now.
                    viewHolder.cancelButton.setOnClickListener(new CancelApplyClickListener(this, item));
                }
            } else {
                viewHolder.cancelButton.setVisibility(View.GONE);
            }

            viewHolder.rootLayout.setOnClickListener(new DetailClickListener(item, 1));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout rootLayout;
            public AppCompatTextView serverNoText;
            public AppCompatTextView returnTypeText;
            public RelativeLayout singleGoodsLayout;
            public AppCompatImageView singleGoodsImage;
            public SuperButton singleGoodsTag;
            public AppCompatTextView singleGoodsDescription;
            public AppCompatTextView goodsRuleText;
            public HorizontalScrollView multiGoodsScroll;
            public LinearLayout multiGoodsContainer;
            public AppCompatTextView statusText;
            public AppCompatTextView statusInfoText;
            public SuperButton cancelButton;

            /**
             * The lookups run once, before onBindViewHolder adds any goods rows to
             * multiGoodsContainer, so tv_tag resolves to the single-goods tag in the row layout.
             */
            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.cl_app_refund_after_market_root);
                serverNoText = itemView.findViewById(R.id.tv_app_refund_after_market_server_no);
                returnTypeText = itemView.findViewById(R.id.tv_app_refund_after_market_return_type);
                singleGoodsLayout = itemView.findViewById(R.id.ll_app_refund_after_market_goods_single);
                singleGoodsImage = itemView.findViewById(R.id.iv_app_refund_after_market_goods_img);
                singleGoodsTag = itemView.findViewById(R.id.tv_tag);
                singleGoodsDescription = itemView.findViewById(R.id.tv_app_refund_after_market_goods_description);
                goodsRuleText = itemView.findViewById(R.id.tv_app_refund_after_market_goods_rule);
                multiGoodsScroll = itemView.findViewById(R.id.hsv_app_refund_after_market_goods_multi_container);
                multiGoodsContainer = itemView.findViewById(R.id.ll_app_refund_after_market_goods_multi);
                statusText = itemView.findViewById(R.id.tv_app_refund_after_market_status);
                statusInfoText = itemView.findViewById(R.id.tv_app_refund_after_market_status_info);
                cancelButton = itemView.findViewById(R.id.tv_app_refund_after_market_cancel_btn);
            }
        }
    }
}
