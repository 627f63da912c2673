/*
 * Shows the exchange cart: a list with select, count-change and delete actions, a header with
 * quota and balance, and a bottom bar with the total price, selected count and delete or exchange
 * buttons. reloadData creates the view model, registers one observer per LiveData, looks up the
 * views and wires the adapter callbacks. User actions call view model methods and show a loading
 * indicator; each failure callback hides it and usually shows the message as a toast. The
 * observers update the views and most of them reload the whole cart through loadCartList. onResume
 * reloads the cart each time once the view model exists.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.AssemblyExChangeCartListBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.viewmodel.ExchangeCartListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/view/exChangeCartList")
public class ExchangeCartListActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * 编辑模式：完成
     */
    private static final int EDIT_COMPLETE = 0x101;

    /**
     * 编辑模式：编辑
     */
    private static final int EDIT_EDIT = 0x102;

    /**
     * 全选状态：已全选
     */
    private static final int ALL_SELECTED = 0x201;

    /**
     * 全选状态：未全选
     */
    private static final int NOT_ALL_SELECTED = 0x202;

    public View titleLayout;

    public TextView titleTextView;

    public View toListLayout;

    public TextView toListView;

    public RecyclerView recyclerView;

    public View bottomBar;

    public View completeBar;

    public View editBar;

    public TextView selectedCountView;

    public TextView deleteView;

    public TextView exchangeView;

    public TextView selectAllIcon;

    public int selectAllState;

    /**
     * Starts in the "edit" state: the title button shows the edit text and completeBar is visible
     * until the first tap.
     */
    public int editState = EDIT_EDIT;

    public NormalTitleBar titleBar4;

    public TextView totalPriceView;

    public ExchangeCartListViewModel viewModel;

    public ExchangeCartListAdapter adapter;

    /**
     * Number of entries with value 1 in the last selectedMapData map; refreshBottomBar shows it
     * and toExchange checks it.
     */
    public int selectedCount;

    /**
     * Comma-joined keys of every entry in the last selection map, or "" when the map was empty;
     * selectAll sends it as one request.
     */
    public String selectableIds;

    /**
     * Comma-joined keys of the selected entries only, or "" when none are selected; deleteAll
     * splits and deletes them.
     */
    public String selectedIds;

    /**
     * Set only by the invalidCartSeqsData observer; stays null until then, so the clear-invalid
     * callback does nothing.
     */
    public String invalidIds;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_exchange_cart_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_exchange_cart_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        titleBar4 = (NormalTitleBar) factory.create(513);
        titleBar4.setTitle(getResources().getString(R.string.title_app_activity_exchange_cart_list));
        titleBar4.setRightVisibility(View.VISIBLE);
        titleBar4.setRightText(getString(R.string.shopping_cart_title_right_edit));
        // Toggles between the two bottom bars. From EDIT_EDIT it switches to EDIT_COMPLETE, shows
        // the "complete" text and swaps completeBar for editBar; the other branch undoes this.
        // completeBar and editBar are assigned in reloadData, so a tap before then throws a
        // NullPointerException.
        titleBar4.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (editState) {
                    case EDIT_EDIT:
                        editState = EDIT_COMPLETE;
                        titleBar4.setRightText(getString(R.string.shopping_cart_title_right_complete));
                        completeBar.setVisibility(View.GONE);
                        editBar.setVisibility(View.VISIBLE);
                        break;
                    case EDIT_COMPLETE:
                        editState = EDIT_EDIT;
                        titleBar4.setRightText(getString(R.string.shopping_cart_title_right_edit));
                        completeBar.setVisibility(View.VISIBLE);
                        editBar.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        return titleBar4.rootView;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(ExchangeCartListViewModel.class);

        viewModel.exchangeCartListData.observe(this,
                bean -> {
                    hideCommonLoading();
                    String currentPrice;
                    if (!TextUtils.isEmpty(bean.getCurrentPrice())) {
                        currentPrice = bean.getCurrentPrice();
                    } else {
                        currentPrice = "0.00";
                    }
                    // The price comes first and the unit string follows it. The price observers
                    // below put the symbol in front instead.
                    totalPriceView.setText(new StringBuilder(currentPrice).append(getResources().getString(R.string.goods_price_unit)).toString());
                    // The header is shown only when a balance is present; otherwise titleLayout is
                    // hidden and the click listener is left unchanged.
                    if (!TextUtils.isEmpty(bean.getAccountBalance())) {
                        titleLayout.setVisibility(View.VISIBLE);
                        String exchangeQuota;
                        if (TextUtils.isEmpty(bean.getExchangeQuota())) {
                            exchangeQuota = "0";
                        } else {
                            exchangeQuota = bean.getExchangeQuota();
                        }
                        String coupleBalance;
                        if (TextUtils.isEmpty(bean.getAccountBalance())) {
                            coupleBalance = "0.00";
                        } else {
                            coupleBalance = bean.getAccountBalance();
                        }
                        String titleString = getString(R.string.exchange_cart_list_title, exchangeQuota, coupleBalance);
                        titleTextView.setText(titleString);
                        // Only the exact strings "0" and "0.00" count as zero. For example,
                        // balance "0.00" shows the go-roam text, while "5.00" shows the to-list
                        // text.
                        if (TextUtils.equals("0", bean.getAccountBalance()) || TextUtils.equals("0.00", bean.getAccountBalance())) {
                            toListView.setText(getString(R.string.shopping_cart_go_roam));
                        } else {
                            toListView.setText(getString(R.string.exchange_cart_list_to_list));
                        }
                        // A new listener replaces the old one each time a bean arrives, so
                        // repeated updates do not stack handlers.
                        toListLayout.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/exChangeList");
                                    }
                                }
                        );
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                });

        viewModel.assemblyListData.observe(this,
                dataList -> {
                    adapter.setNewData(dataList);
                    // With an empty list there is nothing to edit or select, so the edit button
                    // and the bottom bar are hidden.
                    if (dataList.size() > 0) {
                        titleBar4.setRightVisibility(View.VISIBLE);
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        titleBar4.setRightVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                    }
                });

        viewModel.updateCountData.observe(this,
                bean -> {
                    hideCommonLoading();
                    // Once a count change is answered, the whole cart is reloaded so rows,
                    // selection and totals match the server again.
                    totalPriceView.setText(getResources().getString(R.string.goods_price_unit_symbol) + bean.getCurrentPrice());
                    loadCartList(this);
                });

        viewModel.selectedData.observe(this,
                bean -> {
                    hideCommonLoading();
                    totalPriceView.setText(getResources().getString(R.string.goods_price_unit_symbol) + bean.getCurrentPrice());
                    loadCartList(this);
                });

        viewModel.cancelData.observe(this,
                bean -> {
                    hideCommonLoading();
                    totalPriceView.setText(getResources().getString(R.string.goods_price_unit_symbol)
                            + bean.getCurrentPrice());
                    loadCartList(this);
                });

        viewModel.selectedMapData.observe(this,
                map -> {
                    // Rebuilds the selection summary from scratch. Each key is an item id and a
                    // value of 1 means selected. For example, {a=1, b=0} gives selectedCount 1,
                    // selectableIds "a,b", selectedIds "a" and not-all-selected. The id order
                    // follows the map's iteration order.
                    boolean isAllSelected = false;
                    selectedCount = 0;
                    selectableIds = "";
                    selectedIds = "";
                    // An empty map leaves the count at 0 and both id strings empty. isAllSelected
                    // stays false, and refreshBottomBar disables delete and exchange.
                    if (map.size() == 0) {
                        refreshBottomBar();
                    } else {
                        isAllSelected = true;
                        StringBuilder allBuilder = new StringBuilder();
                        StringBuilder selectedBuilder = new StringBuilder();
                        for (Map.Entry<String, Integer> entry : map.entrySet()) {
                            if (entry.getValue() != 1) {
                                isAllSelected = false;
                            } else {
                                selectedCount += 1;
                                selectedBuilder.append(entry.getKey())
                                        .append(",");
                            }
                            allBuilder.append(entry.getKey())
                                    .append(",");
                        }
                        // Drops the trailing comma left by the loop, so "a,b," becomes "a,b".
                        if (allBuilder.length() > 0) {
                            allBuilder.deleteCharAt(allBuilder.length() - 1);
                            selectableIds = allBuilder.toString();
                        }
                        if (selectedBuilder.length() > 0) {
                            selectedBuilder.deleteCharAt(selectedBuilder.length() - 1);
                            selectedIds = selectedBuilder.toString();
                        }
                        refreshBottomBar();
                    }
                    // selectAllState is always set here together with the icon, so selectAll sees
                    // a state that matches the ids it sends.
                    if (isAllSelected) {
                        selectAllIcon.setText(getString(R.string.icon_font_select_solid));
                        selectAllIcon.setTextColor(ContextCompat.getColor(this, R.color.color_ed0000));
                        selectAllState = ALL_SELECTED;
                    } else {
                        selectAllIcon.setText(getString(R.string.icon_font_unselect));
                        selectAllIcon.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        selectAllState = NOT_ALL_SELECTED;
                    }
                });

        viewModel.deleteData.observe(this,
                baseBean -> {
                    hideCommonLoading();
                    loadCartList(this);
                }
        );

        viewModel.invalidCartSeqsData.observe(this,
                string -> invalidIds = string
        );

        viewModel.orderConfirmData.observe(this,
                data -> {
                    hideCommonLoading();
                    // Opens the confirm-order screen through ARouter with fixed api_type and
                    // cart_type values.
                    ARouter.getInstance()
                            .build("/view/confirmOrder")
                            .withInt("api_type", 3)
                            .withInt("cart_type", 1)
                            .navigation();
                });

        // The observers above dereference these views. LiveData calls an observer only while its
        // owner is at least started, so these lookups must finish before this activity reaches
        // that state.
        recyclerView = findViewById(R.id.rv_exchange_cart_list);
        totalPriceView = findViewById(R.id.tv_exchange_list_total_price);

        titleTextView = findViewById(R.id.tv_exchange_cart_list_title);
        toListView = findViewById(R.id.tv_exchange_cart_list_to_list);
        toListLayout = findViewById(R.id.rl_exchange_cart_list_to_list);
        titleLayout = findViewById(R.id.rl_exchange_cart_list_title);
        bottomBar = findViewById(R.id.rl_exchange_cart_list_bottom);
        completeBar = findViewById(R.id.ll_exchange_cart_bottom_complete);
        editBar = findViewById(R.id.ll_exchange_cart_bottom_edit);
        selectedCountView = findViewById(R.id.tv_exchange_list_select_count);
        deleteView = findViewById(R.id.tv_shopping_cart_bottom_delete);
        exchangeView = findViewById(R.id.tv_exchange_list_to_cart_list);
        // Before any selection data arrives, the count shows 0 and delete and exchange are
        // disabled; refreshBottomBar later changes both.
        selectedCountView.setText(getString(R.string.exchange_cart_list_selected_count, 0));
        deleteView.setEnabled(false);
        exchangeView.setEnabled(false);
        RelativeLayout selectAllButton = findViewById(R.id.rl_exchange_cart_list_select_all);
        selectAllIcon = findViewById(R.id.tv_exchange_cart_list_select);

        // The adapter starts empty; the assemblyListData observer replaces its data through
        // setNewData.
        List<AssemblyExChangeCartListBean> cartList = new ArrayList<>();
        adapter = new ExchangeCartListAdapter(cartList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.A(R.layout.app_exchange_cart_list_no_data, (ViewGroup) recyclerView.getParent());
        // Same destination as the header's to-list link.
        adapter.l.findViewById(R.id.tv_shopping_cart_go_roam).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/exChangeList");
                    }
                }
        );

        // For a changed quantity, the loading indicator stays up until an observer hides it or the
        // failure callback hides it and shows the server message.
        adapter.onChangeCountListener =
                (newCount, service_sku_id) -> {
                    showCommonLoading();
                    viewModel.changeCartCount(newCount, service_sku_id, new BaseViewModel.IServerFailureObserver() {
                        @Override
                        public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                            hideCommonLoading();
                            showToast(msg);
                        }
                    });
                };
        adapter.selectListener =
                (isSelected, service_sku_id) -> selectGoods(isSelected, service_sku_id);
        // Does nothing while invalidIds is null or empty, either because no invalid ids were
        // reported yet or because there are none.
        adapter.clearInvalidListener =
                () -> {
                    if (!TextUtils.isEmpty(invalidIds)) {
                        showCommonLoading();
                        viewModel.deleteInvalidCart(invalidIds, new BaseViewModel.IServerFailureObserver() {
                            @Override
                            public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                                hideCommonLoading();
                                showToast(msg);
                            }
                        });
                    }
                };

        // Deletes a single item through the same view model call used for invalid items and for
        // bulk delete, passing one id in place of a comma-joined list.
        adapter.deleteGoodsListener =
                service_sku_id -> {
                    if (!TextUtils.isEmpty(service_sku_id)) {
                        showCommonLoading();
                        viewModel.deleteInvalidCart(service_sku_id, new BaseViewModel.IServerFailureObserver() {
                            @Override
                            public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                                hideCommonLoading();
                                showToast(msg);
                            }
                        });
                    }
                };
    }

    /**
     * Reads selectedCount, so the selectedMapData observer must update that field before calling
     * this.
     */
    public final void refreshBottomBar() {
        // Delete and exchange are enabled together only when at least one item is selected, so a
        // count of 0 disables both.
        selectedCountView.setText(getString(R.string.exchange_cart_list_selected_count, selectedCount));
        if (selectedCount > 0) {
            deleteView.setEnabled(true);
            exchangeView.setEnabled(true);
        } else {
            deleteView.setEnabled(false);
            exchangeView.setEnabled(false);
        }
    }

    /**
     * service_sku_id may be a single id from a row or the comma-joined selectableIds from
     * selectAll. true selects through selectCart, and false clears through cancelSelectCart.
     */
    public final void selectGoods(boolean isSelected, String service_sku_id) {
        if (isSelected) {
            showCommonLoading();
            viewModel.selectCart(service_sku_id, new BaseViewModel.IServerFailureObserver() {
                @Override
                public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                    hideCommonLoading();
                    showToast(msg);
                }
            });
        } else {
            showCommonLoading();
            viewModel.cancelSelectCart(service_sku_id, new BaseViewModel.IServerFailureObserver() {
                @Override
                public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                    hideCommonLoading();
                    showToast(msg);
                }
            });
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel is created only in reloadData; without this check loadCartList would throw a
        // NullPointerException on activity.viewModel.
        if (viewModel == null) {
            return;
        }
        loadCartList(this);
    }

    /**
     * Only the failure path is handled here. On success the loading indicator is hidden by an
     * observer that calls hideCommonLoading, such as the exchangeCartListData one.
     */
    public static void loadCartList(ExchangeCartListActivity activity) {
        activity.showCommonLoading();
        activity.viewModel.fetchExchangeCartList(new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                activity.hideCommonLoading();
            }
        });
    }

    public void selectAll(View view) {
        // An empty selectableIds means the last selection map was empty or none has arrived, so a
        // toast is shown and no request is sent.
        if (TextUtils.isEmpty(selectableIds)) {
            showToast("商品为空");
            return;
        }
        // Selects everything when not all items are selected and clears everything when all are
        // selected. For example, with state NOT_ALL_SELECTED and ids "a,b", this calls
        // selectGoods(true, "a,b").
        selectGoods((selectAllState == NOT_ALL_SELECTED), selectableIds);
    }

    public void deleteAll(View view) {
        // Does nothing when no item is selected.
        if (TextUtils.isEmpty(selectedIds)) {
            return;
        }
        // The split is used only to count items for the dialog wording. For example, "a,b,c" gives
        // 3 and the phrase "这3个", while a single id uses "这个".
        final String[] ids = selectedIds.split(",");
        String dec;
        if (ids.length == 1) {
            dec = getString(R.string.shopping_cart_delete_dec, "这个");
        } else {
            dec = getString(R.string.shopping_cart_delete_dec, new StringBuilder("这").append(ids.length).append("个").toString());
        }

        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = dec;
        builder.showClose = true;
        builder.confirmMsg = getString(R.string.shopping_cart_confirm_ok);
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                showCommonLoading();
                viewModel.deleteInvalidCart(selectedIds, new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public void onFailure2(final Throwable throwable, final int errorCode, final String msg) {
                        hideCommonLoading();
                        showToast(msg);
                    }
                });
            }
        });
        builder.show(getSupportFragmentManager());
    }

    public void toExchange(View view) {
        // Without a selected item there is nothing to order, so no request is made.
        if (selectedCount <= 0) {
            return;
        }
        showCommonLoading();
        viewModel.confirmOrder(new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int errorCode, final String msg) {
                hideCommonLoading();
                showToast(msg);
                loadCartList(ExchangeCartListActivity.this);
            }
        });
    }
}
