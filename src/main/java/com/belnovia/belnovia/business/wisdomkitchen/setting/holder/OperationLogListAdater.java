/*
 * Binds each operation-log entry to one row of a BaseQuickAdapter list. convert looks up the four
 * required child views in a fixed order, fills three text views with trimmed bean fields, and
 * alternates the row background by the bean's own index. If a view is missing it throws a
 * NullPointerException naming the first id that failed.
 */
package com.belnovia.belnovia.business.wisdomkitchen.setting.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.OperationLogBean;

import java.util.List;

public class OperationLogListAdater extends BaseQuickAdapter<OperationLogBean.OperationLogListBean,
        BaseViewHolder> {
    /**
     * 构造函数
     *
     * @param arr 操作日志列表
     */
    public OperationLogListAdater(@Nullable List<OperationLogBean.OperationLogListBean> arr) {
        // The row layout resource is handed to the base adapter, and a null list is accepted.
        super(R.layout.item_zj_setting_operation_log_list, arr);
    }



    @Override
    public final void convert(BaseViewHolder holder, OperationLogBean.OperationLogListBean bean) {
        View itemView = holder.itemView;
        //记录缺失的控件id
        int missingId = R.id.ll_operation_log;
        LinearLayout llOperationLog = ViewBindings.findChildViewById(itemView, R.id.ll_operation_log);
        if (llOperationLog != null) {
            missingId = R.id.tv_operation_log_event;
            TextView tvOperationLogEvent = ViewBindings.findChildViewById(itemView, R.id.tv_operation_log_event);
            if (tvOperationLogEvent != null) {
                missingId = R.id.tv_operation_log_time;
                TextView tvOperationLogTime = ViewBindings.findChildViewById(itemView, R.id.tv_operation_log_time);
                if (tvOperationLogTime != null) {
                    missingId = R.id.tv_operation_log_type;
                    TextView tvOperationLogType = ViewBindings.findChildViewById(itemView, R.id.tv_operation_log_type);
                    if (tvOperationLogType != null) {
                        // The cast throws ClassCastException if the row layout's root view is not
                        // a LinearLayout.
                        LinearLayout root = (LinearLayout) itemView;
                        // trim() requires operation date, operation type and event to be non-null,
                        // or binding throws NullPointerException.
                        tvOperationLogTime.setText(bean.getOperationDate().trim());
                        tvOperationLogType.setText(bean.getOperationType().trim());
                        tvOperationLogEvent.setText(bean.getEvent().trim());
                        // Even indexes get color_f1f1f1 and odd get color_f8f8f8; the bean's index
                        // is used rather than the adapter position, and a negative odd index gives
                        // -1, so it also takes the f8f8f8 branch.
                        if (bean.getIndex() % 2 == 0) {
                            llOperationLog
                                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f1f1f1));
                        } else {
                            llOperationLog
                                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f8f8));
                        }
                        // Returning here is the only way to skip the exception below.
                        return;
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which goes into the exception
        // message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
