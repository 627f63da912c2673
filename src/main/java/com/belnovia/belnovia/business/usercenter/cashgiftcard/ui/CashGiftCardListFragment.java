/*
 * Shows one tab's gift cards in a pull-to-refresh list and opens the detail or usage-notice
 * dialogs on demand. initView2 reads the tab index from the arguments and wires the adapter with a
 * click callback. The same cards list goes to both the adapter and a SmartRefreshListHelper, whose
 * loadData asks the view model for the list. The view model's cardList and detail LiveData are
 * observed with CashGiftCardListObserver codes 0 and 1, and each load passes a
 * CashGiftCardListFailureObserver with the matching code. The two tab buttons are restyled from
 * selectedTab.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshListHelper;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * @describe 现金礼品卡Fragment
 */

public class CashGiftCardListFragment extends BaseFragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Becomes the adapter's tabType. It is 0 when there are no arguments or no gift_card_tab_key
     * entry.
     */
    public int tabIndex;
    public RelativeLayout noDataLayout;
    public SuperButton fixedAmountButton;
    public SuperButton pickCardButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView cardRecycler;
    public CashGiftCardUseIntroduceDialogFragment introduceDialog;
    public CashGiftCardAddDialogFragment addDialog;
    public CashGiftCardViewModel viewModel;
    public CashGiftCardListAdapter cardAdapter;
    /**
     * Set in onAttach, which runs before initView2 uses it for the layout manager.
     */
    public Context context;
    /**
     * Card number and action code of the latest onClick, both recorded before the detail load
     * starts.
     */
    public String selectedCardNo;
    public int selectedAction;
    /**
     * One request object is reused across detail loads; each click overwrites its card sequence.
     */
    public CashGiftCardDetailRequestForm detailRequest = new CashGiftCardDetailRequestForm();
    /**
     * Starts at DEFAULT_TAB 0, for which updateTabButtons leaves both buttons unselected.
     */
    public int selectedTab = DEFAULT_TAB;

    public SmartRefreshListHelper listHelper;
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> usableCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> usableTypeOneCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> usableTypeThreeCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> overdueCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> overdueTypeOneCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> overdueTypeThreeCards = new ArrayList<>();
    public ArrayList<CashGiftCardListBean.CashGiftCardBean> cards = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_cash_gift_card_list;
    }

    @Override
    public void initView2(View contentView) {
        viewModel = new ViewModelProvider(this).get(CashGiftCardViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabIndex = arguments.getInt("gift_card_tab_key", DEFAULT_TAB);
        }
        refreshLayout = contentView.findViewById(R.id.rl_app_gift_card_list_refresh);
        noDataLayout = contentView.findViewById(R.id.i_app_gift_card_list_no_data);
        // Click codes: 0 for the add button, 1 for the fixed-amount button and 2 for the pick-card
        // button.
        contentView.findViewById(R.id.tv_cash_gift_card_add_btn).setOnClickListener(new CashGiftCardListTabClickListener(this, 0));
        fixedAmountButton = contentView.findViewById(R.id.btn_fixed_amount_card);
        fixedAmountButton.setOnClickListener(new CashGiftCardListTabClickListener(this, 1));
        pickCardButton = contentView.findViewById(R.id.btn_gift_pick_card);
        pickCardButton.setOnClickListener(new CashGiftCardListTabClickListener(this, 2));

        cardRecycler = contentView.findViewById(R.id.rv_app_gift_card_list);
        cardRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The cast requires the hosting activity to be an AppBaseActivity. The adapter gets the
        // cards list itself, not a copy.
        cardAdapter = new CashGiftCardListAdapter((AppBaseActivity) getActivity(),cards);
        cardAdapter.tabType = tabIndex;
        cardAdapter.clickListener = new CashGiftCardListAdapter.OnClickCheckGiftCardListener() {

            @Override
            public void onIntroduceClick(String notice) {
                // The dialog is built once, with the first notice, and then reused. Later notices
                // reach its text view only when that view already exists.
                if (introduceDialog == null) {
                    introduceDialog = new CashGiftCardUseIntroduceDialogFragment(notice);
                } else if (introduceDialog.decText != null) {
                    introduceDialog.decText.setText(notice);
                }
                introduceDialog.show(getActivity().getSupportFragmentManager(), "gift_card_introduce_dialog");
            }

            @Override
            public void onClick(String cardNo, int detailMode) {
                selectedCardNo = cardNo;
                selectedAction = detailMode;
                // Loading shows before the request. The card number goes into the shared
                // detailRequest, which is passed to the view model.
                showLoading();
                detailRequest.setCardSeq(cardNo);
                viewModel.loadDetail(detailRequest, new CashGiftCardListFailureObserver(CashGiftCardListFragment.this, 1));
            }
        };
        cardRecycler.setAdapter(cardAdapter);
        listHelper = new SmartRefreshListHelper(refreshLayout, cards, cardAdapter) {
            @Override
            public void loadData(int page, boolean isRefresh) {
                if (isRefresh) {
                    showLoading();
                }
                viewModel.loadList(new CashGiftCardListFailureObserver(CashGiftCardListFragment.this, 0));
            }

            @Override
            public void showEmptyView() {
                // Hides the whole refreshable list and shows the no-data layout. This class never
                // sets them back.
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        };

        // Observing with the fragment as owner ties delivery to its lifecycle. Codes 0 and 1 match
        // the codes given to the failure observers for list loads and detail loads.
        viewModel.cardList.observe(this, new CashGiftCardListObserver(this, 0));
        viewModel.detail.observe(this, new CashGiftCardListObserver(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * tab按钮样式处理
     */
    public void updateTabButtons() {
        // selectedTab 1 highlights the fixed-amount button, 2 highlights the pick-card button, and
        // any other value, such as 0, leaves both unselected.
        if (selectedTab == 1) {
            styleSelectedButton(fixedAmountButton);
            styleUnselectedButton(pickCardButton);
        } else if (selectedTab == 2) {
            styleSelectedButton(pickCardButton);
            styleUnselectedButton(fixedAmountButton);
        } else {
            styleUnselectedButton(fixedAmountButton);
            styleUnselectedButton(pickCardButton);
        }
    }

    /**
     * 选中按钮样式
     */
    public void styleSelectedButton(SuperButton button) {
        button.setBorderColor(ContextCompat.getColor(getActivity(), R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffa813));
        button.setColorNormal(ContextCompat.getColor(getActivity(), R.color.color_FFF8EF));
    }

    /**
     * 未选中按钮样式
     */
    public void styleUnselectedButton(SuperButton button) {
        button.setBorderColor(ContextCompat.getColor(getActivity(), R.color.color_ebebeb));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_7A8294));
        button.setColorNormal(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
    }
}
