/*
 * Binds each FAQ entry's title to a row and hides the divider under the last row.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.QuestionListBean;

/**
 * Description : 常见问题列表适配器
 */
public class QuestionListAdapter extends BaseQuickAdapter<QuestionListBean.ListBean, BaseViewHolder> {

    public QuestionListAdapter() {
        super(R.layout.app_item_question_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, QuestionListBean.ListBean listBean) {
        // With 5 rows, position 4 equals data.size() - 1, so its divider is hidden while the other
        // rows show theirs.
        if (holder.getAdapterPosition() == data.size() - 1) {
            holder.setVisible(R.id.tv_app_question_list_item_line, false);
        } else {
            holder.setVisible(R.id.tv_app_question_list_item_line, true);
        }
        holder.setText(R.id.tv_app_question_list_item_content, listBean.getTitle());
        // Makes the container a child-click target, which fires the activity's
        // onItemChildClickListener.
        holder.addOnClickListener(R.id.tv_app_question_list_item_container);
    }
}
