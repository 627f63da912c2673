/*
 * A bottom-anchored dialog with a background that shows the rule text held in the public content
 * field. content must be set before the view is created, because onContentViewCreated copies it
 * into the text view only once.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

public class SpellRuleDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;

    public String content;

    public TextView ruleContent;

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_spell_rule_dialog;
    }

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final int getDialogHeight() {
        // The height is three fifths of the screen height in integer math; a 2000 px screen gives
        // 1200.
        return UiUtil.getScreenHeight(getActivity()) * 3 / 5;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        ruleContent = contentView.findViewById(R.id.tv_rule_content);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickDelegate(this, 20));
        ruleContent.setText(content);
    }
}
