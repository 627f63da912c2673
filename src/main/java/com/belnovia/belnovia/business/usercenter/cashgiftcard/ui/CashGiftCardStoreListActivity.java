/*
 * Shows the stores where one gift card can be used. It is opened through the ARouter path with the
 * card's sequence, validity text and remaining amount as extras. reloadData does all setup: it
 * binds views and fills the header from the extras. It then registers an observer on the view
 * model's shops LiveData, and only after that calls loadShops with the card sequence. Results
 * arrive through that observer, which refills the shopList shared with the adapter and switches
 * between the list block and the empty block; failures only end the loading indicator.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/giftCardStoreList")
public class CashGiftCardStoreListActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public CashGiftCardViewModel viewModel;
    public LinearLayout noticeTipsLayout, storeListBlock;
    public RelativeLayout emptyBlock;
    public TextView validityDateView, cardNoView, remainderAmountView;

    public RecyclerView recyclerView;
    public CashGiftCardStoreListAdapter adapter;
    /**
     * One list instance is shared by reference with the adapter; the observer clears and refills
     * it in place, so assigning a new list to this field would leave the adapter on the old one.
     */
    public ArrayList shopList = new ArrayList();
    public CashGiftCardDetailRequestForm requestForm = new CashGiftCardDetailRequestForm();

    /**
     * The three extra names must match the keys CashGiftCardListItemClickListener puts when
     * routing here.
     */
    @Autowired(name = "gift_card_no_key")
    public String cardNo;
    @Autowired(name = "gift_card_validate_date_key")
    public String validateDate;
    @Autowired(name = "gift_card_remainder_amount_key")
    public String remainderAmount;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_cash_gift_card_store_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_gift_card_store_list;
    }

    @Override
    public final void reloadData() {
        // Scoped to this activity, so the provider hands back the same view model for as long as
        // the activity lives.
        viewModel = new ViewModelProvider(this).get(CashGiftCardViewModel.class);
        recyclerView = findViewById(R.id.rv_app_gift_card_store_list);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CashGiftCardStoreListAdapter(this, shopList);
        recyclerView.setAdapter(adapter);

        validityDateView = findViewById(R.id.tv_app_cash_gift_card_validity_date);
        cardNoView = findViewById(R.id.tv_app_cash_gift_card_no);
        remainderAmountView = findViewById(R.id.tv_remainder_amount);

        noticeTipsLayout = findViewById(R.id.ll_notice_tips);
        storeListBlock = findViewById(R.id.ll_store_list_block);
        emptyBlock = findViewById(R.id.ll_empty_block);

        TextView closeView = findViewById(R.id.tv_close_notice);
        // Hiding the notice lasts only for this screen instance; nothing is stored.
        closeView.setOnClickListener(view -> {
            //关闭提示
            noticeTipsLayout.setVisibility(View.GONE);
        });

        //设置信息显示
        cardNoView.setText(cardNo);
        validityDateView.setText(validateDate);
        remainderAmountView.setText(remainderAmount);

        viewModel.shops.observe(this, data -> {
            hideCommonLoading();
            // Clearing first means null data, a null list or an empty list all leave zero rows and
            // show emptyBlock; e.g. a result of three shops gives three rows and the visible list
            // block.
            shopList.clear();
            if (data != null && data.getList() != null) {
                if (data.getList().size() > 0) {
                    shopList.addAll(data.getList());
                    storeListBlock.setVisibility(View.VISIBLE);
                    emptyBlock.setVisibility(View.GONE);
                } else {
                    storeListBlock.setVisibility(View.GONE);
                    emptyBlock.setVisibility(View.VISIBLE);
                }
            } else {
                storeListBlock.setVisibility(View.GONE);
                emptyBlock.setVisibility(View.VISIBLE);
            }

            // Runs on every branch, so the adapter drops rows left from an earlier result.
            adapter.notifyDataSetChanged();
        });

        // cardNo holds the card sequence sent under gift_card_no_key, so the store request uses
        // the same value shown in the header.
        requestForm.setCardSeq(cardNo);
        //获取门店列表
        showCommonLoading();
        // On failure only the loading indicator ends; the visibility of both blocks stays as it
        // was.
        viewModel.loadShops(requestForm, (throwable, code, msg) -> {
            hideCommonLoading();
        });
    }
}
