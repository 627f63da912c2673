/*
 * Shows a bottom dialog, 300 dp high, that lists a full-gift promotion's gifts in a vertical
 * RecyclerView through PromotionAdapter, plus a close control. gifts must be assigned before the
 * view is created, because the list is handed to the adapter as it is.
 */
package com.belnovia.belnovia.business.goods.goodslist.privilege.ui;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;

import java.util.List;

public class PromotionFullGiftDetailDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;

    public List<ActivityInfoBean.GiftBean> gifts;

    @Override
    public boolean hasDialogBackground() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        return UiUtil.dp2px(getActivity(), 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_full_gift_promotion_detail;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        contentView.findViewById(R.id.tv_app_help_and_service_detail_close)
                .setOnClickListener(new OnClickDelegate(this, 23));
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_promotion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each gift's type chooses its row: 1 for a product and 2 for a coupon.
        recyclerView.setAdapter(new PromotionAdapter(gifts));
    }
}
