/*
 * Bottom-anchored dialog that binds a vertical RecyclerView and a button from its layout once the
 * content view is created.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

// 服务说明
public class ServiceExplainDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Bound in onContentViewCreated, so it is null before the content view exists.
     */
    public RecyclerView explainList;

    @Override
    public final void onContentViewCreated(View contentView) {
        explainList = contentView.findViewById(R.id.rv_app_goods_detail_service_expalain_list);
        // The button is wired through OnClickDelegate with this dialog and mode 9.
        contentView.findViewById(R.id.tv_app_goods_detail_service_expalain_know)
                .setOnClickListener(new OnClickDelegate(this, 9));
        // Only the layout manager is set here; the list gets no adapter in this method.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        explainList.setLayoutManager(layoutManager);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_service_explain_dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }
}
