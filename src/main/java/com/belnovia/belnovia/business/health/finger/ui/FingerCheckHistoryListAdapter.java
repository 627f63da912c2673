/*
 * Binds one check history record to a list row and opens its detail screen on tap. convert writes
 * the overall score, hint and time and styles the score by the record's colour code. It then
 * resets the three per-target readings and refills those whose target code appears in the record's
 * detail list. applyStatusStyle maps a colour code of 1, 2 or 3 to text colours and a background
 * for all three targets.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;
import com.belnovia.belnovia.databinding.ItemFingerCheckListDataBinding;

import java.util.List;

/**
 * description : 检测 历史记录列表适配器
 */
public class FingerCheckHistoryListAdapter extends BaseQuickAdapter<FingerCheckListBean.ListBean, BaseViewHolder> {

    /**
     * Overwritten on every convert, so it only refers to the row bound most recently.
     */
    public ItemFingerCheckListDataBinding itemBinding;

    /**
     * The base adapter holds this list; the activity passes its dataList, so later additions show
     * up after a notify.
     */
    public FingerCheckHistoryListAdapter(@Nullable List<FingerCheckListBean.ListBean> data) {
        super(R.layout.item_finger_check_list_data, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, FingerCheckListBean.ListBean item) {
        itemBinding = ItemFingerCheckListDataBinding.bind(helper.itemView);
        itemBinding.point.setText(item.getScore() + "");
        itemBinding.pointTps.setText(item.getOuterHint());
        // createTime is multiplied by 1000 (seconds to milliseconds) before being formatted as
        // year.month.day hour:minute.
        itemBinding.time.setText(TimeUtil.i(item.getCreateTime() * 1000L, "yyyy.MM.dd HH:mm"));
        int color = item.getColor();
        // Codes 1, 2 and 3 pick green, orange and red-orange score text with a matching icon; any
        // other code leaves the score colour and icon as they were.
        switch (color) {
            case 1:
                itemBinding.point.setTextColor(Color.parseColor("#39B73C"));
                itemBinding.pointIcon.setImageResource(R.drawable.app_health_finger_check_history_status_good);// 这边改变图片了
                break;
            case 2:
                itemBinding.pointIcon.setImageResource(R.drawable.app_health_finger_check_history_status_nomal);// 这边改变图片了
                itemBinding.point.setTextColor(Color.parseColor("#FF9900"));
                break;
            case 3:
                itemBinding.pointIcon.setImageResource(R.drawable.app_health_finger_check_history_status_bad);// 这边改变图片了
                itemBinding.point.setTextColor(Color.parseColor("#F25804"));
                break;
            default:
        }
        // Rows are recycled, so all three readings are first blanked and given the code-1 style.
        // Otherwise a previous record's values would stay on targets this record lacks.
        List<FingerCheckResultReportBean.Detail> details = item.getDetail();
        itemBinding.mpaPoint.setText("");
        applyStatusStyle(itemBinding.mpaPoint, itemBinding.mpaPointTips, itemBinding.mpaContainer, 1);
        itemBinding.bpmPoint.setText("");
        applyStatusStyle(itemBinding.bpmPoint, itemBinding.bpmPointTips, itemBinding.bpmContainer, 1);
        itemBinding.bo2Point.setText("");
        applyStatusStyle(itemBinding.bo2Point, itemBinding.bo2PointTips, itemBinding.bo2Container, 1);
        // A null or empty detail list skips every per-target update, so those views stay cleared
        // with the neutral style.
        if (details != null && details.size() != 0 && details.size() > 0) {
            for (FingerCheckResultReportBean.Detail bean : details) {
                if (bean == null) {
                    continue;
                }
                // Each known target code fills its own slot and unknown codes are ignored; if a
                // code repeats, the later entry wins.
                switch (bean.getTargetCode()) {
                    case "mpa":
                        itemBinding.mpaPoint.setText(bean.getValue() + "");
                        applyStatusStyle(itemBinding.mpaPoint, itemBinding.mpaPointTips, itemBinding.mpaContainer, bean.getColor());
                        break;
                    case "bpm":
                        // The value is converted to float and truncated toward zero, so 72.8 shows
                        // as 72; the mpa reading above is shown unconverted.
                        itemBinding.bpmPoint.setText(Float.valueOf(bean.getValue()).intValue() + "");
                        applyStatusStyle(itemBinding.bpmPoint, itemBinding.bpmPointTips, itemBinding.bpmContainer, bean.getColor());
                        break;
                    case "spo":
                        itemBinding.bo2Point.setText(Float.valueOf(bean.getValue()).intValue() + "");
                        applyStatusStyle(itemBinding.bo2Point, itemBinding.bo2PointTips, itemBinding.bo2Container, bean.getColor());
                        break;
                    default:
                }
            }
        }
        // Tapping a row opens the detail screen with this row's report, under the keys the screen reads.
        helper.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build(ARouterApi.ACTIVITY_FINGER_CHECK_HISTORY_DETAIL)
                    .withBoolean("from_history", true)
                    .withInt("report_id", item.getId())
                    .navigation();
        });
    }

    /**
     * 根据颜色设置不同的样式
     */
    public final void applyStatusStyle(TextView valueTextView, TextView tipsTextView, View bgContainer, int color) {
        // Codes 1, 2 and 3 set grey, orange or red-orange text and a matching background; any
        // other code changes nothing, keeping the views' current style.
        switch (color) {
            case 1: {
                valueTextView.setTextColor(Color.parseColor("#333333"));
                tipsTextView.setTextColor(Color.parseColor("#999999"));
                bgContainer.setBackgroundResource(R.drawable.app_finger_check_history_item_good_bg);
                break;
            }
            case 2: {
                valueTextView.setTextColor(Color.parseColor("#FF9900"));
                tipsTextView.setTextColor(Color.parseColor("#FF9900"));
                bgContainer.setBackgroundResource(R.drawable.app_finger_check_history_item_normal_bg);
                break;
            }
            case 3: {
                valueTextView.setTextColor(Color.parseColor("#F25804"));
                tipsTextView.setTextColor(Color.parseColor("#F25804"));
                bgContainer.setBackgroundResource(R.drawable.app_finger_check_history_item_bad_bg);
                break;
            }
            default:
        }
    }
}
