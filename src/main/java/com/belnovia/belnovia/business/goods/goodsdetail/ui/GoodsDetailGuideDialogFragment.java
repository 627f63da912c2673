/*
 * Shows a two-step usage guide as a centered dialog. The first tap anywhere on the root swaps the
 * first bottom section for the second guide image and relabels the button. A further tap
 * dismisses. The next button dismisses at either step.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

public class GoodsDetailGuideDialogFragment extends BaseDialogFragment {
    /**
     * Counts taps on the root view. 1 means the second step is showing, and any higher value
     * closes the dialog.
     */
    public int clickCount;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_goods_detail_guide;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        View parentView = contentView.findViewById(R.id.view_root);
        SuperButton nextButton = contentView.findViewById(R.id.tv_guide_next);
        View bottomOneLayout = contentView.findViewById(R.id.ll_guide_bottom_one);
        View guideTwoImage = contentView.findViewById(R.id.iv_guide_two);
        View guideTwoBottom = contentView.findViewById(R.id.view_guide_two_bottom);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // Example: first tap makes clickCount 1 and shows step two. A second tap makes it
                // 2, which takes the dismiss branch.
                if (clickCount == 1) {
                    nextButton.setText("知道了");
                    bottomOneLayout.setVisibility(View.GONE);
                    guideTwoImage.setVisibility(View.VISIBLE);
                    guideTwoBottom.setVisibility(View.VISIBLE);
                } else if (clickCount > 1) {
                    dismiss();
                }
            }
        });
    }
}
