/*
 * Shows a centered dialog that lists a gift card's consumption detail records. The caller sets
 * adapterMode, dialogTitle and detailJson before the view is created. onContentViewCreated then
 * builds a CashGiftDetailAdapter with adapterMode and applies the title. It parses detailJson into
 * a CashGiftCardDetailBean, whose list either fills the adapter or brings up the empty view.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;

/**
 * @describe 现金礼品卡消费明细dialog
 */

public class CashGiftCardListDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read only once, when onContentViewCreated builds the adapter, so changing it later has no
     * effect on a dialog already shown.
     */
    public int adapterMode;
    public String dialogTitle;
    public String detailJson;
    public AppCompatTextView titleText;
    public LinearLayoutCompat emptyLayout;
    public RecyclerView giftCardRecycler;
    public CashGiftDetailAdapter detailAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_cash_gift_card_introduce_dialog_fragment;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // Touches outside the dialog do not dismiss it. The close area gets an ActionClickListener
        // with code 12.
        getDialog().setCanceledOnTouchOutside(false);
        titleText = contentView.findViewById(R.id.tv_app_cash_gift_card);
        giftCardRecycler = contentView.findViewById(R.id.rv_app_cash_gift_card_list);
        emptyLayout = contentView.findViewById(R.id.ll_app_cash_gift_detail_no_data);
        contentView.findViewById(R.id.ll_dialog_close).setOnClickListener(new ActionClickListener(this, 12));
        giftCardRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailAdapter = new CashGiftDetailAdapter(adapterMode);
        giftCardRecycler.setAdapter(detailAdapter);
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleText.setText(dialogTitle);
        }
        // A null or empty detailJson leaves the list and the empty view at their layout-default
        // visibility. A parse result that is null, or whose list is null or empty, shows the empty
        // view instead of the list.
        if (!TextUtils.isEmpty(detailJson)) {
            CashGiftCardDetailBean detailBean = JsonUtil.parseObject(detailJson, CashGiftCardDetailBean.class);
            if (detailBean != null && detailBean.getList() != null && detailBean.getList().size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                giftCardRecycler.setVisibility(View.VISIBLE);
                detailAdapter.setNewData(detailBean.getList());
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                giftCardRecycler.setVisibility(View.GONE);
            }
        }
    }

}
