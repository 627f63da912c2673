/*
 * Shows the user's collected products in a pull-to-refresh list with an edit mode for selecting,
 * select-all and cancelling collections, plus an empty state that hosts a recommendation fragment.
 * reloadData binds the views, installs the adapter callbacks and registers LiveData observers on
 * the view models, then starts the first load; every later load or cancel request goes through
 * viewModel with a CollectListCallback. The products list, validCount, selectedProducts and
 * editMode are shared by the title bar, the adapter callbacks and onClick, so they must be kept in
 * step. Collected items before index validCount are valid and the rest are invalid.
 */
package com.belnovia.belnovia.business.usercenter.collect.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.collect.api.AddShopCartRequestForm;
import com.belnovia.belnovia.business.usercenter.collect.model.CancelCollectGoodsParam;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectListBean;
import com.belnovia.belnovia.business.usercenter.collect.viewmodel.CollectListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 收藏页面
 */
@Route(path = "/view/collect")
public class CollectListActivity extends AppBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    //控件相关
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout bottomButtonBlock;
    public CheckBox chooseAllCheckBox;
    public TextView cancelButton;
    public TextView shareButton;
    public IconFontTextView editButton;
    public NestedScrollView recommendScrollView;
    public FrameLayout recommendContainer;
    public LinearLayout emptyBlock;
    public TextView jumpToNextPageText;
    /**
     * Built in reloadData over the same products list held by this activity, so the list and the
     * adapter always refer to one instance.
     */
    public CollectListAdapter adapter;
    public GoodsRecommendFragment recommendFragment;
    /**
     * Replaced by a new transaction on each showRecommendPage call, since a committed transaction
     * cannot be reused.
     */
    public FragmentTransaction fragmentTransaction;

    //有效商品数量，列表中排在其后的为失效商品
    public int validCount;
    /**
     * Valid items come first and invalid ones follow from index validCount on; setAllChosen and
     * the clear-invalid dialog both index by that split.
     */
    public ArrayList<CollectListBean.CollectProductBean> products = new ArrayList<>();
    /**
     * Keyed by skuId, so selecting the same SKU twice keeps one entry; it only ever holds valid
     * products, which is why its size can be compared with validCount.
     */
    public HashMap<Long, CollectListBean.CollectProductBean> selectedProducts = new HashMap<>();

    //视图model
    public CollectListViewModel viewModel;
    //默认不是编辑模式
    public boolean editMode = false;
    //加入购物车的请求参数
    private AddShopCartRequestForm addShopCartRequestForm = new AddShopCartRequestForm();
    //取消收藏的请求参数
    public CancelCollectGoodsParam cancelParam = new CancelCollectGoodsParam();
    /**
     * The one list passed to cancelParam by every cancel path; each path clears it before
     * refilling it.
     */
    public ArrayList<CancelCollectGoodsParam.CancelCollectGoodsInfoBean> cancelGoodsInfos = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_collect_list;
    }


    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The right icon starts hidden and labelled with the edit text; showRecommendPage hides it
        // again when the list is empty.
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(TitleBarFactory.TYPE_NORMAL);
        String titleString = getResources().getString(getTitleResId());
        titleBar.titleView.setText(titleString);
        titleBar.rightIcon.setVisibility(View.GONE);
        String rightString = getResources().getString(R.string.collect_edit);
        titleBar.rightIcon.setText(rightString);
        titleBar.setRightClickListener((v) -> {
            // The branch is chosen on the old editMode value, and the flag is flipped only after
            // the branch, at the end of the listener.
            if (!editMode) {
                //切换成编辑模式
                bottomButtonBlock.setVisibility(View.VISIBLE);
                refreshLayout.B = false;
                titleBar.setRightText(getResources().getString(R.string.collect_complete));
                // Entering edit mode always starts with nothing selected, so a selection left from
                // an earlier session cannot carry over.
                setAllChosen(false);
            } else {
                //切换成非编辑模式
                bottomButtonBlock.setVisibility(View.GONE);
                refreshLayout.B = true;
                titleBar.setRightText(getResources().getString(R.string.collect_edit));
                // Leaving edit mode resets the select-all box and disables cancel, keeping the
                // bottom bar consistent for the next time it opens.
                chooseAllCheckBox.setChecked(false);
                cancelButton.setEnabled(false);
                setAllChosen(false);
            }
            editMode = !editMode;
            // The adapter keeps its own copy of the flag, so it must be copied across and the rows
            // redrawn for the checkboxes to show or hide.
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        });
        // Kept so that showRecommendPage can reset and hide this button outside the title-bar
        // lambda.
        editButton = titleBar.rightIcon;
        return titleBar.rootView;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_collect_list;
    }

    @Override
    public final void reloadData() {
        //获取控件和设置监听
        refreshLayout = findViewById(R.id.collect_refreshLayout);
        recyclerView = findViewById(R.id.collect_recyclerView);
        bottomButtonBlock = findViewById(R.id.rl_collect_bottom_button_block);
        chooseAllCheckBox = findViewById(R.id.cb_collect_product_choose);
        chooseAllCheckBox.setOnClickListener(this);
        cancelButton = findViewById(R.id.tv_collect_cancel_button);
        cancelButton.setOnClickListener(this);
        shareButton = findViewById(R.id.tv_collect_share_button);
        shareButton.setOnClickListener(this);
        recommendScrollView = findViewById(R.id.sv_recommend_product);
        recommendContainer = findViewById(R.id.fl_app_goods_recommend_fragment);
        emptyBlock = findViewById(R.id.ll_empty_block);
        jumpToNextPageText = findViewById(R.id.tv_jump_to_next_page);

        jumpToNextPageText.setOnClickListener(v -> {
            // Routes to the main screen with selectTab set to 0 as an int extra.
            com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/main", "selectTab", 0);
        });

        jumpToNextPageText.setText(getResources().getString(R.string.collect_go_to_scan_product));
        ((TextView) findViewById(R.id.tv_empty_word)).setText(getResources().getString(R.string.collect_have_no_product));
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.app_collect_product_empty_img);
        //初始化适配器
        adapter = new CollectListAdapter(this, products, editMode);
        // Runs after a row's checkbox changes the bean's chosen flag. For example, with validCount
        // 3, the third distinct selection makes the map size 3 and checks select-all, while any
        // deselection unchecks it.
        adapter.chooseListener = productBean -> {
            if (productBean.isChoosed()) {
                if (!selectedProducts.containsKey(productBean.getSkuId())) {
                    selectedProducts.put(productBean.getSkuId(), productBean);
                    if (selectedProducts.size() == validCount) {
                        //全选
                        chooseAllCheckBox.setChecked(true);
                    }
                }
            } else if (selectedProducts.containsKey(productBean.getSkuId())) {
                //之前选中了，要取消掉
                selectedProducts.remove(productBean.getSkuId());
                chooseAllCheckBox.setChecked(false);
            }
            //有选中商品时才可以使用取消收藏和分享按钮
            if (selectedProducts.isEmpty()) {
                cancelButton.setEnabled(false);
                shareButton.setEnabled(false);
            } else {
                cancelButton.setEnabled(true);
                shareButton.setEnabled(true);
            }
        };
        adapter.clearInvalidListener = () -> {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = CollectListActivity.this.getString(R.string.collect_whether_clear_invalid_product);
            builder.confirmMsg = CollectListActivity.this.getString(R.string.dialog_confirm);
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    cancelGoodsInfos.clear();
                    // Collects only the invalid tail. For example, with 5 products and validCount
                    // 3, indices 3 and 4 become two cancel entries.
                    for (int i = validCount; i < products.size(); i++) {
                        CancelCollectGoodsParam.CancelCollectGoodsInfoBean cancelCollectGoodsInfoBean = new CancelCollectGoodsParam.CancelCollectGoodsInfoBean();
                        cancelCollectGoodsInfoBean.setId(products.get(i).getId());
                        cancelCollectGoodsInfoBean.setActivityType(products.get(i).getActivityType());
                        cancelCollectGoodsInfoBean.setShopGoodsId(products.get(i).getShopGoodsId());
                        cancelGoodsInfos.add(cancelCollectGoodsInfoBean);
                    }
                    cancelParam.setShopGoods(cancelGoodsInfos);

                    showCommonLoading();
                    // The same cancel request and callback code 1 are used by the long-press path
                    // and the cancel button.
                    viewModel.cancelCollectGoods(cancelParam, new CollectListCallback(CollectListActivity.this, 1));
                }

                @Override
                public void onCancelClick() {
                }
            });
            builder.show(CollectListActivity.this.getSupportFragmentManager());

        };
        // Long press cancels one product directly, whatever the current selection, and replaces
        // the shared list with that single entry.
        adapter.longClickListener = bean -> {
            //取消收藏
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = CollectListActivity.this.getString(R.string.collect_whether_cancel_collect_this_product);
            builder.confirmMsg = CollectListActivity.this.getString(R.string.collect_product_confirm_cancel);
            builder.cancelMsg = CollectListActivity.this.getString(R.string.collect_product_git_up);
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    CancelCollectGoodsParam.CancelCollectGoodsInfoBean cancelCollectGoodsInfoBean = new CancelCollectGoodsParam.CancelCollectGoodsInfoBean();
                    cancelCollectGoodsInfoBean.setId(bean.getId());
                    cancelCollectGoodsInfoBean.setActivityType(bean.getActivityType());
                    cancelCollectGoodsInfoBean.setShopGoodsId(bean.getShopGoodsId());
                    cancelGoodsInfos.clear();
                    cancelGoodsInfos.add(cancelCollectGoodsInfoBean);
                    cancelParam.setShopGoods(cancelGoodsInfos);

                    showCommonLoading();
                    viewModel.cancelCollectGoods(cancelParam, new CollectListCallback(CollectListActivity.this, 1));
                }

                @Override
                public void onCancelClick() {
                }
            });
            builder.show(CollectListActivity.this.getSupportFragmentManager());

        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //设置上下拉刷新
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public final void onRefresh(@NonNull RefreshLayout layout) {
                loadData();
            }
        };
        refreshLayout.setOnLoadMoreListener(new CollectListCallback(this, 0));
        // 视图model监听
        viewModel = new ViewModelProvider(this).get(CollectListViewModel.class);
        // Each registration passes a different integer to the same observer class. With this
        // activity as owner, LiveData delivers updates only while it is active and drops the
        // observers when it is destroyed.
        viewModel.collectListData.observe(this, new CollectListObserver(this, 0));
        viewModel.cancelResultData.observe(this, new CollectListObserver(this, 1));
        viewModel.emptyResultData.observe(this, new CollectListObserver(this, 2));
        new ViewModelProvider(this).get(ShareViewModel.class).shareLiveData.observe(this, new CollectListObserver(CollectListActivity.this, 3));
        //请求数据收藏数据
        showCommonLoading();
        loadData();
    }

    /**
     * 设置全选或全不选
     */
    public final void setAllChosen(boolean isChooseAll) {
        // Only the first validCount products are touched, so invalid items can never be selected
        // or sent in a bulk cancel.
        if (isChooseAll) {
            for (int i = 0; i < validCount; i++) {
                products.get(i).setChoosed(true);
                selectedProducts.put(products.get(i).getSkuId(), products.get(i));
            }
        } else {
            // The map is cleared outright, while each valid bean's flag is reset separately so the
            // adapter shows them unchecked after a redraw.
            selectedProducts.clear();
            for (int i = 0; i < validCount; i++) {
                products.get(i).setChoosed(false);
            }
        }
    }

    /**
     * 展示无数据页面
     */
    public final void showRecommendPage() {
        // Resets edit state in full, covering the flag, the adapter copy, the bottom bar and the
        // button text, so a later non-empty load starts outside edit mode.
        emptyBlock.setVisibility(View.VISIBLE);
        refreshLayout.resetNoMoreData();
        selectedProducts.clear();
        editMode = false;
        adapter.editMode = false;
        bottomButtonBlock.setVisibility(View.GONE);
        editButton.setText(getResources().getString(R.string.collect_edit));
        editButton.setVisibility(View.GONE);
        // Load-more is enabled again here, along with resetting the no-more-data state, so the
        // empty page can still load further pages.
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setVisibility(View.GONE);
        recommendScrollView.setVisibility(View.VISIBLE);
        //在没有Fragment时进行添加，有Fragment时就进行显示
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only once and then just shown on later calls;
        // commitAllowingStateLoss allows the commit even after the activity's state has been
        // saved.
        if (recommendFragment == null) {
            recommendFragment = GoodsRecommendFragment.newInstance(0, 0, 0, 0);
            fragmentTransaction.add(R.id.fl_app_goods_recommend_fragment, recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cb_collect_product_choose) {
            //全选
            setAllChosen(chooseAllCheckBox.isChecked());
            cancelButton.setEnabled(chooseAllCheckBox.isChecked());
            shareButton.setEnabled(chooseAllCheckBox.isChecked());
            adapter.notifyDataSetChanged();
        } else if (viewId == R.id.tv_collect_cancel_button) {
            //取消收藏
            cancelGoodsInfos.clear();
            // The cancel button is enabled only while selectedProducts is non-empty, so this
            // branch normally builds one cancel entry per selected SKU.
            if (!selectedProducts.isEmpty()) {
                for (Map.Entry<Long, CollectListBean.CollectProductBean> entry :
                        selectedProducts.entrySet()) {
                    Objects.toString(entry.getValue());

                    CancelCollectGoodsParam.CancelCollectGoodsInfoBean cancelCollectGoodsInfoBean = new CancelCollectGoodsParam.CancelCollectGoodsInfoBean();
                    cancelCollectGoodsInfoBean.setId(entry.getValue().getId());
                    cancelCollectGoodsInfoBean.setActivityType(entry.getValue().getActivityType());
                    cancelCollectGoodsInfoBean.setShopGoodsId(entry.getValue().getShopGoodsId());
                    cancelGoodsInfos.add(cancelCollectGoodsInfoBean);
                }

            }
            cancelParam.setShopGoods(cancelGoodsInfos);
            showCommonLoading();
            viewModel.cancelCollectGoods(cancelParam, new CollectListCallback(CollectListActivity.this, 1));
        } else if (viewId == R.id.tv_collect_share_button) {
            //分享
            showToast("分享");
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Coming back to a stopped activity reloads the whole list with the loading indicator
        // shown.
        showCommonLoading();
        loadData();
    }

    /**
     * 加载页面数据
     */
    public final void loadData() {
        // Callback code 2 marks a full list load, unlike code 0 for load-more and code 1 for
        // cancel requests.
        viewModel.loadCollectList(new CollectListCallback(CollectListActivity.this, 2));
    }
}
