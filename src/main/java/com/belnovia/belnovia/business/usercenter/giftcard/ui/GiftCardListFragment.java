/*
 * Shows one tab of gift cards, chosen by the gift_card_tab_key argument. Tab 1 requests status "A"
 * and shows an add-card button; any other value requests status "U" and hides the button.
 * SmartRefreshListHelper calls loadData with a page number, which sets the page on the shared
 * listRequestForm and asks GiftCardViewModel for that page. Results come back through listData to
 * GiftCardResultObserver mode 0. Card taps lead through detailData to mode 1, which opens the
 * detail dialog. Request failures go to GiftCardListCallback.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshListHelper;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.viewmodel.GiftCardViewModel;

import java.util.ArrayList;

public class GiftCardListFragment extends BaseFragment {

    public int tabType;
    public Context context;

    public ArrayList cardList = new ArrayList();
    public RecyclerView recyclerView;
    public GiftCardListAdapter adapter;
    public SmartRefreshListHelper listHelper;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyView,addButtonBlock;
    public GiftCardViewModel viewModel;

    public GiftCardListRequestForm listRequestForm = new GiftCardListRequestForm();
    public GiftCardDetailRequestForm detailRequestForm = new GiftCardDetailRequestForm();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_gift_card_list;
    }

    @Override
    public final void initView2(View rootView) {
        viewModel = new ViewModelProvider(this).get(GiftCardViewModel.class);

        // Missing arguments leave tabType at 0, which the checks below treat the same as tab 2.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getInt("gift_card_tab_key", DEFAULT_VALUE);
        }
        // Page size 10; the form is kept across loads, so only the page number changes from one
        // request to the next.
        listRequestForm.setPageize(10);
        listRequestForm.setStatus(tabType == 1 ? "A" : "U");

        refreshLayout = rootView.findViewById(R.id.rl_app_gift_card_list_refresh);
        emptyView = rootView.findViewById(R.id.i_app_gift_card_list_no_data);
        addButtonBlock = rootView.findViewById(R.id.rl_gift_card_add_bottom_button_block);
        SuperButton giftCardAddButton = rootView.findViewById(R.id.tv_gift_card_add_btn);
        if (tabType == 1) {
            addButtonBlock.setVisibility(View.VISIBLE);
            giftCardAddButton.setOnClickListener(new ActionClickListener(GiftCardListFragment.this, 20));
        } else {
            addButtonBlock.setVisibility(View.GONE);
        }
        recyclerView = rootView.findViewById(R.id.rv_app_gift_card_list);
        // context is stored by onAttach, which runs before the view is built.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The same cardList also goes to the list helper below, so the adapter and the helper work
        // on one list.
        adapter = new GiftCardListAdapter(getActivity(), cardList);
        // Set before the adapter is attached because it picks each row's background and view type.
        adapter.cardStatus = tabType;
        adapter.clickListener = new GiftCardListCallback(GiftCardListFragment.this, 1);
        recyclerView.setAdapter(adapter);

        listHelper = new SmartRefreshListHelper(refreshLayout, cardList, adapter) {
            @Override
            public final void loadData(int pageNo, boolean mustRequest) {
                // Only forced loads show the blocking loader; other loads skip it.
                if (mustRequest) {
                    showLoading();
                }
                // Set before the request because GiftCardResultObserver reads this page back to
                // decide whether to update the tab counts.
                listRequestForm.setPage(pageNo);
                viewModel.loadGiftCardList(listRequestForm, new GiftCardListCallback
                        (GiftCardListFragment.this, 0));
            }

            @Override
            public final void showEmptyView() {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        };

        // Registered after listHelper exists, because the mode-0 observer calls it; both observers
        // follow this fragment's lifecycle.
        viewModel.listData.observe(this, new GiftCardResultObserver(this, 0));
        viewModel.detailData.observe(this, new GiftCardResultObserver(this, 1));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Creates the add dialog once and reuses it on later taps, so its success listener, which
     * refreshes this fragment's list, is set only on first creation.
     */
    public static void showBindCardDialog(GiftCardListFragment fragment){
        if (fragment.addDialog == null) {
            fragment.addDialog = new GiftCardAddDialogFragment();
            fragment.addDialog.bindSuccessListener = () -> fragment.listHelper.refresh();
        }
        fragment.addDialog.show(fragment.getActivity().getSupportFragmentManager(), "bind_card_dialog");
    }

    public GiftCardAddDialogFragment addDialog;

}
