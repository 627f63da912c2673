/*
 * A screen for submitting return logistics. reloadData finds the views, fills the goods list from
 * the intent's "logistics_goods_list" extra, and sets up listeners on the express-number field and
 * buttons, plus an observer on the view model's edit result. The user picks a company, which comes
 * back through onActivityResult with request code 100 and sets companyNo, and types an express
 * number. refreshCommitState colours the submit button according to whether both values are
 * present. It runs on every text change, after every activity result, and once at setup.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.calverex.smart.activator.device.guide.ui.fragment.GlobalLayoutListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.text.LogUtils;

/**
 * @name：提交物流
 */
@Route(path = "/view/writeLogistics")
public class WriteLogisticsActivity extends AppBaseActivity {

    //售后编号
    @Autowired(name = "ro_seq")
    public String roSeq;
    //网点编号
    @Autowired(name = "owner_site_id")
    public String ownerSiteId;
    //物流公司编号
    public String companyNo;
    //根节点ScrollView
    public NestedScrollView rootScrollView;
    //选择物流公司布局
    public RelativeLayout selectLayout;
    //物流单号输入输入框
    public AppCompatEditText expressNoEdit;
    //物流名称
    public TextView expressNameText;
    //提交按钮
    public SuperButton commitButton;
    //商品列表
    public RecyclerView goodsRecyclerView;
    //商品列表适配器
    public GoodsAdapter goodsAdapter;
    //商品列表数据
    public ArrayList<AfterMarketDetailBean.GoodsInfoBean> goodsList;
    //ViewModel
    public AfterMarketViewModel viewModel;
    //物流单号输入正则匹配
    public Pattern expressNoPattern = Pattern.compile("^[A-Za-z0-9-]+$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_write_logistics;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_write_logistice;
    }

    /**
     * This relies on the layout already being inflated, since every view comes from findViewById.
     * If the intent lacks the goods extra, goodsList stays null, and the adapter then reports zero
     * items.
     */
    @Override
    public final void reloadData() {
        Intent intent = getIntent();
        if (intent != null) {
            goodsList = intent.getParcelableArrayListExtra("logistics_goods_list");
        }
        // A provider scoped to this activity returns the same view model instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);
        rootScrollView = findViewById(R.id.nsv_app_write_logistics_root);
        selectLayout = findViewById(R.id.rl_app_write_logistics_select);
        expressNoEdit = findViewById(R.id.et_app_write_logistics_express_no);
        expressNameText = findViewById(R.id.tv_app_write_logistics_name);
        commitButton = findViewById(R.id.tv_app_after_market_write_logistics_commit);
        // Index 0 is used for the company selection layout and index 1 for the commit button.
        selectLayout.setOnClickListener(new WriteLogisticsClickListener(this, 0));
        commitButton.setOnClickListener(new WriteLogisticsClickListener(this, 1));
        goodsRecyclerView = findViewById(R.id.rv_app_write_logistics_goods);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter();
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.goodsList = goodsList;
        goodsAdapter.notifyDataSetChanged();
        // This must run after expressNoEdit and commitButton are assigned, because
        // refreshCommitState dereferences both. companyNo is still null here, so the button starts
        // in the grey colour.
        refreshCommitState();

        // setFilters replaces every filter already on the field with this single filter, built
        // with the activity and index 1.
        expressNoEdit.setFilters(new InputFilter[]{
                new ApplyInputFilter(this, 1)
        });
        expressNoEdit.addTextChangedListener(new ExpressNoTextWatcher(this));

        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, contentView, 3));

        // The observer is tied to this activity's lifecycle, so it only receives results while the
        // activity is active.
        viewModel.editReturnExpressResult.observe(this, new ForwardingObserver(this, 7));
    }

    /**
     * 刷新提交按钮状态
     */
    public final boolean refreshCommitState() {
        // The text is trimmed, so whitespace-only input counts as empty. For example, "  " gives
        // an empty string, and the method returns false.
        String editExpress = expressNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(editExpress) || TextUtils.isEmpty(companyNo)) {
            // Only the normal colour changes here; the button's enabled state is not touched. The
            // callers shown ignore the returned boolean.
            commitButton.setColorNormal(ContextCompat.getColor(this, R.color.color_cccccc));
            return false;
        }
        commitButton.setColorNormal(ContextCompat.getColor(this, R.color.color_ffa813));
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with non-null data is handled. company_no and express_name are
        // read from the bundle stored under "express_id_bundle", and the name text is switched to
        // the dark colour.
        if (requestCode == 100 && data != null) {
            //选择物流公司带回数据
            Bundle bundle = data.getBundleExtra("express_id_bundle");
            companyNo = bundle.getString("company_no");
            String expressName = bundle.getString("express_name");
            expressNameText.setText(expressName);
            expressNameText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
        // This runs for every result, including cancelled ones, so the button state is always
        // recomputed.
        refreshCommitState();
    }

    /**
     * 商品列表适配器
     */
    public class GoodsAdapter extends RecyclerView.Adapter {

        /**
         * The list is raw, and each item is cast to GoodsInfoBean when bound. reloadData assigns
         * it the same reference as the activity's goodsList.
         */
        public ArrayList goodsList;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(WriteLogisticsActivity.this).inflate(R.layout.app_after_market_write_detail_goods, parent, false);
            return new GoodsViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = goodsViewHolder.goodsImage;
            builder.url = ((AfterMarketDetailBean.GoodsInfoBean) goodsList.get(position)).getPicUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            g_2.g(builder);
            goodsViewHolder.goodsName.setText(((AfterMarketDetailBean.GoodsInfoBean) goodsList.get(position)).getGoodsName());
            // The currency-symbol string is concatenated directly in front of the price.
            goodsViewHolder.goodsPrice.setText(getString(R.string.goods_price_unit_symbol) + ((AfterMarketDetailBean.GoodsInfoBean) goodsList.get(position)).getPrice());
            // The quantity label is "x" followed by the quantity; for example, a quantity of 2
            // shows as x2.
            goodsViewHolder.goodsNum.setText(LogUtils.newBuilderFromString("x")
                    .append(((AfterMarketDetailBean.GoodsInfoBean) goodsList.get(position)).getQty())
                    .toString());
        }

        @Override
        public final int getItemCount() {
            // A null list reports zero items, so nothing is bound.
            return goodsList == null ? 0 : goodsList.size();
        }

        /**
         * The holder looks up its four views once when the row is inflated, and onBindViewHolder
         * reuses them.
         */
        public class GoodsViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView goodsImage;
            public TextView goodsName, goodsPrice, goodsNum;

            public GoodsViewHolder(@NonNull View itemView) {
                super(itemView);
                goodsImage = itemView.findViewById(R.id.iv_app_after_market_write_detail_goods_image);
                goodsName = itemView.findViewById(R.id.tv_app_apply_after_market_write_goods_name);
                goodsPrice = itemView.findViewById(R.id.tv_app_after_market_write_detail_goods_price);
                goodsNum = itemView.findViewById(R.id.tv_app_after_market_write_detail_goods_num);
            }
        }
    }
}
