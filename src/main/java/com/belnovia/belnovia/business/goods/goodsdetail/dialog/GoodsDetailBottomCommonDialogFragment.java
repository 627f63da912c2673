/*
 * Dialog anchored to the bottom of the screen that shows a title and body text passed to its
 * constructor, using the dialog_goods_detail_group_rule_introduce layout. When the content view
 * exists, it finds the two text views and a button, and makes the button dismiss the dialog. It
 * sets each text only when that text is non-empty, so a null or empty value leaves the layout's
 * own text showing.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

public class GoodsDetailBottomCommonDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;

    public AppCompatTextView titleView, contentView;
    public String title, content;

    public GoodsDetailBottomCommonDialogFragment(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_goods_detail_group_rule_introduce;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public final void onContentViewCreated(View view) {
        // Taps outside the dialog do not cancel it, so the button is the way to close it by touch.
        getDialog().setCanceledOnTouchOutside(false);
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentView = view.findViewById(R.id.tv_dialog_content);
        SuperButton iKnowBtn = view.findViewById(R.id.i_know_btn);

        iKnowBtn.setOnClickListener(v -> dismiss());

        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);

    }
}
