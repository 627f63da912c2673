/*
 * Shows a bottom dialog, 300 dp high, with one promotion's name, description and time range, plus
 * a close control. activityInfo must be assigned before the view is created, because
 * onContentViewCreated reads it without a null check.
 */
package com.belnovia.belnovia.business.goods.goodslist.privilege.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;

import java.util.Date;

public class PromotionDetailDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;

    public ActivityInfoBean activityInfo;
    public TextView tipsView, contentView, timeView;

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
        return R.layout.dialog_fragment_promotion_detail;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        tipsView = contentView.findViewById(R.id.tv_goods_list_activity_header_tips);
        this.contentView = contentView.findViewById(R.id.tv_goods_list_activity_header_content);
        timeView = contentView.findViewById(R.id.tv_goods_list_activity_header_time);
        // An empty name or description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(activityInfo.getName())) {
            tipsView.setText(activityInfo.getName());
        }
        if (!TextUtils.isEmpty(activityInfo.getDescription())) {
            this.contentView.setText(activityInfo.getDescription());
        }
        // Times are in seconds and are multiplied by 1000 into milliseconds. If either time is
        // zero or negative, the time view keeps its layout text.
        if (activityInfo.getStartTime() > 0 && activityInfo.getEndTime() > 0) {
            Date startDate = new Date(activityInfo.getStartTime() * 1000);
            Date endDate = new Date(activityInfo.getEndTime() * 1000);
            timeView.setText(TimeUtil.formatDate(startDate, "yyyy.MM.dd HH:mm") + " - " +
                    TimeUtil.formatDate(endDate, "yyyy.MM.dd HH:mm"));
        }

        // Here contentView is the method's parameter, the dialog's root view, which hides the
        // TextView field of the same name.
        contentView.findViewById(R.id.tv_app_help_and_service_detail_close)
                .setOnClickListener(new OnClickDelegate(this, 22));
    }
}
