/*
 * Bottom-anchored dialog that lists the cards usable for an order and marks which ones are
 * selected. onActivityCreated sizes and places the window. onCreateView inflates the layout
 * without a title. onViewCreated looks up the views, attaches a ZiJingCardsClickListener with its
 * own code from 0 to 4 to each button, installs an empty CardsListAdapter and calls loadData.
 * loadData observes the view model's card-list result, then sends a request built from goodsList.
 * Each result with a list copies selection flags from cardTicketList by position and hands the
 * rows to the adapter. The adapter renders amount, left amount, expiry hint and a select icon per
 * row.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderZiJingCardListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectCardTicketListBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;

import java.util.List;

public class OrderZiJingCardsDialog extends DialogFragment {

    public OnClickOkListener onClickOkListener;

    public OrderConfirmViewModel viewModel;

    public AppCompatTextView useWarnText;

    public RecyclerView cardsRecyclerView;

    public LinearLayoutCompat noDataLayout;

    public CardsListAdapter adapter;

    public SuperButton bindCardButton;

    public SuperButton okButton;

    public SuperButton bindButton;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Selection state supplied by the caller and read in the result observer, so it must be
     * non-null before a result arrives. Entry i sets the selection of cardList entry i when its
     * getSelected() is 1, matching by position and not by any card id.
     */
    public List<OrderConfirmBean.CardTicketListBean> cardTicketList;

    /**
     * Sent as the request's goods list in loadData. onViewCreated triggers that request, so this
     * must be assigned before the view is created.
     */
    public List<OrderZiJingCardListForm.GoodsListBean> goodsList;

    /**
     * Holds the list from the latest result that had one; the adapter's cards field is pointed at
     * this same list object, so changes to its items show on the next rebind.
     */
    public List<OrderZiJingCardListBean.ListBean> cardList;

    /**
     * Runs after onCreateView, so the dialog's window already exists here. The steps clear the
     * window background, make the window full width and anchor it to the bottom edge.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //添加这个可以去掉白色边框(让背景透明)
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //也可以这样设置dialog的大小
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //以下设置dialog布局位置及宽度
        Window window = getDialog().getWindow();
        // The attributes object is changed and then written back with setAttributes; without that
        // call the new gravity and width would not reach the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        //可以修改弹出位置
        lp.gravity = Gravity.BOTTOM;
        //修改宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //无标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.app_confirm_order_zijing_cards_dialog, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this dialog, so it is a different
        // instance from any OrderConfirmViewModel the hosting activity holds. loadData relies on
        // this field, so it must be set before loadData runs.
        super.onViewCreated(view, savedInstanceState);
        //viewModel
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        //初始化
        IconFontTextView closeText = view.findViewById(R.id.tv_app_zijing_cards_close);
        useWarnText = view.findViewById(R.id.tv_app_zijing_cards_use_warn);
        cardsRecyclerView = view.findViewById(R.id.rv_app_zijing_cards_list);
        noDataLayout = view.findViewById(R.id.ll_app_zijing_cards_no_data);
        okButton = view.findViewById(R.id.tv_app_zijing_cards_bottom_ok_btn);
        bindCardButton = view.findViewById(R.id.tv_app_zijing_cards_bottom_bind_btn);
        bindButton = view.findViewById(R.id.tv_app_zijing_cards_bottom_bind);

        // 点击关闭按钮
        closeText.setOnClickListener(new ZiJingCardsClickListener(this,0));

        // 点击使用规则按钮
        useWarnText.setOnClickListener(new ZiJingCardsClickListener(this,1));

        // 点击前往绑定按钮
        bindCardButton.setOnClickListener(new ZiJingCardsClickListener(this,2));

        // 点击底部绑定按钮
        bindButton.setOnClickListener(new ZiJingCardsClickListener(this,3));

        // 点击底部确定按钮
        okButton.setOnClickListener(new ZiJingCardsClickListener(this,4));

        // 设置子集列表
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with cards == null, so the list shows zero rows until the first
        // result with a list arrives.
        adapter = new CardsListAdapter();
        cardsRecyclerView.setAdapter(adapter);

        //请求数据
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The observer is tied to the dialog's lifecycle, so it is removed when the dialog is
        // destroyed. Each call to loadData registers one more observer.
        viewModel.ziJingCardListResult.observe(this, resultData -> {
            if(resultData !=null){
                // Only a result with a list updates it. A null result or one without a list leaves the
                // current rows and the no-data layout unchanged.
                if (resultData.getList() != null){
                    // The result's own list object is kept, not a copy, so the selection flags set
                    // below are written into the result's items.
                    cardList = resultData.getList();
                    // 设置标题文字
                    useWarnText.setText(resultData.getDesc());
                    // The loop only covers the overlap of the two lists. For example, 3 tickets
                    // and 2 cards run i = 0 and 1 only, and the third ticket is ignored. With 1
                    // ticket and 3 cards, cards 1 and 2 keep whatever isSelect value they arrived
                    // with.
                    for (int i = 0; i < Math.min(cardTicketList.size(), cardList.size()); i++){
                        cardList.get(i).setSelect(cardTicketList.get(i).getSelected() == 1);
                    }
                    // An empty list shows the no-data layout while the RecyclerView drops to zero
                    // rows.
                    if (cardList != null && cardList.size() != 0){
                        noDataLayout.setVisibility(View.GONE);
                    }else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    // 设置子集列表
                    adapter.cards = cardList;
                    // The adapter has no other way to learn that cards was replaced, so every row
                    // is rebound here.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The request carries only goodsList; its response reaches the observer registered above
        // through ziJingCardListResult.
        OrderZiJingCardListForm form = new OrderZiJingCardListForm();
        form.setGoodsList(goodsList);
        viewModel.loadZiJingCardList(form, new ZiJingCardsBindCallback(this, 2));
    }

    /**
     * 点击确定按钮回调
     */
    public interface OnClickOkListener {

        void onCardsConfirmed(List<SelectCardTicketListBean> selectCardTicketList);
    }

    /**
     * Non-static inner class, so it can use the dialog's getActivity() for inflating rows and
     * reading strings and colors; the dialog field holds that same outer instance.
     */
    public class CardsListAdapter extends RecyclerView.Adapter {
        public final OrderZiJingCardsDialog dialog = OrderZiJingCardsDialog.this;

        public List<OrderZiJingCardListBean.ListBean> cards;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_confirm_order_zijing_cards_list, parent, false);
            return new CardsListViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder in this adapter only returns
            // CardsListViewHolder.
            CardsListViewHolder cardsHolder = (CardsListViewHolder)holder;
            // 金额
            String priceStr = StringUtil.centsToYuanSimple(cards.get(position).getAmount());
            // getAmount and getLeftAmount both go through StringUtil.centsToYuanSimple before
            // being placed into their format strings.
            String priceText = getActivity().getString(R.string.confirm_order_zijing_card_price, priceStr);
            cardsHolder.priceText.setText(priceText);
            // 减免
            String lostPriceStr = StringUtil.centsToYuanSimple(cards.get(position).getLeftAmount());
            String lostPriceText = getActivity().getString(R.string.confirm_order_zijing_card_lost_price, lostPriceStr);
            cardsHolder.lostPriceText.setText(lostPriceText);
            // 日期
            cardsHolder.timeText.setText(cards.get(position).getExpiredHint());

            // 选中逻辑
            if(cards.get(position).isSelect()){
                // Selected and unselected rows differ only in the icon glyph and its color. Both
                // branches set both values, so a recycled row never keeps the other state's look.
                cardsHolder.selectIcon.setText(getActivity().getString(R.string.icon_xuan_zhong_zi_jing_ka));
                cardsHolder.selectIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffa813));
            }else{
                cardsHolder.selectIcon.setText(getActivity().getString(R.string.icon_xuan_ze_zi_jing_ka));
                cardsHolder.selectIcon.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
            }

            // A new listener is created on each bind and captures the position given to this bind.
            cardsHolder.selectIcon.setOnClickListener(new CardSelectClickListener(this,position,1));
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, which covers the time before the first result.
            return cards == null ? 0 : cards.size();
        }

        public class CardsListViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView priceText;

            public AppCompatTextView lostPriceText;

            public AppCompatTextView timeText;

            public IconFontTextView selectIcon;

            /**
             * The four views are found once per holder here, not on every bind.
             */
            public CardsListViewHolder(@NonNull View itemView) {
                super(itemView);
                priceText = itemView.findViewById(R.id.tv_app_order_zijing_card_price);
                lostPriceText = itemView.findViewById(R.id.tv_app_order_zijing_card_lost_price);
                timeText = itemView.findViewById(R.id.tv_app_order_zijing_card_time);
                selectIcon = itemView.findViewById(R.id.tv_app_order_zijing_card_select_icon);
            }
        }
    }
}
