/*
 * Lists the after-sales orders of one order, whose number arrives as the ono route extra.
 * reloadData wires a SmartRefreshLayout for pull-to-refresh and load-more, and a RecyclerView
 * backed by the inner ListAdapter. It also sets up a RefundAfterMarketViewModel whose
 * refundListLiveData is observed by ResultObserver with type 2, then shows the loading view and
 * requests page 1. Every request goes through queryReturnOrdersByOno with the current pageNum and
 * pageSize. ResultObserver reads and writes this activity's public fields directly, so renaming or
 * changing them affects it too.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.RefundAfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/singleOrderRefundAfterMarket")
public class SingleOrderRefundAfterMarketActivity extends AppBaseActivity {

    @Autowired(name = "ono")
    public String orderNo;

    public RefundAfterMarketViewModel viewModel;
    /**
     * ResultObserver appends each page to this list, onRefresh clears it, and the adapter reads it
     * by position.
     */
    public ArrayList<RefundAfterMarketBean.ListBean> listItems = new ArrayList<>();
    public ListAdapter adapter;

    /** 页码 */
    public int pageNum = 1;
    /** 每页大小 */
    public int pageSize = 10;
    /** 总条目数 */
    public int totalCount;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set just before a refresh or load-more request so ResultObserver knows which indicator to
     * finish; it clears the flag on success.
     */
    public boolean isRefreshing;
    public boolean isLoadingMore;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;


    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_refund_after_market;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_single_order_refund_after_market;
    }

    @Override
    public final void reloadData() {
        refreshLayout = findViewById(R.id.srl_app_refund_after_market_refresh_root);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public final void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more stops once everything the server reported has been loaded. For
                // example, with totalCount 25 and pageSize 10, pages 1 and 2 give 20 items, so
                // page 3 is requested; after it, 25 >= 25 ends loading with no more data.
                if (listItems.size() >= totalCount) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The flag goes up before the call so the result observer finishes the
                    // load-more footer instead of the loading view.
                    isLoadingMore = true;
                    // Each request site passes its own number to ServerFailureRouter: 1 here, 0
                    // for refresh and 2 for the first load.
                    viewModel.queryReturnOrdersByOno(orderNo,
                            pageNum,
                            pageSize,
                            new ServerFailureRouter(SingleOrderRefundAfterMarketActivity.this, 1));
                }
            }

            @Override
            public final void onRefresh(@NonNull RefreshLayout layout) {
                // Old rows are cleared and the adapter is notified at once, so the RecyclerView
                // does not bind positions past the emptied list while page 1 is fetched.
                listItems.clear();
                adapter.notifyDataSetChanged();

                // Resetting to 1 restarts paging; without it, the refresh would fetch the page
                // after the last one loaded.
                pageNum = 1;
                isRefreshing = true;
                viewModel.queryReturnOrdersByOno(orderNo,
                        pageNum,
                        pageSize,
                        new ServerFailureRouter(SingleOrderRefundAfterMarketActivity.this, 0));
            }
        });

        recyclerView = findViewById(R.id.rv_app_refund_after_market_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter exists before the first request, so onRefresh and ResultObserver can call
        // notifyDataSetChanged on it.
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);

        // The ViewModel is scoped to this activity. Observing with the activity as owner delivers
        // results only while it is started and removes the observer when it is destroyed.
        viewModel = new ViewModelProvider(this).get(RefundAfterMarketViewModel.class);
        viewModel.refundListLiveData.observe(this, new ResultObserver(this, 2));

        // The first load sets neither flag, so ResultObserver ends it by hiding this common
        // loading view.
        showCommonLoading();
        viewModel.queryReturnOrdersByOno(orderNo,
                pageNum,
                pageSize,
                new ServerFailureRouter(this, 2));
    }

    /**
     * Binds listItems rows in the shared after-sales item layout. One, several or no goods decide
     * which goods area is shown, and the cancel button is always hidden on this screen.
     */
    public class ListAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the RecyclerView can attach it
            // later and the parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_refund_after_market_list, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            return listItems.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            RefundAfterMarketBean.ListBean item = listItems.get(position);

            listViewHolder.serverNoText.setText(getResources().getString(R.string.after_market_list_server_no, item.getRoSeq()));
            listViewHolder.returnTypeText.setText(item.getReturnTypeName());

            List<RefundAfterMarketBean.ListBean.ItemListBean> itemList = item.getItemList();
            // More than one goods item shows a horizontally scrolling strip of images, exactly one
            // shows the detailed single-goods layout, and a null or empty list hides both.
            if (itemList != null && itemList.size() > 1) {
                listViewHolder.singleGoodsLayout.setVisibility(View.GONE);
                listViewHolder.multiScrollView.setVisibility(View.VISIBLE);

                // Holders are reused, so the strip is emptied before this row's images are added;
                // otherwise cells from an earlier row would remain.
                listViewHolder.multiGoodsLayout.removeAllViews();
                for (int i = 0; i < itemList.size(); i++) {
                    // Each goods cell is inflated without a parent, so the layout params on its
                    // XML root are not applied; addView gives it default ones instead.
                    View duoItemView = LayoutInflater.from(SingleOrderRefundAfterMarketActivity.this).inflate(R.layout.app_item_refund_after_multi,
                            null,
                            false);
                    AppCompatImageView imageView = duoItemView.findViewById(R.id.iv_app_refund_after_market_goods_img);
                    SuperButton tagTxt = duoItemView.findViewById(R.id.tv_tag);

                    // Only the first tag of a goods item is shown; a null or empty tag list hides
                    // the tag view.
                    if (itemList.get(i).getGoodsTag() != null && itemList.get(i).getGoodsTag().size() > 0) {
                        tagTxt.setVisibility(View.VISIBLE);
                        tagTxt.setText(itemList.get(i).getGoodsTag().get(0).getTag());
                    } else {
                        tagTxt.setVisibility(View.GONE);
                    }

                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = imageView;
                    builder.url = itemList.get(i).getPicUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    builder.build().load();
                    listViewHolder.multiGoodsLayout.addView(duoItemView);
                }
                // Taps on the strip open the same detail route as taps on the whole card.
                listViewHolder.multiGoodsLayout.setOnClickListener(new DetailClickListener(item, 2));
            } else if (itemList != null && itemList.size() == 1) {
                listViewHolder.singleGoodsLayout.setVisibility(View.VISIBLE);
                listViewHolder.multiScrollView.setVisibility(View.GONE);
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = listViewHolder.goodsImage;
                builder.url = itemList.get(0).getPicUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                builder.build().load();

                if (itemList.get(0).getGoodsTag() != null && itemList.get(0).getGoodsTag().size() > 0) {
                    listViewHolder.tagButton.setVisibility(View.VISIBLE);
                    listViewHolder.tagButton.setText(itemList.get(0).getGoodsTag().get(0).getTag());
                } else {
                    listViewHolder.tagButton.setVisibility(View.GONE);
                }

                listViewHolder.goodsDescText.setText(itemList.get(0).getGoodsName());

                // 规格: rule label followed by each spec value
                List<RefundAfterMarketBean.ListBean.ItemListBean.SkuSpecBean> skuSpec = itemList.get(0).getSkuSpec();
                String rule;
                // The spec text is the rule label followed by each spec value and a space. For
                // example, values Red and XL give the label plus "Red XL ", with a trailing space.
                // With no specs the text is set empty, which also clears text left on a reused
                // holder.
                if (skuSpec != null && skuSpec.size() != 0) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getString(R.string.order_list_goods_rule_dec));
                    for (int i = 0; i < skuSpec.size(); i++) {
                        buffer.append(skuSpec.get(i).getSpecValue());
                        buffer.append(" ");
                    }
                    rule = buffer.toString();
                } else {
                    rule = "";
                }
                listViewHolder.goodsRuleText.setText(rule);
            } else {
                listViewHolder.singleGoodsLayout.setVisibility(View.GONE);
                listViewHolder.multiScrollView.setVisibility(View.GONE);
            }

            listViewHolder.statusText.setText(item.getApiStatusName());
            listViewHolder.statusInfoText.setText(item.getTitle());

            // Set on every bind because holders are reused; this screen offers no cancel action.
            listViewHolder.cancelButton.setVisibility(View.GONE);

            listViewHolder.container.setOnClickListener(new DetailClickListener(item, 3));
        }

        /**
         * Every view is looked up once per holder, so onBindViewHolder only sets content. Each id
         * must exist in app_item_refund_after_market_list, or the field is null.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout container;
            public AppCompatTextView serverNoText;
            public AppCompatTextView returnTypeText;
            public RelativeLayout singleGoodsLayout;
            public AppCompatImageView goodsImage;
            public AppCompatTextView goodsDescText;
            public AppCompatTextView goodsRuleText;
            public AppCompatTextView statusText;
            public AppCompatTextView statusInfoText;
            public SuperButton cancelButton;
            public SuperButton tagButton;

            public LinearLayout multiGoodsLayout;
            public HorizontalScrollView multiScrollView;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.cl_app_refund_after_market_root);
                serverNoText = itemView.findViewById(R.id.tv_app_refund_after_market_server_no);
                returnTypeText = itemView.findViewById(R.id.tv_app_refund_after_market_return_type);
                singleGoodsLayout = itemView.findViewById(R.id.ll_app_refund_after_market_goods_single);
                goodsImage = itemView.findViewById(R.id.iv_app_refund_after_market_goods_img);
                // These ids also occur in each multi-goods cell. The lookup runs at construction,
                // while multiGoodsLayout is still empty, so they resolve to the single-goods
                // views.
                tagButton = itemView.findViewById(R.id.tv_tag);
                goodsDescText = itemView.findViewById(R.id.tv_app_refund_after_market_goods_description);
                goodsRuleText = itemView.findViewById(R.id.tv_app_refund_after_market_goods_rule);

                multiScrollView = itemView.findViewById(R.id.hsv_app_refund_after_market_goods_multi_container);
                multiGoodsLayout = itemView.findViewById(R.id.ll_app_refund_after_market_goods_multi);

                statusText = itemView.findViewById(R.id.tv_app_refund_after_market_status);
                statusInfoText = itemView.findViewById(R.id.tv_app_refund_after_market_status_info);
                cancelButton = itemView.findViewById(R.id.tv_app_refund_after_market_cancel_btn);
            }
        }
    }

}
